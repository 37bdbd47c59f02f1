/*
 * Holds a question's title and answer, which PersonalCollectActivity shows on two lines, title
 * first.
 */
package com.gardetec.tc.bean.resp;

public class ErCollectionResp {
    public String title;
    public String answer;
}
