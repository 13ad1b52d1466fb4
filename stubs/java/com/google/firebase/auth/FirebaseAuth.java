// Stand-in for the Firebase Auth SDK: signs in against the stubs server's /identity endpoints (system property archisketch.server).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Signs in by posting JSON on a daemon thread to the server named in the system property
 * archisketch.server, and keeps the user only in memory, unlike Firebase, which keeps it across
 * app restarts.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public void signOut() {
        mCurrentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            body.put("password", password);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return signIn("/identity/signInWithPassword", body);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject body = new JSONObject();
        try {
            body.put("provider", credential.mProvider);
            body.put("token", credential.mToken);
            // Email always goes as null, so after a credential sign-in getEmail() is null, unlike
            // Firebase, which takes it from the provider account.
            body.put("email", JSONObject.NULL);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return signIn("/identity/signInWithIdp", body);
    }

    // Posts the body on a background thread; the Task completes with the signed-in user or the server's error.
    private Task<AuthResult> signIn(final String path, final JSONObject body) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject reply = post(path, body);
                    mCurrentUser = new FirebaseUser(reply.getString("uid"), reply.isNull("email") ? null : reply.getString("email"),
                            reply.optBoolean("email_verified"), reply.getString("id_token"));
                    source.setResult(new AuthResult());
                } catch (Exception e) {
                    // Failures are ordinary exceptions, such as one messaged "code: message" from
                    // the server's error, not FirebaseAuthException subclasses.
                    source.setException(e);
                }
            }
        }, "firebase-auth");
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        String server = System.getProperty("archisketch.server");
        if (server == null || server.isEmpty())
            throw new IllegalStateException("auth/network-request-failed: archisketch.server is not set");

        HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = is.read(buf)) > 0; ) bytes.write(buf, 0, n);
                }
            }
            String text = bytes.toString("UTF-8");
            if (code == 200) return new JSONObject(text);

            JSONObject error = text.isEmpty() ? null : new JSONObject(text).optJSONObject("error");
            if (error == null) throw new Exception("auth/internal-error: HTTP " + code);
            throw new Exception(error.optString("code") + ": " + error.optString("message"));
        } finally {
            conn.disconnect();
        }
    }
}
