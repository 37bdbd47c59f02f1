/*
 * Gson fills two string fields, userid and key, from reply keys of the same names.
 */
package com.gardetec.tc.bean.resp;

public class FindPwdVariResp {
    public String userid;
    public String key;
}
