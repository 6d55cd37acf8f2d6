/*
 * Treats null text, and text that trim leaves empty, as empty.
 */
package com.caltezo.rementingshudaquan.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
