/*
 * Gson fills info from the object under the reply's info key.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.ExamEntryInfo;

public class ExamEntryInfoWrapper {
    public ExamEntryInfo info;
}
