package com.belvalia.temanprima.bean;

/**
 * Desc:登录后的信息
 */
public class LoginInfo {
    /*
    * 登录后的token
    * */
    public String loginToken;
    /*
    * 用户id
    * */
    public String userId;
    /*
    * 用户存储token成功后的电话号码
    * */
    public String cachePhoneNumber;
    /*
    * 用户登录输入的手机号码
    * */
    public String phoneNumber;
}
