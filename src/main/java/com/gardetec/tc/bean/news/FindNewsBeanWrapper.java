/*
 * Gson fills FaXianZiXunAD from the reply key of the same name, so the field name must match that
 * key.
 */
package com.gardetec.tc.bean.news;

import java.util.List;

public class FindNewsBeanWrapper {
    public List<FindNewsBean> FaXianZiXunAD;
}
