/*
 * Maps one loan order from JSON through Gson: amount, start time, status, order number, creation
 * and repaid times, an order type, and a list of RepaymentDateListBean entries that pair a
 * repayment date with a stage. Every value, including the amount and the status, is a String, so
 * nothing is parsed, compared or ranked here.
 */
package com.belvalia.temanprima.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderModel {
    @SerializedName("loan_val")
    private String mLoanVal;
    @SerializedName("loan_starttime")
    private String mLoanStarttime;
    /**
     * mLoanStatus and mOrderType are free Strings with no enforced set of allowed values, so an
     * unknown status is stored as received.
     */
    @SerializedName("loan_status")
    private String mLoanStatus;
    @SerializedName("order_no")
    private String mOrderNo;
    @SerializedName("create_time")
    private String mCreateTime;
    /**
     * mRepaidTime stays null when the JSON has no repaid_time key, as does any field whose key is
     * absent.
     */
    @SerializedName("repaid_time")
    private String mRepaidTime;
    @SerializedName("order_type")
    private String mOrderType;
    /**
     * Gson fills this list in JSON array order; when repayment_date_list is absent, the list stays
     * null, not empty.
     */
    @SerializedName("repayment_date_list")
    private List<RepaymentDateListBean> mRepaymentDateList;

    public String getLoanVal() {
        return mLoanVal;
    }

    public String getLoanStarttime() {
        return mLoanStarttime;
    }

    public String getLoanStatus() {
        return mLoanStatus;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getRepaidTime() {
        return mRepaidTime;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public List<RepaymentDateListBean> getRepaymentDateList() {
        return mRepaymentDateList;
    }

    public void setLoanVal(String mLoanVal) {
        this.mLoanVal = mLoanVal;
    }

    public void setLoanStarttime(String mLoanStarttime) {
        this.mLoanStarttime = mLoanStarttime;
    }

    public void setLoanStatus(String mLoanStatus) {
        this.mLoanStatus = mLoanStatus;
    }

    public void setOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public void setRepaidTime(String mRepaidTime) {
        this.mRepaidTime = mRepaidTime;
    }

    public void setOrderType(String mOrderType) {
        this.mOrderType = mOrderType;
    }

    public void setRepaymentDateList(List<RepaymentDateListBean> mRepaymentDateList) {
        this.mRepaymentDateList = mRepaymentDateList;
    }

    public static class RepaymentDateListBean {
        @SerializedName("repayment_date")
        private String mRepaymentDate;
        /**
         * stage is a String, so no numeric order is implied by this class.
         */
        @SerializedName("stage")
        private String mStage;

        public String getRepaymentDate() {
            return mRepaymentDate;
        }

        public String getStage() {
            return mStage;
        }

        public void setRepaymentDate(String mRepaymentDate) {
            this.mRepaymentDate = mRepaymentDate;
        }

        public void setStage(String mStage) {
            this.mStage = mStage;
        }
    }
}
