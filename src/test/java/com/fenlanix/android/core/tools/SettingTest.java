package com.fenlanix.android.core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenlanix.android.core.bean.SettingBean;
import com.fenlanix.android.core.db.SQLiteClientFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startLoadsTheSettingTable() {
        SettingBean bean = new SettingBean();
        bean.setName("city");
        bean.setValue("杭州");
        SQLiteClientFactory.getClient(app).replace("setting", bean);
        Setting.map.clear();
        app.onCreate();
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("杭州", Setting.get("city"));
    }

    @Test
    public void setReplacesTheRowThatAFreshInitReads() {
        Setting.set(app, "volume", "3");
        Setting.set(app, "volume", "7");
        Setting.map.clear();
        Setting.init(app);
        assertEquals("7", Setting.get("volume"));
        assertEquals(1, SQLiteClientFactory.getClient(app)
                .queryForList("select * from setting where name = 'volume'", SettingBean.class).size());
    }

    @Test
    public void removeTakesAQuotedKeyOutOfTableAndCache() {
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
