/*
 * Singleton that exposes the data version, the auto sync flag and the first full sync timestamp
 * through the cached helpers of BasePreferenceManager. It is built on the application instance on
 * first use, so every caller shares one cache.
 */
package com.caldalia.diarynotes.manager;

import android.content.Context;

import com.caldalia.diarynotes.MainApplication;

public class UserPreferenceManager extends BasePreferenceManager {
  private static UserPreferenceManager instance;

  private UserPreferenceManager(Context context) {
    super(context);
  }

  public static UserPreferenceManager getInstance() {
    // The outer check skips locking once the instance exists; the inner check, inside the lock,
    // stops two threads that both saw null from building two instances.
    if (instance == null) {
      synchronized (UserPreferenceManager.class) {
        if (instance == null)
          instance = new UserPreferenceManager(MainApplication.getInstance());
      }
    }
    return instance;
  }

  public int getDataVersion() {
    // Returns -1 when no version has been stored.
    return getInt("DATA_VERSION", -1);
  }

  public void setDataVersion(int value) {
    putInt("DATA_VERSION", value);
  }

  public boolean getAutoSync() {
    // Defaults to true when the flag has never been set.
    return getBoolean("AUTO_SYNC", true);
  }

  public void setAutoSync(boolean value) {
    putBoolean("AUTO_SYNC", value);
  }

  public long getFirstFullTimestamp() {
    // Returns -1 when no timestamp has been stored.
    return getLong("FIRST_FULL_TIMESTAMP", -1L);
  }

  public void setFirstFullTimestamp(long value) {
    putLong("FIRST_FULL_TIMESTAMP", value);
  }
}
