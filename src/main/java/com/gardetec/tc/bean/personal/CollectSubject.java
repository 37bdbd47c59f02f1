package com.gardetec.tc.bean.personal;

public class CollectSubject {
    public int stid;
    public int itemtype;
    public String title;

    /**
     * What a row of the collected-questions list shows.
     */
    @Override
    public String toString() {
        return title;
    }
}
