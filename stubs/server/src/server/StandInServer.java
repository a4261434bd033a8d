/*
 * Each request runs through the synchronized handle, which decodes a URL-encoded form body, issues
 * a fresh session cookie when the Cookie header is missing or unknown, and dispatches on the path.
 * Register and device delete change the seeded arrays in memory only. JSON replies carry ok and
 * msg, plus data on success.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's back-end server, which can't be had here: answers the paths the app
 * sends, from users, friends, groups and devices that start from a JSON seed, and hands out a
 * session cookie. Run: StandInServer seed.json [port], port 18080 by default.
 */
public class StandInServer {
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonArray users;
    private final JsonArray friends;
    private final JsonArray groups;
    private final JsonArray devices;
    private final Set<String> sessions = new HashSet<>();
    private int lastChatlinkid;

    public StandInServer(String seedJson, int port) throws IOException {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        friends = seed.getAsJsonArray("friends");
        groups = seed.getAsJsonArray("groups");
        devices = seed.getAsJsonArray("devices");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new StandInServer(Files.readString(Path.of(args[0])), args.length > 1 ? Integer.parseInt(args[1]) : 18080);
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null || !sessions.contains(cookie)) {
            cookie = "tio_session=" + UUID.randomUUID();
            sessions.add(cookie);
            exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/; HttpOnly");
        }
        JsonObject answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/appinsert/useragreement.html":
                send(exchange, 200, "text/html", "<html><body><h1>服务协议</h1></body></html>");
                return;
            case "/appinsert/privacy.html":
                send(exchange, 200, "text/html", "<html><body><h1>隐私政策</h1></body></html>");
                return;
            case "/mytio/register.tio_x":
                answer = register(form);
                break;
            case "/mytio/user/deviceList.tio_x":
                answer = answer(null, devices);
                break;
            case "/mytio/user/deviceDelete.tio_x":
                boolean removed = devices.asList().removeIf(d -> d.getAsJsonObject().get("id").getAsString().equals(form.get("id")));
                answer = removed ? answer(null, null) : failure("设备不存在");
                break;
            case "/mytio/chat/mailList.tio_x":
                answer = mailList(form.get("mode"), form.getOrDefault("searchkey", ""));
                break;
            case "/mytio/chat/batchSend/create.tio_x":
                JsonObject created = new JsonObject();
                created.addProperty("chatlinkid", String.valueOf(++lastChatlinkid));
                answer = answer(null, created);
                break;
            default:
                send(exchange, 404, "text/plain", "not found");
                return;
        }
        send(exchange, 200, "application/json", gson.toJson(answer));
    }

    private JsonObject register(Map<String, String> form) {
        String account = form.get("loginname");
        if (account == null || form.get("nick") == null || form.get("pwd") == null) {
            return failure("账号、昵称和密码不能为空");
        }
        for (JsonElement user : users) {
            if (account.equals(user.getAsJsonObject().get("account").getAsString())) {
                return failure("账号 " + account + " 已被注册");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("nick", form.get("nick"));
        user.addProperty("pwd", form.get("pwd"));
        users.add(user);
        return answer("账号 " + account + " 注册成功", null);
    }

    /** Mode 1 gives the friends whose nick or remark name holds the key, mode 2 the groups whose name does. */
    private JsonObject mailList(String mode, String key) {
        boolean friendMode = "1".equals(mode);
        if (!friendMode && !"2".equals(mode)) {
            return failure("未知的 mode：" + mode);
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : friendMode ? friends : groups) {
            for (String field : friendMode ? new String[]{"nick", "remarkname"} : new String[]{"name"}) {
                JsonElement value = item.getAsJsonObject().get(field);
                if (value != null && value.getAsString().contains(key)) {
                    found.add(item);
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add(friendMode ? "friends" : "groups", found);
        return answer(null, data);
    }

    private static JsonObject answer(String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", false);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
