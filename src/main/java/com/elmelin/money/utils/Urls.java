/*
 * The final keyword fixes only each array reference, not its bytes, so callers must not write into
 * an array: every later request path is built from it. Each array here holds six bytes, and
 * requestPath writes every byte as two hex digits after masking it to 0–255, so each path is
 * twelve characters long. For example, a byte of -1 masks to 255 and is written as ff.
 */
package com.elmelin.money.utils;

/**
 * One opaque byte array per API service; AndroidUtils.requestPath turns one into its request path.
 */
public class Urls {
    public static final byte[] URL_LOGIN = {24, -59, -10, -25, -30, 118};
    public static final byte[] URL_LOGIN_STEP_TWO = {64, -81, -119, -14, -87, -98};
    public static final byte[] URL_ADD_COIN = {-15, 44, -51, -50, -90, -52};
    public static final byte[] URL_BALANCE = {83, -49, 89, -94, 15, 50};
    public static final byte[] URL_MAKE_REQUEST = {-58, -30, 31, 69, -74, 60};
    public static final byte[] URL_GET_TRANSACTION = {-59, 91, 91, 58, -38, -27};
    public static final byte[] URL_GET_NOTIFICATION = {-73, 59, 107, -104, -49, -3};
    public static final byte[] URL_USER_ACTIVATE = {109, 80, -108, 67, -42, -25};
    public static final byte[] URL_GET_NETWORK = {-119, -58, 59, 8, -102, 60};
    public static final byte[] URL_GET_QUESTIONS = {30, -96, 31, -14, -9, -85};
    public static final byte[] URL_GET_DATE = {37, 57, -6, 81, 97, 79};
    public static final byte[] URL_POST_VOTE = {-23, -74, -65, 72, -94, 49};
    public static final byte[] URL_GET_SOCIAL_URL = {76, 36, -9, 9, -79, -9};
    public static final byte[] URL_GET_TEAM_BY_LEVEL = {-103, 105, -92, 91, 30, -122};
    public static final byte[] URL_HOW_TO_WORK = {-89, 20, -4, -74, -33, -16};
    public static final byte[] URL_EDIT_USER_NEWS_FLAG = {-101, 79, -31, -121, -18, 31};
}
