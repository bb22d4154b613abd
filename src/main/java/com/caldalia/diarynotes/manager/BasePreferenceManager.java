/*
 * Provides typed read and write helpers over one private preferences file, with an in-memory map
 * in front so repeated reads skip the preferences lookup. Each put stores the value in the map
 * first and then applies it to preferences, so a later get returns the new value at once. Each get
 * checks the map, then falls back to the stored value or the given default, and caches what it
 * returns. Subclasses call these protected helpers with their own keys.
 */
package com.caldalia.diarynotes.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePreferenceManager {
  /**
   * Holds every key read or written here; a key must keep the same typed helper, or the cast in
   * the getter throws ClassCastException, for example after putInt then getBoolean on one key.
   */
  private final Map<String, Object> cache;
  private final SharedPreferences sharedPreferences;

  public BasePreferenceManager(Context context) {
    // Taking the application context means a passed Activity is not kept by this object.
    this.sharedPreferences = context.getApplicationContext().getSharedPreferences(Constants.PERFERENCE_NAME, Context.MODE_PRIVATE);
    this.cache = new HashMap<>();
  }

  protected SharedPreferences getSharedPreferences() {
    return this.sharedPreferences;
  }

  protected void putBoolean(String key, boolean value) {
    this.cache.put(key, Boolean.valueOf(value));
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putBoolean(key, value);
    // apply updates the in-memory preferences at once and writes to disk in the background,
    // without reporting failure.
    editor.apply();
  }

  protected boolean getBoolean(String key, boolean defValue) {
    if (this.cache.containsKey(key)) {
      Boolean cached = (Boolean) this.cache.get(key);
      if (cached != null)
        return cached.booleanValue();
    }
    // The stored value, or the default when the key is absent, is cached, so a later call with
    // another default still returns the first result: getBoolean(k, true) on a missing key, then
    // getBoolean(k, false), returns true.
    boolean bool = getSharedPreferences().getBoolean(key, defValue);
    this.cache.put(key, Boolean.valueOf(bool));
    return bool;
  }

  protected void putInt(String key, int value) {
    this.cache.put(key, Integer.valueOf(value));
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putInt(key, value);
    editor.apply();
  }

  protected int getInt(String key, int defValue) {
    if (this.cache.containsKey(key)) {
      Integer integer = (Integer) this.cache.get(key);
      if (integer != null)
        return integer.intValue();
    }
    defValue = getSharedPreferences().getInt(key, defValue);
    this.cache.put(key, Integer.valueOf(defValue));
    return defValue;
  }

  protected void putLong(String key, long value) {
    this.cache.put(key, Long.valueOf(value));
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putLong(key, value);
    editor.apply();
  }

  protected long getLong(String key, long defValue) {
    if (this.cache.containsKey(key)) {
      Long cached = (Long) this.cache.get(key);
      if (cached != null)
        return cached.longValue();
    }
    defValue = getSharedPreferences().getLong(key, defValue);
    this.cache.put(key, Long.valueOf(defValue));
    return defValue;
  }

  protected void putString(String key, String value) {
    this.cache.put(key, value);
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putString(key, value);
    editor.apply();
  }

  protected String getString(String key, String defValue) {
    // Unlike the other getters, a cached null is returned as is, so once null is stored or
    // defaulted for a key, later calls return null whatever default they pass.
    if (this.cache.containsKey(key))
      return (String) this.cache.get(key);
    SharedPreferences preferences = getSharedPreferences();
    defValue = preferences.getString(key, defValue);
    this.cache.put(key, defValue);
    return defValue;
  }

  protected void putFloat(String key, float value) {
    this.cache.put(key, Float.valueOf(value));
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putFloat(key, value);
    editor.apply();
  }

  protected float getFloat(String key, float defValue) {
    if (this.cache.containsKey(key)) {
      Float cached = (Float) this.cache.get(key);
      if (cached != null) {
        return cached.floatValue();
      }
    }
    defValue = getSharedPreferences().getFloat(key, defValue);
    this.cache.put(key, Float.valueOf(defValue));
    return defValue;
  }
}
