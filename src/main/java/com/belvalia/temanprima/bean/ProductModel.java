/*
 * Maps one product entry from JSON through Gson: loan range, period, daily interest rate, brief,
 * download URL, name, logo and id. All are kept as Strings with getter and setter pairs.
 */
package com.belvalia.temanprima.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Desc:产品列表数据
 */
public class ProductModel {
    /**
     * mLoanRange is a single String; any lower and upper bounds inside it are not split out here.
     */
    @SerializedName("loan_range")
    private String mLoanRange;
    @SerializedName("period")
    private String mPeriod;
    /**
     * mDailyInterestRate is text, not a number, so no rate arithmetic or range check happens in
     * this class.
     */
    @SerializedName("daily_interest_rate")
    private String mDailyInterestRate;
    @SerializedName("product_brief")
    private String mProductBrief;
    /**
     * mDownloadUrl and mProductLogo are stored as received, with no URL parsing.
     */
    @SerializedName("download_url")
    private String mDownloadUrl;
    @SerializedName("product_name")
    private String mProductName;
    @SerializedName("product_logo")
    private String mProductLogo;
    /**
     * mId is a String read from the JSON key id; two entries with the same id are neither merged
     * nor rejected here.
     */
    @SerializedName("id")
    private String mId;

    public String getLoanRange() {
        return mLoanRange;
    }

    public String getPeriod() {
        return mPeriod;
    }

    public String getDailyInterestRate() {
        return mDailyInterestRate;
    }

    public String getProductBrief() {
        return mProductBrief;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getId() {
        return mId;
    }

    public void setLoanRange(String mLoanRange) {
        this.mLoanRange = mLoanRange;
    }

    public void setPeriod(String mPeriod) {
        this.mPeriod = mPeriod;
    }

    public void setDailyInterestRate(String mDailyInterestRate) {
        this.mDailyInterestRate = mDailyInterestRate;
    }

    public void setProductBrief(String mProductBrief) {
        this.mProductBrief = mProductBrief;
    }

    public void setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public void setProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getProductLogo() {
        return mProductLogo;
    }

    public void setProductLogo(String mProductLogo) {
        this.mProductLogo = mProductLogo;
    }
}
