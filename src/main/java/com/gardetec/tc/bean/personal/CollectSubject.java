package com.gardetec.tc.bean.personal;

public class CollectSubject {
    public int stid;
    public int itemtype;
    public String title;
}
