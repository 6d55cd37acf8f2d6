/*
 * Turns any object into a JSON string, using a new default Gson on each call.
 */
package com.caltezo.rementingshudaquan.util;

import com.google.gson.Gson;

public class GsonUtils {

    public static String parseToJsonString(Object object) {
        return new Gson().toJson(object);
    }
}
