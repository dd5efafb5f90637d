/*
 * Plain holder of a user's name, email, state and mobile number. CollegeApplication.initNewScore
 * reads one from /users/<uid> and takes its name for the score.
 */
package com.weldero.photo.collage.competition.module;

public class User {
    private String name;
    private String email;
    private String state;
    private String mobileNo;

    /**
     * No-argument constructor, which getValue(User.class) mapping needs.
     */
    public User() {
    }

    public User(String name, String email, String state, String mobileNo) {
        this.name = name;
        this.email = email;
        this.state = state;
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getState() {
        return state;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
