// Stand-in for the Facebook SDK: the access token of a login, with the signed-in account's fields the Graph "me" request answers from.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private final String mToken;
    final JSONObject mAccount;

    public AccessToken(String token, JSONObject account) {
        mToken = token;
        mAccount = account;
    }

    public String getToken() {
        return mToken;
    }
}
