/*
 * Groups event token Strings as public static final constants; the class has no state and no
 * methods.
 */
package com.belvalia.temanprima.bean;

public class AdjustEventBean {
    public static final String EVENT_ADDITION_REGISTER = "pcukzi";//补充资料流程
    public static final String EVENT_REGISTER = "h615aa";//注册成功
    public static final String EVENT_APPLICATION_SUCCESS = "20kzk3";//申请成功
    public static final String EVENT_APPLICATION_SUCCESS_TODAY = "yemjfo";
}
