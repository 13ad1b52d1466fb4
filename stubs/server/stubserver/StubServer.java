// Stand-in for the app's server (member API, upload gateway, identity for the Firebase Auth
// stand-in, object storage for the S3 stand-in, and a mail outbox), keeping everything in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Answers every request through one synchronized serve method, so its maps and the outbox change
 * one request at a time, and keeps all state in memory, which is lost when the process ends.
 * Accounts made through the member API are what the identity endpoints check. Mails are not
 * delivered; they are printed and kept for outbox() or GET /outbox.
 */
public class StubServer {
    private static final String API = "/archi_sketch/restapi";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] PF_TEXT = {"name_first", "name_last", "lv_mem", "country", "back_uri", "homepage", "introduce"};

    /** A mail the server "sent": printed to the log and kept in the outbox. */
    public static class Mail {
        public final String to, subject, link;

        Mail(String to, String subject, String link) {
            this.to = to;
            this.subject = subject;
            this.link = link;
        }

        @Override
        public String toString() {
            return "MAIL to=" + to + " subject=\"" + subject + "\" link=" + link;
        }
    }

    private static class Account {
        int pid;
        String pw, uid;
        int typLogin;
        boolean verified;
        JsonObject user, pf;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Account> byId = new HashMap<>();
    private final Map<Integer, Account> byPid = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();      // server token -> id
    private final Map<String, String> idpUids = new HashMap<>();       // provider + token -> uid
    private final Map<String, String> verifyLinks = new HashMap<>();   // code -> id
    private final Map<String, String> resetLinks = new HashMap<>();    // code -> id
    private final Map<String, byte[]> storage = new HashMap<>();
    private final Map<Integer, List<JsonObject>> plans = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private int nextPid = 1;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Stubs server cannot listen on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized List<Mail> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The plans the upload gateway kept for this pid, as uploaded. */
    public synchronized List<JsonObject> plans(int pid) {
        return new ArrayList<>(plans.getOrDefault(pid, new ArrayList<>()));
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stubs server listening on " + server.url());
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/") && !path.startsWith("/storage/"))
            path = path.substring(0, path.length() - 1);
        try {
            if (path.startsWith("/storage/")) {
                storage(ex, method, path.substring("/storage/".length()));
                return;
            }
            if (path.startsWith("/verify/") && method.equals("GET")) {
                openVerifyLink(ex, path.substring("/verify/".length()));
                return;
            }
            if (path.startsWith("/reset/") && method.equals("GET")) {
                String id = resetLinks.get(path.substring("/reset/".length()));
                text(ex, id == null ? 404 : 200, id == null ? "Unknown link" : "Password reset opened for " + id);
                return;
            }
            String route = method + " " + path;
            switch (route) {
                case "POST " + API + "/user/register": json(ex, 200, register(body(ex), false)); break;
                case "POST " + API + "/user/oauth_register": json(ex, 200, register(body(ex), true)); break;
                case "PUT " + API + "/user/login": json(ex, 200, login(body(ex), false)); break;
                case "PUT " + API + "/user/oauth_login": json(ex, 200, login(body(ex), true)); break;
                case "GET " + API + "/user/checkid": json(ex, 200, checkId(query(ex, "id"))); break;
                case "GET " + API + "/user/resetpw": json(ex, 200, resetPw(query(ex, "email"))); break;
                case "POST " + API + "/user/verify_email": json(ex, 200, verifyEmail(body(ex))); break;
                case "GET " + API + "/user/get_detail": json(ex, 200, detail(query(ex, "pid"))); break;
                case "PUT " + API + "/user_pf/update": updateProfile(ex); break;
                case "POST /beta/tranform/togen2": upload(ex); break;
                case "POST /identity/signInWithPassword": signInWithPassword(ex); break;
                case "POST /identity/signInWithIdp": signInWithIdp(ex); break;
                case "GET /outbox": json(ex, 200, gson.toJsonTree(outbox)); break;
                default: json(ex, 404, error(404, "request/not-found", "No endpoint " + route));
            }
        } catch (RuntimeException e) {
            json(ex, 400, error(400, "request/bad-request", String.valueOf(e.getMessage())));
        }
    }

    // ---- member API ----

    private JsonObject register(JsonObject req, boolean oauth) {
        JsonObject user = obj(req, "user"), auth = obj(req, "user_auth"), pf = obj(req, "user_pf");
        String id = str(user, "id");
        if (id == null || !EMAIL.matcher(id).matches())
            return error(400, "auth/invalid-email", "The email address is badly formatted.");
        if (byId.containsKey(id))
            return error(400, "auth/email-already-in-use", "The email address is already in use by another account.");
        Account acc = new Account();
        acc.typLogin = auth.has("typ_login") ? auth.get("typ_login").getAsInt() : 1;
        if (oauth) {
            acc.uid = str(auth, "uid");
            if (acc.uid == null) return error(400, "auth/invalid-credential", "The provider account id is missing.");
            acc.verified = true;
        } else {
            acc.pw = str(auth, "pw");
            if (acc.pw == null || acc.pw.isEmpty()) return error(400, "auth/missing-password", "A password is required.");
            acc.uid = "uid-" + UUID.randomUUID();
        }
        acc.pid = nextPid++;
        String now = now();
        acc.user = user.deepCopy();
        acc.user.addProperty("pid_user", acc.pid);
        acc.user.addProperty("uri_user", "none");
        acc.user.addProperty("date_creation", now);
        acc.user.addProperty("date_update", now);
        if (!acc.user.has("user_type")) acc.user.addProperty("user_type", 0);
        acc.pf = pf.deepCopy();
        acc.pf.addProperty("uri_user", "none");
        profile(acc.pf, acc.pid);
        byId.put(id, acc);
        byPid.put(acc.pid, acc);
        JsonObject ok = ok();
        ok.addProperty("pid_user", acc.pid);
        return ok;
    }

    /** user/login (id, pw) or user/oauth_login (typ_login, id, uid, token): a new session token. */
    private JsonObject login(JsonObject req, boolean oauth) {
        Account acc = byId.get(str(req, "id"));
        if (acc == null)
            return error(400, "auth/user-not-found", "There is no user record corresponding to this identifier.");
        if (oauth ? !acc.uid.equals(str(req, "uid")) : acc.pw == null || !acc.pw.equals(str(req, "pw")))
            return error(400, oauth ? "auth/invalid-credential" : "auth/wrong-password",
                    oauth ? "The uid does not belong to this account." : "The password is invalid.");
        String token = "tok-" + UUID.randomUUID();
        sessions.put(token, str(req, "id"));
        JsonObject results = new JsonObject();
        results.addProperty("typ_login", acc.typLogin);
        results.addProperty("uid", acc.uid);
        results.addProperty("email_verified", acc.verified);
        results.add("user", acc.user);
        results.add("user_pf", acc.pf);
        results.addProperty("token", token);
        JsonObject ok = ok();
        ok.add("results", results);
        return ok;
    }

    private JsonObject checkId(String id) {
        if (id != null && byId.containsKey(id))
            return error(1150, "auth/email-already-in-use", "The id " + id + " is already registered.");
        return ok();
    }

    private JsonObject resetPw(String email) {
        if (email == null || !EMAIL.matcher(email).matches())
            return error(400, "auth/invalid-email", "The email address is badly formatted.");
        if (!byId.containsKey(email))
            return error(400, "auth/user-not-found", "There is no user record corresponding to this e-mail.");
        String code = UUID.randomUUID().toString();
        resetLinks.put(code, email);
        sendMail(email, "Reset your password", url() + "/reset/" + code);
        return ok();
    }

    private JsonObject verifyEmail(JsonObject req) {
        String id = str(req, "id");
        Account acc = byId.get(id);
        if (acc == null)
            return error(400, "auth/user-not-found", "There is no user record corresponding to this identifier.");
        if (acc.pw == null || !acc.pw.equals(str(req, "pw")))
            return error(400, "auth/wrong-password", "The password is invalid.");
        String code = UUID.randomUUID().toString();
        verifyLinks.put(code, id);
        sendMail(id, "Verify your e-mail address", url() + "/verify/" + code);
        return ok();
    }

    private void openVerifyLink(HttpExchange ex, String code) throws IOException {
        Account acc = byId.get(verifyLinks.get(code));
        if (acc == null) {
            text(ex, 404, "Unknown link");
            return;
        }
        acc.verified = true;
        text(ex, 200, "E-mail " + str(acc.user, "id") + " verified");
    }

    private JsonObject detail(String pid) {
        Account acc = pid == null ? null : byPid.get(Integer.valueOf(pid));
        if (acc == null)
            return error(404, "auth/user-not-found", "There is no user with pid " + pid + ".");
        JsonObject results = new JsonObject();
        results.add("user", acc.user);
        results.add("user_pf", acc.pf);
        JsonObject ok = ok();
        ok.add("results", results);
        return ok;
    }

    private void updateProfile(HttpExchange ex) throws IOException {
        String id = ex.getRequestHeaders().getFirst("id");
        String token = ex.getRequestHeaders().getFirst("token");
        Account acc = byId.get(id);
        if (acc == null || token == null || !id.equals(sessions.get(token))) {
            json(ex, 401, error(401, "auth/invalid-session", "No live session for this id and token."));
            return;
        }
        JsonObject pf = obj(body(ex), "user_pf").deepCopy();
        acc.pf = profile(pf, acc.pid);
        acc.user.addProperty("uri_user", str(acc.pf, "uri_user"));
        acc.user.addProperty("date_update", now());
        json(ex, 200, ok());
    }

    /** Fills a profile's text fields that came without a value, so every field holds a string. */
    private JsonObject profile(JsonObject pf, int pid) {
        pf.addProperty("pid_user", pid);
        for (String key : PF_TEXT)
            if (str(pf, key) == null) pf.addProperty(key, "");
        if (str(pf, "uri_user") == null) pf.addProperty("uri_user", "none");
        return pf;
    }

    // ---- upload gateway ----

    private void upload(HttpExchange ex) throws IOException {
        JsonObject plan = body(ex);
        JsonElement pid = plan.get("pid_user");
        if (pid == null || pid.isJsonNull()) {
            json(ex, 400, error(400, "upload/missing-pid", "The plan names no pid."));
            return;
        }
        if (!byPid.containsKey(pid.getAsInt())) {
            json(ex, 404, error(404, "upload/user-not-found", "There is no user with pid " + pid + "."));
            return;
        }
        plans.computeIfAbsent(pid.getAsInt(), k -> new ArrayList<>()).add(plan);
        JsonObject ok = ok();
        ok.addProperty("count", plans.get(pid.getAsInt()).size());
        json(ex, 200, ok);
    }

    // ---- identity for the Firebase Auth stand-in ----

    private void signInWithPassword(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        Account acc = byId.get(str(req, "email"));
        if (acc == null) {
            json(ex, 400, error(400, "auth/user-not-found", "There is no user record corresponding to this identifier."));
        } else if (acc.pw == null || !acc.pw.equals(str(req, "password"))) {
            json(ex, 400, error(400, "auth/wrong-password", "The password is invalid or the user does not have a password."));
        } else {
            json(ex, 200, identity(acc.uid, str(req, "email"), acc.verified));
        }
    }

    private void signInWithIdp(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String provider = str(req, "provider"), token = str(req, "token");
        if (provider == null || token == null) {
            json(ex, 400, error(400, "auth/invalid-credential", "The provider credential is missing."));
            return;
        }
        // A uid is kept per provider-and-token pair, so the same provider account signing in with
        // a new token gets a new uid, unlike Firebase, where a provider account keeps one uid.
        String uid = idpUids.computeIfAbsent(provider + " " + token, k -> "uid-" + UUID.randomUUID());
        json(ex, 200, identity(uid, str(req, "email"), true));
    }

    private JsonObject identity(String uid, String email, boolean verified) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("email", email);
        o.addProperty("email_verified", verified);
        // The ID token is a random string, not the signed JWT that Firebase issues.
        o.addProperty("id_token", "idt-" + UUID.randomUUID());
        return o;
    }

    // ---- object storage for the S3 stand-in ----

    private void storage(HttpExchange ex, String method, String key) throws IOException {
        // Only PUT and GET of a whole object by key are served, with no delete, listing or
        // metadata, unlike S3.
        if (method.equals("PUT")) {
            storage.put(key, ex.getRequestBody().readAllBytes());
            json(ex, 200, ok());
        } else if (!method.equals("GET")) {
            json(ex, 405, error(405, "storage/bad-method", method + " is not served on storage"));
        } else if (storage.containsKey(key)) {
            send(ex, 200, "application/octet-stream", storage.get(key));
        } else {
            json(ex, 404, error(404, "storage/not-found", "No object " + key));
        }
    }

    // ---- helpers ----

    private void sendMail(String to, String subject, String link) {
        Mail mail = new Mail(to, subject, link);
        outbox.add(mail);
        System.out.println(mail);
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        return o;
    }

    private static JsonObject error(int status, String code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("error", err);
        return o;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement e = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
        if (!e.isJsonObject()) throw new IllegalArgumentException("The body is not a JSON object.");
        return e.getAsJsonObject();
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name))
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void json(HttpExchange ex, int code, JsonElement reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange ex, int code, String reply) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
