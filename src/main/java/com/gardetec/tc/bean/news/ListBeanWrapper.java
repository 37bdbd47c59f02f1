/*
 * Gson fills ZiXunList from the key of the same name, so renaming the field breaks the mapping.
 */
package com.gardetec.tc.bean.news;

import java.util.List;

public class ListBeanWrapper {
    public List<ListBean> ZiXunList;
}
