/*
 * Gson fills examType from the key of the same name in the reply data.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.ExamFastSubjectType;

import java.util.List;

public class ExamFastSubjectTypeWrapper {
    public List<ExamFastSubjectType> examType;
}
