/*
 * Null-or-zero-length checks for strings; whitespace-only strings are not treated as empty.
 */
package com.talnetor.djl.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 全部不为空时返回 true
     */
    public static boolean areNotEmpty(String... values) {
        // A call with no arguments returns true, since no value fails the check.
        for (String value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
