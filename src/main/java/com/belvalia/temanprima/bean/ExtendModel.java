/*
 * Holds eight String values for one repayment or postponement record: account name, payment
 * channel, postponement days, amount, bank, end time, plus mVaCode with its expiry mVaExpireTime.
 * Each has a plain getter and setter. Nothing is parsed or validated, so amounts, days and times
 * stay text, and each value reads null until it is set.
 */
package com.belvalia.temanprima.bean;

public class ExtendModel {
    private String mAccountName;
    private String mPaymentChannel;
    private String mPostponementDays;
    private String mRepayAmount;
    private String mRepayBank;
    private String mRepayEndTime;
    private String mVaCode;
    private String mVaExpireTime;

    public String getAccountName() {
        return mAccountName;
    }

    public String getPaymentChannel() {
        return mPaymentChannel;
    }

    public String getPostponementDays() {
        return mPostponementDays;
    }

    public String getRepayAmount() {
        return mRepayAmount;
    }

    public String getRepayBank() {
        return mRepayBank;
    }

    public String getRepayEndTime() {
        return mRepayEndTime;
    }

    public String getVaCode() {
        return mVaCode;
    }

    public String getVaExpireTime() {
        return mVaExpireTime;
    }

    public void setAccountName(String mAccountName) {
        this.mAccountName = mAccountName;
    }

    public void setPaymentChannel(String mPaymentChannel) {
        this.mPaymentChannel = mPaymentChannel;
    }

    public void setPostponementDays(String mPostponementDays) {
        this.mPostponementDays = mPostponementDays;
    }

    public void setRepayAmount(String mRepayAmount) {
        this.mRepayAmount = mRepayAmount;
    }

    public void setRepayBank(String mRepayBank) {
        this.mRepayBank = mRepayBank;
    }

    public void setRepayEndTime(String mRepayEndTime) {
        this.mRepayEndTime = mRepayEndTime;
    }

    public void setVaCode(String mVaCode) {
        this.mVaCode = mVaCode;
    }

    public void setVaExpireTime(String mVaExpireTime) {
        this.mVaExpireTime = mVaExpireTime;
    }
}
