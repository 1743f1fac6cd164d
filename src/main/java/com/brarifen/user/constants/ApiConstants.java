/*
 * Holds the string keys, type values and response codes shared by API calls. Several names share a
 * value, such as typeTwo and typeTwoB, or codeUnauthorized and codeUnauthorized2, so a comparison
 * by value cannot tell which constant a response matched. Each is a compile-time constant, so
 * callers hold copies and need recompiling after a change.
 */
package com.brarifen.user.constants;

/**
 * desc   :api常量
 */
public class ApiConstants {
    public static final String headerKey = "header";
    public static final String getStreamKey = "getStream";
    public static final String buriedKey = "buried";
    public static final String unionIdKey = "unionId";
    public static final String typeKey = "type";
    public static final String imgKey = "img";
    public static final String thirdLoginKey = "third-login";
    public static final String typeTwo = "2";
    public static final String typeOne = "1";
    public static final String typeTwoB = "2";
    public static final String emptyKey = "empty";
    public static final String valueOne = "1";
    public static final String valueTwo = "2";
    public static final String valueThree = "3";
    public static final String codeOk = "200";
    public static final String code1074 = "1074";
    public static final String code1068 = "1068";
    public static final String code4000 = "4000";
    public static final String codeMinus200 = "-200";
    public static final String codeUnauthorized = "401";
    public static final String codeUnauthorized2 = "401";
}
