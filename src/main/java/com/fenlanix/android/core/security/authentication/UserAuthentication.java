/*
 * An immutable user id and token; getTokenBodyParams starts a fresh form builder each call, e.g.
 * user 7 with token tok posts user_id=7&token=tok.
 */
package com.fenlanix.android.core.security.authentication;

import okhttp3.FormBody;

public class UserAuthentication {

    private final String userId;
    private final String token;

    public UserAuthentication(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    /** The form parameters that identify the user to the server. */
    public FormBody.Builder getTokenBodyParams() {
        return new FormBody.Builder().add("user_id", userId).add("token", token);
    }
}
