/*
 * Declares no fields. It is one entry of ExamPricticeHistoryWrapper's stjiexilist.
 */
package com.gardetec.tc.bean.personal;

public class ExamPricticeHistory {
}
