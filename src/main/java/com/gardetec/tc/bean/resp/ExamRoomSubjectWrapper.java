/*
 * Gson fills plist with ExamRoomSubject entries from the key of the same name.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.ExamRoomSubject;

import java.util.List;

public class ExamRoomSubjectWrapper {
    public List<ExamRoomSubject> plist;
}
