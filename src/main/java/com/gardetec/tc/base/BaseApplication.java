package com.gardetec.tc.base;

import android.app.Application;

import com.gardetec.tc.bean.user.StorageUser;
import com.google.gson.Gson;

public class BaseApplication extends Application {
    private static BaseApplication appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static BaseApplication getAppContext() {
        return appContext;
    }

    /**
     * The signed-in user, which the sign-in flow keeps as JSON under "user" in the "user"
     * preferences; null before anyone signs in.
     */
    public StorageUser getUser_2() {
        String json = getSharedPreferences("user", MODE_PRIVATE).getString("user", null);
        return new Gson().fromJson(json, StorageUser.class);
    }
}
