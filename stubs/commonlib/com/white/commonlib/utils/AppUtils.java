/*
 * Stand-in for the outside library com.white.commonlib, which can't be had here: a small working
 * replacement of the calls this app makes.
 */
package com.white.commonlib.utils;

import android.content.Context;

public class AppUtils {
    /**
     * A request's sign: the MD5 of the app's package, the signed value and the request's iden.
     */
    public static String getParamSign(Context context, String value, String iden) {
        return NativeClass.md5NoVerify(context.getPackageName() + value + iden);
    }
}
