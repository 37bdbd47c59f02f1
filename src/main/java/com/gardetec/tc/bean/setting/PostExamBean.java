/*
 * Declares no fields. It is one entry of PostExamBeanWrapper's ClassList.
 */
package com.gardetec.tc.bean.setting;

public class PostExamBean {
}
