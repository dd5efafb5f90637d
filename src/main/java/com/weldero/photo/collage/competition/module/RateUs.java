/*
 * Holds a flag, a rate-us message and a number; only the number has a setter, and the other two
 * can only be read.
 */
package com.weldero.photo.collage.competition.module;

public class RateUs {
    private boolean flag;
    private String rateUsMessage;
    private int rateUsNo;

    public boolean isFlag() {
        return flag;
    }

    public String getRateUsMessage() {
        return rateUsMessage;
    }

    public int getRateUsNo() {
        return rateUsNo;
    }

    public void setRateUsNo(int rateUsNo) {
        this.rateUsNo = rateUsNo;
    }
}
