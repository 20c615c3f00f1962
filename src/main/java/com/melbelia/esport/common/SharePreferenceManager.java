/*
 * Static wrapper over private SharedPreferences files, each chosen by name on every call. init
 * must run first, because each method opens its file through the stored context and would
 * otherwise throw a NullPointerException. Plain values are stored as booleans or strings. Whole
 * objects are stored as Gson JSON under their class's full name, so a file holds at most one
 * object per class.
 */
package com.melbelia.esport.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

/**
 * SharedPreferences 管理：按文件名存取单个值；对象以 Gson JSON 保存，键为对象的类名。
 * 使用前由 Application 调用 {@link #init(Context)}。
 */
public class SharePreferenceManager {

    private static Context mContext;

    public static void init(Context context) {
        // The application context is kept so that a passed-in Activity is not held by this static
        // field.
        mContext = context.getApplicationContext();
    }

    private static SharedPreferences getPreferences(String name) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 读取一个值，默认值为 Boolean 时按布尔值读取，否则按字符串读取
     *
     * @param name         文件名
     * @param key          键
     * @param defaultValue 没有保存过时返回的值
     */
    public static Object getSharePreferenceValue(String name, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(name);
        // The default's type picks the getter. A key saved as the other type makes
        // SharedPreferences throw ClassCastException, so the default must match the saved kind.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // Other defaults are read as their toString() text, so 5 becomes "5", and the result is
        // always a String or null.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 保存一个值，Boolean 按布尔值保存，其余按字符串保存
     */
    public static void saveBatchSharedPreference(String name, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(name).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value removes the key. apply() updates memory at once and writes to disk in
            // the background.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 以 JSON 保存对象，键为对象的类名
     */
    public static void saveObject(String name, Object object) {
        // Saving a second object of the same class into the same file replaces the first one.
        getPreferences(name).edit()
                .putString(object.getClass().getName(), new Gson().toJson(object))
                .apply();
    }

    /**
     * 把 {@link #saveObject} 保存的内容读回到传入的对象中；没有保存过则对象不变
     */
    public static void getObject(String name, final Object object) {
        String json = getPreferences(name).getString(object.getClass().getName(), null);
        if (json == null) {
            return;
        }
        // The creator hands Gson the caller's object instead of a new one, so the saved fields are
        // written into it, while fields missing from the JSON keep their current values. fromJson
        // returns that same object, so its result is not needed.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(object.getClass(), new InstanceCreator<Object>() {
                    @Override
                    public Object createInstance(Type type) {
                        return object;
                    }
                })
                .create();
        gson.fromJson(json, object.getClass());
    }

    /**
     * 清空一个文件中的所有内容
     */
    public static void clean(String name) {
        getPreferences(name).edit().clear().apply();
    }
}
