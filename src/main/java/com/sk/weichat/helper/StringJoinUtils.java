/*
 * Builds one String by joining arrays, collections or map entries with a separator. The Collection
 * overloads turn their input into a String array and reuse the array join, which walks an
 * inclusive index range. The map variants walk the key set in that map's own iteration order.
 * Every overload except the ranged Collection one treats a null source as empty and returns "".
 */
package com.sk.weichat.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StringJoinUtils {
    public static String join(String div, String strArr[], int start, int end) {
        // 开始拼接
        String tmpStr = "";
        StringBuffer joinBuffer = new StringBuffer();
        if (strArr == null) {
            strArr = new String[]{};
        }
        // end is inclusive and is clipped to the array length: ["a","b","c"] with start 1, end 5
        // and div "," gives "b,c". An end of -1 from an empty array gives "".
        for (int i = start; i < strArr.length && i <= end; i++) {
            // The separator goes only before elements after the first, so the result has no
            // leading or trailing div.
            if (i > start) {
                joinBuffer.append(div);
            }
            joinBuffer.append(strArr[i]);
        }
        tmpStr = joinBuffer.toString();
        return tmpStr;
    }

    public static String join(String div, String strArr[]) {
        if (strArr == null) {
            strArr = new String[]{};
        }
        return join(div, strArr, 0, strArr.length - 1);
    }

    /**
     * 拼接
     *
     * @param div          分隔符
     * @param source       要处理拼接的map
     * @param isJoinKey    true: 使用key来拼接， false:使用values来拼接
     * @param keyDelimiter 包裹每一项的字符串
     * @return 拼接后的字符串
     */
    public static String joinMapEntries(String div, Map source, boolean isJoinKey, String keyDelimiter) {
        StringBuffer joinBuffer = new StringBuffer();
        if (source == null) {
            source = new HashMap<>();
        }
        int i = 0;
        // The raw Map is iterated as String keys, so a non-String key throws ClassCastException.
        // With a HashMap the order is unspecified.
        for (String key : (Set<String>) source.keySet()) {
            if (i > 0) {
                joinBuffer.append(div);
            }

            if (isJoinKey) {
                // keyDelimiter wraps each item on both sides: keys a and b with div "," and
                // delimiter "'" give 'a','b' in map order.
                joinBuffer.append(keyDelimiter + key + keyDelimiter);
            } else {
                // Values are cast to String, so a non-String value throws ClassCastException. A
                // null value appears as the text null.
                joinBuffer.append(keyDelimiter + (String) source.get(key) + keyDelimiter);
            }
            i++;
        }

        return joinBuffer.toString();
    }

    public static String join(String div, Collection value, int start, int end) {
        // Elements must be Strings or toArray throws ArrayStoreException. A null collection throws
        // here because it is not defaulted.
        return join(div, (String[]) value.toArray(new String[value.size()]), start, end);
    }

    public static String join(String div, Collection value) {
        if (value == null) {
            value = new ArrayList<>();
        }
        // An empty collection passes end -1, so the result is "".
        return join(div, value, 0, value.size() - 1);
    }

    public static String joinMapValues(String div, Map source) {
        StringBuffer joinBuffer = new StringBuffer();
        if (source == null) {
            source = new HashMap<>();
        }
        int i = 0;
        for (String key : (Set<String>) source.keySet()) {
            if (i > 0) {
                joinBuffer.append(div);
            }
            // Unlike joinMapEntries, values are appended as Objects, so any value type works
            // through toString and no delimiter is added.
            joinBuffer.append(source.get(key));
            i++;
        }

        return joinBuffer.toString();
    }

}
