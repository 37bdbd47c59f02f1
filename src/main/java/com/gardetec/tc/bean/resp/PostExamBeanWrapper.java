/*
 * Gson fills ClassList, capitalised as the reply key is, with PostExamBean entries.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.setting.PostExamBean;

import java.util.List;

public class PostExamBeanWrapper {
    public List<PostExamBean> ClassList;
}
