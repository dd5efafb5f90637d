/*
 * A plain data holder for one user's id, name, game score and referral score, read and written
 * only through getters and setters.
 */
package com.weldero.photo.collage.competition.module;

public class Score {
    private String userId;
    private String userName;
    /**
     * An int, so it reads 0 until set, whereas the object fields read null.
     */
    private int scoreOfGameA;
    private ReferralScore referralScore;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getScoreOfGameA() {
        return scoreOfGameA;
    }

    public void setScoreOfGameA(int scoreOfGameA) {
        this.scoreOfGameA = scoreOfGameA;
    }

    public ReferralScore getReferralScore() {
        return referralScore;
    }

    public void setReferralScore(ReferralScore referralScore) {
        this.referralScore = referralScore;
    }
}
