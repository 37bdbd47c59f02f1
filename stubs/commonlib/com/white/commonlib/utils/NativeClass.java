/*
 * Stand-in for the outside library com.white.commonlib, which can't be had here: a small working
 * replacement of the calls this app makes.
 */
package com.white.commonlib.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NativeClass {
    /**
     * The MD5 of text, as 32 lowercase hex digits.
     */
    public static String md5NoVerify(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
