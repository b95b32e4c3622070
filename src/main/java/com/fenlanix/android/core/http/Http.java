/*
 * Posts forms with one shared OkHttpClient and returns JSON answers on the main thread. post
 * builds the request, enqueues it, reads the body on OkHttp's worker thread and posts the parsing
 * and the invoker call to a main-looper Handler.
 */
package com.fenlanix.android.core.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenlanix.android.core.data.JsonDataInvoker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Http {

    private static final String ROOT = "https://app.example/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The server root in the code's URLs, moved to the system property app.server when it is set. */
    public static String url(String url) {
        String server = System.getProperty("app.server");
        // Only URLs beginning with ROOT are moved: with app.server set to a root ending in /, ROOT
        // + "index.php?..." becomes that root + "index.php?...".
        return server != null && url.startsWith(ROOT) ? server + url.substring(ROOT.length()) : url;
    }

    /** Posts the form off the main thread and hands the JSON answer to the invoker on the main thread. */
    public static void post(Context context, String url, FormBody.Builder params, final JsonDataInvoker invoker) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url(url)).post(params.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; the invoker is not called.
                Log.w("Http", call.request().url().toString(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs for any HTTP status, and string() blocks, so the body is read
                // here.
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            invoker.invoke(new JSONObject(body));
                        } catch (JSONException e) {
                            // An answer that is not a JSON object is logged and dropped.
                            Log.w("Http", body, e);
                        }
                    }
                });
            }
        });
    }
}
