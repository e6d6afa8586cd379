/*
 * Maps one option group from JSON through Gson: a period string, an optional flag and a list of
 * OptionListBean entries, each of which has an amount, an id and its own optional flag.
 */
package com.belvalia.temanprima.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Desc:续期选项列表
 */
public class OptionBean {
    @SerializedName("option_period")
    private String mOptionPeriod;
    /**
     * The outer flag and each item's flag both read the JSON key optional but are independent of
     * each other; a missing key leaves the primitive at false.
     */
    @SerializedName("optional")
    private boolean mOptional;
    /**
     * If option_list is absent, the list stays null rather than empty, and iterating it then
     * throws NullPointerException.
     */
    @SerializedName("option_list")
    private List<OptionListBean> mOptionList;

    public String getOptionPeriod() {
        return mOptionPeriod;
    }

    public boolean isOptional() {
        return mOptional;
    }

    public List<OptionListBean> getOptionList() {
        return mOptionList;
    }

    public void setOptionPeriod(String mOptionPeriod) {
        this.mOptionPeriod = mOptionPeriod;
    }

    public void setOptional(boolean mOptional) {
        this.mOptional = mOptional;
    }

    public void setOptionList(List<OptionListBean> mOptionList) {
        this.mOptionList = mOptionList;
    }

    /**
     * Holds one selectable item; option_amount stays a String, so amounts are not parsed here.
     */
    public static class OptionListBean {
        @SerializedName("option_amount")
        private String mOptionAmount;
        @SerializedName("option_id")
        private String mOptionId;
        @SerializedName("optional")
        private boolean mOptional;

        public String getOptionAmount() {
            return mOptionAmount;
        }

        public String getOptionId() {
            return mOptionId;
        }

        public boolean isOptional() {
            return mOptional;
        }

        public void setOptionAmount(String mOptionAmount) {
            this.mOptionAmount = mOptionAmount;
        }

        public void setOptionId(String mOptionId) {
            this.mOptionId = mOptionId;
        }

        public void setOptional(boolean mOptional) {
            this.mOptional = mOptional;
        }
    }
}
