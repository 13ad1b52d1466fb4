// Stand-in for the Facebook SDK: the Graph "me" request, answered on the main looper from the token's account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    // Answers with the requested "fields" (modifiers such as ".type(large)" dropped) the account has.
    public void executeAsync() {
        // This answers without any network call and returns nothing, where the SDK's executeAsync
        // sends the request and returns its async task.
        final JSONObject me = new JSONObject();
        String fields = mParameters.getString("fields", "id,name");
        try {
            for (String field : fields.split(",")) {
                String name = field.trim().split("[.{]")[0];
                if (mToken.mAccount.has(name)) me.put(name, mToken.mAccount.get(name));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(me, new GraphResponse());
            }
        });
    }
}
