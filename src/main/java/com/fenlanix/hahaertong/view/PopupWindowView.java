package com.fenlanix.hahaertong.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyyl.cangbaoge.R;

/** The pay popup: the window is kept as the tag of its content view. */
public class PopupWindowView {

    /** Makes the popup of the popupwindow_pay view and returns its amount text. */
    public static TextView popuppay(Context context, View view) {
        view.setTag(new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true));
        return (TextView) view.findViewById(R.id.txt_amount);
    }

    public static void popupshow(View view) {
        View screen = ((Activity) view.getContext()).getWindow().getDecorView();
        ((PopupWindow) view.getTag()).showAtLocation(screen, Gravity.BOTTOM, 0, 0);
    }

    public static void popupdismiss(View view) {
        ((PopupWindow) view.getTag()).dismiss();
    }
}
