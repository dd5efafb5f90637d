/*
 * Holds a referral's id and name as a plain bean with getters and setters and no other logic.
 */
package com.weldero.photo.collage.competition.module;

public class Referral {
    private String referralId;
    private String referralName;

    public String getReferralId() {
        return referralId;
    }

    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    public String getReferralName() {
        return referralName;
    }

    public void setReferralName(String referralName) {
        this.referralName = referralName;
    }
}
