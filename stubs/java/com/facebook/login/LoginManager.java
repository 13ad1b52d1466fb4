// Stand-in for the Facebook SDK: the login screen is an Intent with ACTION_LOGIN started for REQUEST_CODE; its result Intent carries the account (extras below).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.stub.LOGIN";
    public static final int REQUEST_CODE = 0xFB00;
    public static final String EXTRA_PERMISSIONS = "permissions";
    // Result extras: the account's id and access token, its profile fields, or an error message.
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LAST_NAME = "last_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PICTURE = "picture";
    public static final String EXTRA_ERROR = "error";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A manager not made by CallbackManager.Factory fails the cast with ClassCastException here,
     * where the SDK throws FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (data != null && data.hasExtra(EXTRA_ERROR))
                    callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                else if (resultCode != Activity.RESULT_OK || data == null)
                    callback.onCancel();
                else if (data.getStringExtra(EXTRA_TOKEN) == null || data.getStringExtra(EXTRA_USER_ID) == null)
                    callback.onError(new FacebookException("Login result carries no access token"));
                else {
                    // The token is not made the current access token, as the SDK does on a
                    // successful login.
                    AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), account(data));
                    callback.onSuccess(new LoginResult(token));
                }
                return true;
            }
        });
    }

    /**
     * Empty in this stub; the SDK's logOut clears the current access token and profile.
     */
    public void logOut() {
    }

    // The account as the Graph API shapes it: id, the fields present, picture as {"data":{"url":..}}.
    private static JSONObject account(Intent data) {
        try {
            JSONObject account = new JSONObject().put("id", data.getStringExtra(EXTRA_USER_ID));
            for (String key : new String[]{EXTRA_NAME, EXTRA_FIRST_NAME, EXTRA_LAST_NAME, EXTRA_EMAIL}) {
                if (data.getStringExtra(key) != null) account.put(key, data.getStringExtra(key));
            }
            if (data.getStringExtra(EXTRA_PICTURE) != null)
                account.put("picture", new JSONObject().put("data", new JSONObject().put("url", data.getStringExtra(EXTRA_PICTURE))));
            return account;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
