/*
 * Holds the two balances in one lazily created instance; every setter simply overwrites, so the
 * latest reply wins.
 */
package com.nd.cosplay.ui.topic;

/**
 * 当前用户的积分点和现金点余额, 取自服务器返回的用户信息和购买结果
 */
public class CreditManager {

    private static CreditManager instance = null;

    private long creditNum = 0;       //积分点
    private long creditCashNum = 0;   //现金点

    /**
     * Synchronized so two threads calling first at once cannot each create an instance.
     */
    public static synchronized CreditManager getInstance() {
        if (instance == null) {
            instance = new CreditManager();
        }
        return instance;
    }

    /**
     * The cast keeps only the low 32 bits, so a balance of 2147483648 comes back as -2147483648.
     */
    public int getCredits() {
        return (int) creditNum;
    }

    public int getCashCredits() {
        return (int) creditCashNum;
    }

    public void setCreditNum(long creditNum) {
        this.creditNum = creditNum;
    }

    public void setCreditCashNum(long creditCashNum) {
        this.creditCashNum = creditCashNum;
    }

    /** 购买后服务器返回的剩余积分点 */
    public void setRemainCredit(long remainCredit) {
        // Writes the same field as setCreditNum, so either call replaces the balance.
        this.creditNum = remainCredit;
    }

    /** 购买后服务器返回的剩余现金点 */
    public void setRemainCash(long remainCash) {
        this.creditCashNum = remainCash;
    }
}
