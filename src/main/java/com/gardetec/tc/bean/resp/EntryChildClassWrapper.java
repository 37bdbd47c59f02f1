/*
 * Gson fills ThreeClassList with EntryChildClass entries from the key of the same name.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.exam.EntryChildClass;

import java.util.List;

public class EntryChildClassWrapper {
    public List<EntryChildClass> ThreeClassList;
}
