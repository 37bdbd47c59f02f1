package com.gardetec.tc.bean.user;

/**
 * The signed-in user, as the sign-in flow stores it.
 */
public class StorageUser {
    private int userid;
    private String username;
    private String pwd;
    private String token;

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }

    public String getToken() {
        return token;
    }
}
