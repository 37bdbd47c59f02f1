/*
 * Gson fills stlist from the key of the same name, and the field is declared as ArrayList, which
 * the analysis calls return.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.PaperSubjectBean;

import java.util.ArrayList;

public class CollectionSubjectWrapper {
    public ArrayList<PaperSubjectBean> stlist;
}
