/*
 * Stand-in for the verification service's client library, which no registry serves. It builds the
 * request params and reads the data field as the stand-in server (standin.StandInServer) sends it:
 * plain JSON text. The real library's encryption is not rebuilt.
 */
package com.aimakeji.shuanq.library;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ShuanQUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ShuanQUtil() {
    }

    /** A fresh set of params, stamped with the time of the request. */
    public static ParamsUtil getParamsUtil() {
        ParamsUtil util = new ParamsUtil();
        util.putParam("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return util;
    }

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /** The data field of an answer, as JSON text. */
    public static String dataDecrypt(String data) {
        return data;
    }

    public static final class ParamsUtil {
        private final Map<String, String> params = new LinkedHashMap<>();

        public void putParam(String key, String value) {
            params.put(key, value == null ? "" : value);
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
