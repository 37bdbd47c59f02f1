/*
 * Declares no fields. It is one entry of ListBeanWrapper's ZiXunList.
 */
package com.gardetec.tc.bean.news;

public class ListBean {
}
