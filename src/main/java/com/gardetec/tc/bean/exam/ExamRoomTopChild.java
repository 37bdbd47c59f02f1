/*
 * Declares no fields. It is one entry of ExamRoomChildWrapper's typelist.
 */
package com.gardetec.tc.bean.exam;

public class ExamRoomTopChild {
}
