// Stand-in for the Facebook SDK: the access token of a login, with the signed-in account's fields the Graph "me" request answers from.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken sCurrent;

    private final String mToken;
    final JSONObject mAccount;

    public AccessToken(String token, JSONObject account) {
        mToken = token;
        mAccount = account;
    }

    public String getToken() {
        return mToken;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }
}
