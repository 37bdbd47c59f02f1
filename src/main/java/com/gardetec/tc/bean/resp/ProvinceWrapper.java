/*
 * Gson fills the Province list from the reply's RotationFigure key, which this field names
 * exactly.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.route.Province;

import java.util.List;

public class ProvinceWrapper {
    public List<Province> RotationFigure;
}
