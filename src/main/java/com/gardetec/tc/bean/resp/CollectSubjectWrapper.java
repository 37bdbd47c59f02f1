/*
 * Gson fills stjiexilist with CollectSubject rows from the reply key of the same name.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.personal.CollectSubject;

import java.util.List;

public class CollectSubjectWrapper {
    public List<CollectSubject> stjiexilist;
}
