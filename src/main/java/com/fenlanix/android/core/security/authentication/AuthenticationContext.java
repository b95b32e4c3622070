/*
 * One process-wide static user; null means signed out, so setUserAuthentication(null) signs out
 * and getUserAuthentication then returns null.
 */
package com.fenlanix.android.core.security.authentication;

/**
 * Holds the signed-in user. Sign-in, beyond this code, sets it.
 */
public class AuthenticationContext {

    private static UserAuthentication userAuthentication;

    public static boolean isAuthenticated() {
        return userAuthentication != null;
    }

    public static UserAuthentication getUserAuthentication() {
        return userAuthentication;
    }

    public static void setUserAuthentication(UserAuthentication authentication) {
        userAuthentication = authentication;
    }
}
