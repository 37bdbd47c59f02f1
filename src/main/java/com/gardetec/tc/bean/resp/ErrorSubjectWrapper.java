/*
 * Gson fills stjiexilist with ErrorSubject entries from the key of the same name.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.personal.ErrorSubject;

import java.util.List;

public class ErrorSubjectWrapper {
    public List<ErrorSubject> stjiexilist;
}
