package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * SMUDEApi's calls (sign-in, password reset, states, cities, locations, zones, push tokens) from the
 * users and places in a data file (stubs/backend/data.json).
 * Run: java backend.BackendServer PORT [DATA_FILE]
 */
public class BackendServer {

    private final JsonObject data;
    private final Map<String, String> pushTokens = new ConcurrentHashMap<String, String>();
    private final HttpServer server;

    public BackendServer(int port, String dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]),
                args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("backend listening on http://127.0.0.1:" + backend.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The push token registered for a person, or null. */
    public String pushToken(String personId) {
        return pushTokens.get(personId);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonElement answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/signin":
                answer = signin(params.get("loginId"), params.get("password"));
                break;
            case "/resetPassword":
                answer = resetPassword(params.get("userName"), params.get("dob"), "true".equals(params.get("isBirthDate")));
                break;
            case "/states":
                answer = list(data.getAsJsonArray("states"), "cities");
                break;
            case "/cities":
                answer = list(cities(params.get("stateCode")), "locations");
                break;
            case "/locations":
                answer = list(locations(params.get("stateCode"), params.get("cityCode")), "zone");
                break;
            case "/zone":
                answer = zone(params.get("stateCode"), params.get("cityCode"), params.get("lcId"));
                break;
            case "/pushToken":
                pushTokens.put(params.get("personId"), params.get("token"));
                answer = status("Success");
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private JsonElement signin(String loginId, String password) {
        JsonObject user = find(data.getAsJsonArray("users"), "loginName", loginId);
        if (user == null) {
            JsonObject answer = new JsonObject();
            answer.add("error", message("No user with this login id"));
            return answer;
        }
        if ("BLOCKED".equals(user.get("status").getAsString())) {
            JsonObject answer = status("BLOCKED");
            answer.addProperty("statusMessage", "Your account is blocked. Please contact the help desk.");
            return answer;
        }
        if (!user.get("password").getAsString().equals(password)) {
            JsonObject answer = status("Failure");
            answer.addProperty("msg", "Invalid password. Please try again.");
            return answer;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("personId", user.get("personId").getAsString());
        answer.addProperty("loginName", user.get("loginName").getAsString());
        answer.addProperty("programId", user.get("programId").getAsString());
        answer.addProperty("access_token", UUID.randomUUID().toString());
        answer.addProperty("refresh_token", UUID.randomUUID().toString());
        answer.addProperty("expires_in", 3600);
        return answer;
    }

    /** The answer's "User" field holds JSON as text, as the app reads it. */
    private JsonElement resetPassword(String userName, String dob, boolean isBirthDate) {
        JsonObject user = find(data.getAsJsonArray("users"), "loginName", userName);
        JsonObject result;
        if (user == null || (isBirthDate && !user.get("dob").getAsString().equals(dob))) {
            result = status("Fail");
            result.addProperty("message", "No user with these details");
        } else {
            result = status("Pass");
            result.addProperty("message", "A link to reset the password was sent to " + user.get("email").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("User", result.toString());
        return answer;
    }

    private JsonElement zone(String stateCode, String cityCode, String locationCode) {
        JsonObject location = find(locations(stateCode, cityCode), "lcId", locationCode);
        if (location == null) {
            JsonObject answer = new JsonObject();
            answer.add("error", message("No such location"));
            return answer;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("zone", location.get("zone").getAsString());
        return answer;
    }

    private JsonArray cities(String stateCode) {
        JsonObject state = find(data.getAsJsonArray("states"), "stateCode", stateCode);
        return state == null ? new JsonArray() : state.getAsJsonArray("cities");
    }

    private JsonArray locations(String stateCode, String cityCode) {
        JsonObject city = find(cities(stateCode), "cityCode", cityCode);
        return city == null ? new JsonArray() : city.getAsJsonArray("locations");
    }

    /** The entries without the named field, which holds the next level down. */
    private static JsonArray list(JsonArray entries, String nextLevel) {
        JsonArray answer = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject copy = entry.getAsJsonObject().deepCopy();
            copy.remove(nextLevel);
            answer.add(copy);
        }
        return answer;
    }

    private static JsonObject find(JsonArray entries, String key, String value) {
        for (JsonElement entry : entries) {
            JsonObject object = entry.getAsJsonObject();
            if (object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }
}
