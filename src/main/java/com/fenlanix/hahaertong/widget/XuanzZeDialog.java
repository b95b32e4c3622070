/*
 * Builder only passes the context to AlertDialog.Builder, so it builds a plain alert dialog.
 */
package com.fenlanix.hahaertong.widget;

import android.app.AlertDialog;
import android.content.Context;

/** The confirm dialog. */
public class XuanzZeDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
