/*
 * Plays the handed-over record's file as the screen is created, titled with its item name, and
 * frees the player when the screen goes.
 */
package com.fenlanix.hahaertong.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.fenlanix.hahaertong.bean.RecordDataBean;

import java.io.IOException;

/** Plays the record handed over as "bean". */
public class RecordPlayLocalUI extends Activity {

    private final MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordDataBean bean = (RecordDataBean) getIntent().getSerializableExtra("bean");
        setTitle(bean.getItemName());
        try {
            player.setDataSource(bean.getFilePath());
            // prepare is synchronous, so start can follow at once.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // An unreadable file is only logged; the screen stays silent.
            Log.w("RecordPlay", bean.getFilePath(), e);
        }
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
