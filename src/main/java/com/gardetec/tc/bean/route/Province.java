/*
 * Declares no fields. It is one entry of ProvinceWrapper's RotationFigure list.
 */
package com.gardetec.tc.bean.route;

public class Province {
}
