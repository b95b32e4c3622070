package com.fenlanix.hahaertong;

import android.app.Application;

import com.fenlanix.android.core.tools.Setting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The start: what the adapters rely on is made here. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Setting.init(this);
    }
}
