/*
 * Gets Http.post's parsed answer on the main thread; a thrown JSONException is logged.
 */
package com.fenlanix.android.core.data;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonDataInvoker {
    void invoke(JSONObject json) throws JSONException;
}
