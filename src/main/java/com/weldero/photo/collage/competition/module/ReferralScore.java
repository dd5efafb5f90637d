/*
 * Holds a referral score and a list of Referral entries, and both can be set. The getter returns
 * the stored list itself, not a copy, so callers share it.
 */
package com.weldero.photo.collage.competition.module;

import java.util.ArrayList;

public class ReferralScore {
    private int referralScore;
    private ArrayList<Referral> referral;

    public int getReferralScore() {
        return referralScore;
    }

    public void setReferralScore(int referralScore) {
        this.referralScore = referralScore;
    }

    public ArrayList<Referral> getReferral() {
        return referral;
    }

    public void setReferral(ArrayList<Referral> referral) {
        this.referral = referral;
    }
}
