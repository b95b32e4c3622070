/*
 * Checks that settings outlive a cleared cache: the last of two writes wins after a restart, and
 * removing a key with a quote leaves a similar key in place.
 */
package com.fenlanix.android.core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startLoadsWhatWasSet() {
        // ImageLoader must already be set up, as App.onCreate does it before Setting.init.
        assertTrue(ImageLoader.getInstance().isInited());
        Setting.set(app, "volume", "3");
        Setting.set(app, "volume", "7");
        Setting.map.clear();
        // Restarting the app reloads the cache from storage.
        app.onCreate();
        assertEquals("7", Setting.get("volume"));
    }

    @Test
    public void removeTakesAQuotedKeyOutOfTableAndCache() {
        // The apostrophe checks that a quote in the key does not break removal.
        Setting.set(app, "it's", "on");
        Setting.set(app, "its", "kept");
        Setting.remove(app, "it's");
        assertFalse(Setting.containsKey("it's"));
        Setting.map.clear();
        Setting.init(app);
        assertFalse(Setting.containsKey("it's"));
        assertEquals("kept", Setting.get("its"));
    }
}
