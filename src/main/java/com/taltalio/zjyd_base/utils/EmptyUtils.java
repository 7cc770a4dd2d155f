package com.taltalio.zjyd_base.utils;

/**
 * Null-or-blank checks. isEmpty reports whether a value is null or a String with no characters,
 * optionally after trimming. isEmptyToString returns a replacement in those cases and the input
 * otherwise. The shorter overloads delegate to the three-argument forms, defaulting to trimming
 * and to an empty replacement.
 */
public class EmptyUtils {
    /**
     * 判断对象是否为空：null，或String长度为0（去掉前后空格后）
     *
     * @param value 检查对象
     * @param <T>
     * @return 是空, 否则为false
     */
    public static  <T> boolean isEmpty(T  value) {
        // Trims by default, so "   " counts as empty.
        return isEmpty(value,true);
    }

    /**
     * 判断对象是否为空：null，或String长度为0
     *
     * @param value 检查对象
     * @param isTrim  是否处理字符串前后的空格
     * @param <T>
     * @return 是空, 否则为false
     */
    public static <T> boolean isEmpty(T value ,boolean  isTrim) {

        if (value == null) {
            return true;
        }

        // Only String values are inspected. Any other non-null object, such as an empty list or a
        // StringBuilder, yields false.
        if(isTrim){
            if (value instanceof  String ) {
                if (((String) value).trim().length() == 0) {
                    return true;
                }
            }
        }else {
            if (value instanceof  String) {
                if (((String) value).length() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     *
     * @param value 需要检查的字符串
     * @param replaceStr 替换的字符串
     * @param isTrim  是否去掉字符串前后空格
     * @return 返回原字符串，或者替代字符串
     */
    public static   String  isEmptyToString(String  value, String replaceStr, boolean  isTrim){
        if (value == null) {
            return replaceStr;
        }
        if(isTrim){
            if (value.trim().length() == 0 ) {
                return replaceStr;
            }
        }else {
            if (value.length() == 0) {
                return replaceStr;
            }
        }
        // The value comes back as given, untrimmed: with isTrim true, " a " returns " a ", while "
        // " returns replaceStr.
        return value;
    }

    public  static  String isEmptyToString(String  value){
        return isEmptyToString(value, "",true);
    }

    public  static  String isEmptyToString(String  value, String replaceStr){
        return isEmptyToString(value, replaceStr,true);
    }

    public  static  String isEmptyToString(String  value, boolean  isTrim){
        return isEmptyToString(value, "",isTrim);
    }
}
