/*
 * Gson fills paper from the object under the reply's paper key.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.ExamPaperDetail;

public class ExamPaperDetailWrapper {
    public ExamPaperDetail paper;
}
