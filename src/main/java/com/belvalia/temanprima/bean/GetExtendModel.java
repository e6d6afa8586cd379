/*
 * Holds eleven Strings describing a contract and its postponement charges: contract amount and
 * link, interest fee, penalty, postponement days and four postponement fees, a repayment end day
 * and a total. Each has a plain getter and setter, so no sum is computed and no value is checked.
 */
package com.belvalia.temanprima.bean;

public class GetExtendModel {
    private String mContractAmount;
    private String mContractLink;
    private String mInterestFee;
    private String mPenalty;
    private String mPostponementDays;
    /**
     * The postponement fee fields are stored separately, and mPostponementTotalFee is not derived
     * from them. Interest 10, service 5 and reduce 3 leave the total at whatever was set, not at
     * 12.
     */
    private String mPostponementInterestFee;
    private String mPostponementReduceFee;
    private String mPostponementServiceFee;
    private String mPostponementTotalFee;
    private String mRepayEndDay;
    /**
     * mTotalFee is likewise set directly and is not computed from mInterestFee or mPenalty.
     */
    private String mTotalFee;

    public String getContractAmount() {
        return mContractAmount;
    }

    public String getContractLink() {
        return mContractLink;
    }

    public String getInterestFee() {
        return mInterestFee;
    }

    public String getPenalty() {
        return mPenalty;
    }

    public String getPostponementDays() {
        return mPostponementDays;
    }

    public String getPostponementInterestFee() {
        return mPostponementInterestFee;
    }

    public String getPostponementReduceFee() {
        return mPostponementReduceFee;
    }

    public String getPostponementServiceFee() {
        return mPostponementServiceFee;
    }

    public String getPostponementTotalFee() {
        return mPostponementTotalFee;
    }

    public String getRepayEndDay() {
        return mRepayEndDay;
    }

    public String getTotalFee() {
        return mTotalFee;
    }

    public void setContractAmount(String mContractAmount) {
        this.mContractAmount = mContractAmount;
    }

    public void setContractLink(String mContractLink) {
        this.mContractLink = mContractLink;
    }

    public void setInterestFee(String mInterestFee) {
        this.mInterestFee = mInterestFee;
    }

    public void setPenalty(String mPenalty) {
        this.mPenalty = mPenalty;
    }

    public void setPostponementDays(String mPostponementDays) {
        this.mPostponementDays = mPostponementDays;
    }

    public void setPostponementInterestFee(String mPostponementInterestFee) {
        this.mPostponementInterestFee = mPostponementInterestFee;
    }

    public void setPostponementReduceFee(String mPostponementReduceFee) {
        this.mPostponementReduceFee = mPostponementReduceFee;
    }

    public void setPostponementServiceFee(String mPostponementServiceFee) {
        this.mPostponementServiceFee = mPostponementServiceFee;
    }

    public void setPostponementTotalFee(String mPostponementTotalFee) {
        this.mPostponementTotalFee = mPostponementTotalFee;
    }

    public void setRepayEndDay(String mRepayEndDay) {
        this.mRepayEndDay = mRepayEndDay;
    }

    public void setTotalFee(String mTotalFee) {
        this.mTotalFee = mTotalFee;
    }
}
