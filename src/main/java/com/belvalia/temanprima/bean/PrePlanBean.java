/*
 * Holds one planned repayment row as three public String fields that are read and written
 * directly.
 */
package com.belvalia.temanprima.bean;

/**
 * Desc:预计还款计划
 */
public class PrePlanBean {
    public String repayDate;
    public String repayAmount;
    public String repayStage;
}
