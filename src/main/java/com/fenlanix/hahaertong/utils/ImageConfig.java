package com.fenlanix.hahaertong.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shared image-loader options that keep decoded images in memory and draw them with corners of
 * radius 10 pixels.
 */
public class ImageConfig {

    /** Corners rounded by 10. */
    public static DisplayImageOptions radio10Options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).displayer(new RoundedBitmapDisplayer(10)).build();
}
