/*
 * Reads and writes key-value settings in one SharedPreferences file, choosing the path on each
 * call from the current process name. In the process with the fixed name the file is used
 * directly. In every other process, or when the name is null, the call goes through
 * SPContentProvider. Objects are stored as Base64 text of Java serialization. Every call resolves
 * the process name through AppUtils first, and getInstance hands out one shared instance.
 */
package app.util2;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.normerex.cat_practice.utils.SPContentProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import common.AppContext;
import logging.Logger;
import app.record.RecordWriterFactory;

public class SpManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile SpManager instance;
    /**
     * Read at construction, so AppContext.get() must return a context before the first getInstance
     * call.
     */
    public final SharedPreferences prefs = AppContext.get().getSharedPreferences("sp_ai_practice", 0);

    public static SpManager getInstance() {
        if (instance == null) {
            synchronized (SpManager.class) {
                if (instance == null) {
                    instance = new SpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Provider reads go through insert. The values carry a type code, the key and the default, and
     * the result comes back as the text after SPContentProvider.prefixLength in the returned Uri.
     * Type 2 is sent with booleans, 3 with longs, 4 with ints and 5 for removal. A throwing insert
     * or a null Uri returns the default.
     */
    public Boolean getBoolean(String key, Boolean defaultValue) {
        // Only the process named exactly "com.normerex.cat_practice" reads the file directly. Any other
        // name, or null, goes through the provider, because SharedPreferences does not sync across
        // processes.
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            return prefs.getBoolean(key, defaultValue);
        } else {
            Uri insert;
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(2));
            values.put("key", key);
            values.put("value", defaultValue);
            try {
                insert = AppContext.get().getContentResolver().insert(SPContentProvider.contentUri, values);
            } catch (Exception e) {
                return defaultValue;
            }
            // For example, if the Uri text after the prefix is "true" in any case, the result is
            // true; any other text gives false.
            return insert != null ? Boolean.valueOf(insert.toString().substring(SPContentProvider.prefixLength)) : defaultValue;
        }

    }

    public int getInt(String key, int defaultValue) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            return prefs.getInt(key, defaultValue);
        } else {
            Uri insert;
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(4));
            values.put("key", key);
            values.put("value", Integer.valueOf(defaultValue));
            try {
                insert = AppContext.get().getContentResolver().insert(SPContentProvider.contentUri, values);
            } catch (Exception e) {
                return defaultValue;
            }
            // The text after the prefix is parsed as a decimal int, so "42" gives 42.
            return insert != null ? Integer.parseInt(insert.toString().substring(SPContentProvider.prefixLength)) : defaultValue;
        }
    }

    public Long getLong(String key, Long defaultValue) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            // In this branch defaultValue is unboxed for prefs.getLong, so it must not be null.
            return prefs.getLong(key, defaultValue);
        } else {
            Uri insert;
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(3));
            values.put("key", key);
            values.put("value", defaultValue);
            try {
                insert = AppContext.get().getContentResolver().insert(SPContentProvider.contentUri, values);
            } catch (Exception e) {
                return defaultValue;
            }
            return insert != null ? Long.valueOf(insert.toString().substring(SPContentProvider.prefixLength)) : defaultValue;
        }
    }

    /**
     * Returns the deserialized object. It returns null when nothing is stored, the stored text is
     * "null" or decoding fails, and decoding failures are logged.
     */
    public Object getObject(String key) {
        String temp;
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            temp = this.prefs.getString(key, null);
        } else {
            temp = SPContentProvider.getValue(key, null);
        }

        try {
            if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(temp, 0));
                return new ObjectInputStream(byteArrayInputStream).readObject();
            }
            return null;
        } catch (Exception e) {
            Logger.log("SPManager", RecordWriterFactory.getStackTraceString(e), "E");
            return null;
        }
    }

    /**
     * Strings come straight from prefs or from SPContentProvider.getValue, with def as the
     * fallback.
     */
    public String getString(String key, String def) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            return this.prefs.getString(key, def);
        } else {
            return SPContentProvider.getValue(key, def);
        }
    }

    /**
     * Removes login and per-user keys one by one, each through remove2 and so through the same
     * process check, and also clears the in-memory current user.
     */
    public void clearUserData() {
        remove2("uid");
        remove2("uuid");
        remove2("token");
        com.normerex.cat_practice.utils.AppUtils.currentUser = null;
        getInstance().remove2("safe_some");
        getInstance().remove2("safe_phone");
        getInstance().remove2("some");
        remove2("isRegister");
        remove2("app_first_login");
        remove2("is_first_in_photo_recognition");
        remove2("is_first_popup_buy_member_dialog");
        remove2("recognize_type_switch");
        remove2("is_show_perfect_info_bubble");

    }

    /**
     * In the main process, puts are written asynchronously with apply(). In other processes they
     * go through the provider's update, where failures are logged and dropped.
     */
    public void putInt(String key, int value) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt(key, value);
            edit.apply();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(4));
        values.put("key", key);
        values.put("value", Integer.valueOf(value));
        try {
            AppContext.get().getContentResolver().update(SPContentProvider.contentUri, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(String key, Boolean value) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean(key, value);
            edit.apply();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(2));
        values.put("key", key);
        values.put("value", value);
        try {
            AppContext.get().getContentResolver().update(SPContentProvider.contentUri, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putLong(String key, Long value) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putLong(key, value);
            edit.apply();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(3));
        values.put("key", key);
        values.put("value", value);
        try {
            AppContext.get().getContentResolver().update(SPContentProvider.contentUri, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Other processes hand the string to SPContentProvider.setValue instead of building
     * ContentValues.
     */
    public void putString2(String key, String value) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(key, value);
            edit.apply();
            return;
        }
        SPContentProvider.setValue(key, value);
    }

    /**
     * Serializes value with ObjectOutputStream and Base64, the format getObject reads back. The
     * value and everything it references must be Serializable. If serialization fails, temp stays
     * null and null is written under the key.
     */
    public void putObject(String key, Object value) {
        String temp = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            new ObjectOutputStream(byteArrayOutputStream).writeObject(value);
            String str = new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0));
            temp = str;
        } catch (Exception e) {
            Logger.log("SPManager", RecordWriterFactory.getStackTraceString(e), "E");
        }
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            this.prefs.edit().putString(key, temp).apply();
        } else {
            SPContentProvider.setValue(key, temp);
        }
    }

    public void remove2(String key) {
        if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
            this.prefs.edit().remove(key).apply();
            return;
        }
        ContentValues values = new ContentValues();
        // Type 5, with a key and no value, is the removal request to the provider.
        values.put("type", Integer.valueOf(5));
        values.put("key", key);
        try {
            AppContext.get().getContentResolver().update(SPContentProvider.contentUri, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
