/*
 * Gson fills lorelist2 from its own key, while the first level uses lorelist.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.ExamPoint;

import java.util.List;

public class ExamPointSecondClassWrapper {
    public List<ExamPoint> lorelist2;
}
