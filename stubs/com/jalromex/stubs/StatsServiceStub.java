// Stand-in for the web service at api.statsservice.example that WS_Rest_DP calls (not available
// here); a sign-in and licence server is not rebuilt. A plain HTTP server (JDK classes only) that
// answers the seven calls in the form WS_Rest_DP and its callers read:
//   POST /api/User/RegisterNewUser   {"Username","Password"} -> {"LoginStatus":"490"}, or ErrorCode 441 for a known e-mail
//   POST /token                      grant_type=password&username=&password= -> {"access_token","token_type":"bearer"}, or {"error":"invalid_grant"}
//   POST /api/Login                  {"username","Password"} -> {"LoginStatus":"400"}, or ErrorCode 430
//   POST /api/User/RememberPassword?email= -> {"Message"} for a known e-mail, or ErrorCode 450 (it sends no mail)
//   POST /api/Licenze/{CreateFreeLicense|Activate|Check}/EssentialStats -> always ErrorCode 403 (refused)
// Users live in memory: those given on start ("email:password") and those registered since, with the
// password the registration sent.
// Run: java -cp target/classes com.jalromex.stubs.StatsServiceStub [port] [email:password ...]
package com.jalromex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsServiceStub {

    private static HttpServer server;
    private static final Map<String, String> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                java.util.Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println("StatsServiceStub on http://127.0.0.1:" + port + " (run the app with -Dstatsservice.url=http://127.0.0.1:" + port + ")");
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) with the users given as "email:password"; returns the bound port. */
    public static synchronized int start(int port, String... knownUsers) throws IOException {
        stop();
        users.clear();
        for (String u : knownUsers) {
            int c = u.indexOf(':');
            users.put(u.substring(0, c), u.substring(c + 1));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StatsServiceStub::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, "{\"Message\":\"Method not allowed\"}");
            return;
        }
        switch (path) {
            case "/api/User/RegisterNewUser": {
                String user = jsonString(body, "Username"), pwd = jsonString(body, "Password");
                if (user == null || user.isEmpty() || pwd == null) reply(ex, 400, error("491", "Registration failed"));
                else if (users.putIfAbsent(user, pwd) != null) reply(ex, 400, error("441", "Mail already used"));
                else reply(ex, 200, "{\"LoginStatus\":\"490\"}");
                break;
            }
            case "/token": {
                Map<String, String> form = form(body);
                if (!"password".equals(form.get("grant_type"))) reply(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
                else if (!known(form.get("username"), form.get("password"))) reply(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"The user name or password is incorrect.\"}");
                else reply(ex, 200, "{\"access_token\":\"" + UUID.randomUUID() + "\",\"token_type\":\"bearer\",\"expires_in\":86399}");
                break;
            }
            case "/api/Login":
                if (known(jsonString(body, "username"), jsonString(body, "Password"))) reply(ex, 200, "{\"LoginStatus\":\"400\"}");
                else reply(ex, 400, error("430", "Wrong credentials"));
                break;
            case "/api/User/RememberPassword": {
                String email = form(ex.getRequestURI().getRawQuery()).get("email");
                if (email != null && users.containsKey(email)) reply(ex, 200, "{\"Message\":\"Password reminder accepted\"}");
                else reply(ex, 400, error("450", "Mail not found"));
                break;
            }
            case "/api/Licenze/CreateFreeLicense/EssentialStats":
            case "/api/Licenze/Activate/EssentialStats":
            case "/api/Licenze/Check/EssentialStats":
                reply(ex, 403, error("403", "License refused"));
                break;
            default:
                reply(ex, 404, "{\"Message\":\"No such resource\"}");
        }
    }

    private static boolean known(String user, String pwd) {
        return user != null && pwd != null && pwd.equals(users.get(user));
    }

    private static String error(String code, String message) {
        return "{\"ErrorCode\":\"" + code + "\",\"Message\":\"" + message + "\"}";
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Fields of a form-encoded string (a body or a query); null gives none. */
    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            int e = pair.indexOf('=');
            if (e > 0) m.put(URLDecoder.decode(pair.substring(0, e), "UTF-8"), URLDecoder.decode(pair.substring(e + 1), "UTF-8"));
        }
        return m;
    }

    /** The string value of key in a flat JSON object, unescaped; null when absent. */
    private static String jsonString(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) return null;
        String v = m.group(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c != '\\') { sb.append(c); continue; }
            char e = v.charAt(++i);
            switch (e) {
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u': sb.append((char) Integer.parseInt(v.substring(i + 1, i + 5), 16)); i += 4; break;
                default: sb.append(e);
            }
        }
        return sb.toString();
    }
}
