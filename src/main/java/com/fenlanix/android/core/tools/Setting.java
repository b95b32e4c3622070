/*
 * Keeps an in-memory copy of the name/value rows of the "setting" table in a static synchronized
 * map. init fills the map from the database. set and remove write to the table first and then
 * mirror the change into the map. get and containsKey read only the map, so they reflect stored
 * values only after init has run in this process.
 */
package com.fenlanix.android.core.tools;

import android.content.Context;

import com.fenlanix.android.core.bean.SettingBean;
import com.fenlanix.android.core.db.SQLiteClient;
import com.fenlanix.android.core.db.SQLiteClientFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Setting {

    public static Map<String, String> map;

    static {
        map = Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Adds every row's name and value to the map without clearing it first. A row whose name is
     * already present overwrites the earlier value, and a null query result leaves the map
     * unchanged.
     */
    public static void init(Context context) {
        SQLiteClient client = SQLiteClientFactory.getClient(context);
        List<SettingBean> settingList = client.queryForList("select * from setting", SettingBean.class);
        if (settingList == null) {
            return;
        }
        for (SettingBean bean : settingList) {
            map.put(bean.getName(), bean.getValue());
        }
    }

    public static void set(Context context, String key, String value) {
        SQLiteClient client = SQLiteClientFactory.getClient(context);
        SettingBean bean = new SettingBean();
        bean.setName(key);
        bean.setValue(value);
        // replace writes the row keyed by name, so setting an existing key updates its value. The
        // map is updated only after the database call returns.
        client.replace("setting", bean);
        map.put(key, value);
    }

    public static void remove(Context context, String key) {
        SQLiteClient client = SQLiteClientFactory.getClient(context);
        // single quotes are doubled so the key cannot break out of the SQL literal
        client.delete("setting", "name='" + String.valueOf(key).replace("'", "''") + "'");
        map.remove(key);
    }

    public static boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public static String get(String key) {
        return map.get(key);
    }
}
