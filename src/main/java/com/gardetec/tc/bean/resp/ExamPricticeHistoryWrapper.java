/*
 * Gson fills stjiexilist, the same key the collect and error wrappers read.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.personal.ExamPricticeHistory;

import java.util.List;

public class ExamPricticeHistoryWrapper {
    public List<ExamPricticeHistory> stjiexilist;
}
