/*
 * Keeps login identity, token, login type, user number and a first-start flag in one private
 * preferences store, behind a lazily created shared instance. Every setter writes through commit,
 * so the value is on disk when it returns. clearData blanks the login fields but leaves the
 * first-start flag untouched.
 */
package com.veldalor.archisketch.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    private static SharedPreferences mPreferences;
    private static PreferencesManager mInstance;

    private PreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences("_archisketch", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context opens the store; later calls return the same instance and
     * ignore their context.
     */
    public static PreferencesManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PreferencesManager(context);
        }
        return mInstance;
    }

    public String getLoginId() {
        return mPreferences.getString("login_id", "");
    }

    public void setLoginId(String id) {
        mPreferences.edit().putString("login_id", id).commit();
    }

    public String getLoginToken() {
        return mPreferences.getString("login_token", "");
    }

    public void setLoginToken(String token) {
        mPreferences.edit().putString("login_token", token).commit();
    }

    /**
     * Reads false until setFirstStartDone runs, and nothing here resets it.
     */
    public boolean isFirstStartDone() {
        return mPreferences.getBoolean("first_start", false);
    }

    public void setFirstStartDone() {
        mPreferences.edit().putBoolean("first_start", true).commit();
    }

    public int getLoginType() {
        // Defaults to 1 when never set, but clearData stores 0, so after a clear this reads 0.
        return mPreferences.getInt("typ_login", 1);
    }

    public void setLoginType(int type) {
        mPreferences.edit().putInt("typ_login", type).commit();
    }

    public int getPID() {
        return mPreferences.getInt("pid_user", 0);
    }

    public void setPID(int pid) {
        mPreferences.edit().putInt("pid_user", pid).commit();
    }

    public void clearData() {
        setLoginId("");
        setLoginToken("");
        setLoginType(0);
        setPID(0);
    }
}
