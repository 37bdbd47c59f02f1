/*
 * Gson fills typelist with ExamRoomTopChild entries from the key of the same name.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.ExamRoomTopChild;

import java.util.List;

public class ExamRoomChildWrapper {
    public List<ExamRoomTopChild> typelist;
}
