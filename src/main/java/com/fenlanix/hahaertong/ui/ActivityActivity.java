package com.fenlanix.hahaertong.ui;

import android.app.Activity;
import android.os.Bundle;

/** The activity of the goods id handed over as "id". */
public class ActivityActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("id"));
    }
}
