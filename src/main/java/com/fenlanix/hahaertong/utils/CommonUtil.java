/*
 * get_face needs a signed-in user and sends its URL through Http.url, so app.server moves it too;
 * size is appended unencoded.
 */
package com.fenlanix.hahaertong.utils;

import com.fenlanix.android.core.http.Http;
import com.fenlanix.android.core.security.authentication.AuthenticationContext;

public class CommonUtil {

    /** The signed-in user's avatar URL at that size. */
    public static String get_face(String size) {
        return Http.url("https://app.example/index.php?app=member&act=face&size=" + size + "&user_id="
                + AuthenticationContext.getUserAuthentication().getUserId());
    }
}
