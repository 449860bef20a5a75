package com.music.ring.bean;

/**
 * Answer of a login: the token every later call carries, and the user's id.
 */
public class LoginNewBean {
    private String authorization;
    private String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }
}
