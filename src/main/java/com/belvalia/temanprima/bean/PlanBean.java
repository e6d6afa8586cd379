/*
 * Maps one repayment-plan row from JSON through Gson. It keeps amounts, dates, period and status
 * as Strings, plus a local expand flag with its own getter and setter.
 */
package com.belvalia.temanprima.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Desc:待还列表
 */
public class PlanBean {
    @SerializedName("repay_status")
    private String mRepayStatus;
    /**
     * mCurrentTotalAmount is read as given and is not summed from mCurrentAmount and
     * mCurrentInterestFee; an amount of 100 and interest of 5 do not force a total of 105.
     */
    @SerializedName("current_amount")
    private String mCurrentAmount;
    @SerializedName("current_interest_fee")
    private String mCurrentInterestFee;
    @SerializedName("current_total_amount")
    private String mCurrentTotalAmount;
    @SerializedName("current_date")
    private String mCurrentDate;
    @SerializedName("current_period")
    private String mCurrentPeriod;
    @SerializedName("penalty")
    private String mOverdueFee;

    private boolean expand;

    public String getRepayStatus() {
        return mRepayStatus;
    }

    public String getCurrentAmount() {
        return mCurrentAmount;
    }

    public String getCurrentInterestFee() {
        return mCurrentInterestFee;
    }

    public String getCurrentTotalAmount() {
        return mCurrentTotalAmount;
    }

    public String getCurrentDate() {
        return mCurrentDate;
    }

    public String getCurrentPeriod() {
        return mCurrentPeriod;
    }

    public String getOverdueFee() {
        return mOverdueFee;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setRepayStatus(String mRepayStatus) {
        this.mRepayStatus = mRepayStatus;
    }

    public void setCurrentAmount(String mCurrentAmount) {
        this.mCurrentAmount = mCurrentAmount;
    }

    public void setCurrentInterestFee(String mCurrentInterestFee) {
        this.mCurrentInterestFee = mCurrentInterestFee;
    }

    public void setCurrentTotalAmount(String mCurrentTotalAmount) {
        this.mCurrentTotalAmount = mCurrentTotalAmount;
    }

    public void setCurrentDate(String mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
    }

    public void setCurrentPeriod(String mCurrentPeriod) {
        this.mCurrentPeriod = mCurrentPeriod;
    }

    public void setOverdueFee(String mOverdueFee) {
        this.mOverdueFee = mOverdueFee;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
