package com.fenlanix.android.core;

import android.app.Activity;
import android.content.Intent;

public class GOTO {

    /** Opens the screen of that class with the intent's extras. */
    public static void execute(Activity activity, Class<? extends Activity> clazz, Intent intent) {
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
    }
}
