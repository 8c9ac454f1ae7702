/*
 * Stand-in for the app's own API server, which can't be had here: a small working server on the JDK's
 * HTTP server with its state in memory. It routes by the paths CallManager computes from Urls, reads the
 * "session"/"token" headers and the encrypted "data" field as CallManager sends them, and answers a fresh
 * 16-character key followed by the JSON encrypted with it (Security).
 */
package apiserver;

import com.elmelin.money.utils.AndroidUtils;
import com.elmelin.money.utils.Security;
import com.elmelin.money.utils.Urls;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    private static final int PAGE_SIZE = 10;
    private static final int LEVELS = 8;

    static class User {
        String id, name, email, phone = "", socialId, type, token, referBy = "";
        String isSignup = "1", isActive = "0", newsFlag = "1", created = now();
        BigDecimal balance = BigDecimal.ZERO, earned = BigDecimal.ZERO;
        List<Map<String, Object>> transactions = new ArrayList<>(), redeems = new ArrayList<>(),
                notifications = new ArrayList<>();
    }

    private final HttpServer server;
    private final Map<String, Integer> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private int nextId = 1001;

    /** Starts the server on the port (0: any free port). */
    public ApiServer(int port) throws IOException {
        byte[][] urls = {Urls.URL_LOGIN, Urls.URL_LOGIN_STEP_TWO, Urls.URL_ADD_COIN, Urls.URL_BALANCE,
                Urls.URL_MAKE_REQUEST, Urls.URL_GET_TRANSACTION, Urls.URL_GET_NOTIFICATION, Urls.URL_USER_ACTIVATE,
                Urls.URL_GET_NETWORK, Urls.URL_GET_QUESTIONS, Urls.URL_GET_DATE, Urls.URL_POST_VOTE,
                Urls.URL_GET_SOCIAL_URL, Urls.URL_GET_TEAM_BY_LEVEL, Urls.URL_HOW_TO_WORK, Urls.URL_EDIT_USER_NEWS_FLAG};
        for (int i = 0; i < urls.length; i++) {
            routes.put(AndroidUtils.requestPath(urls[i]), 10001 + i);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a signed-up, active user who holds the token; returns the user id. */
    public synchronized String addUser(String name, String token) {
        User user = newUser(name, "", "seed-" + token, "g");
        user.token = token;
        user.isSignup = "0";
        user.isActive = "1";
        return user.id;
    }

    /** The news flag that 10016 last stored for the user. */
    public synchronized String newsFlag(String userId) {
        return users.get(userId).newsFlag;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body = "";
        try {
            String path = exchange.getRequestURI().getPath();
            Integer code = routes.get(path.substring(path.lastIndexOf('/') + 1));
            if (path.endsWith("/how-it-works")) {
                body = "<html><body><h1>How it works</h1></body></html>";
            } else if (code == null) {
                status = 404;
            } else {
                Map<String, Object> reply = serve(code, exchange);
                if (reply == null) {
                    status = 404;
                } else {
                    String key = AndroidUtils.getSsn();
                    body = key + Security.encrypt(new Gson().toJson(reply), key);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> serve(int code, HttpExchange exchange) throws IOException {
        if (code == 10011 && "GET".equals(exchange.getRequestMethod())) {
            return reply("1", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        // questions, vote and social links: the app never calls them
        if (!"POST".equals(exchange.getRequestMethod()) || code == 10010 || code == 10012 || code == 10013) {
            return null;
        }
        Map<String, String> form = split(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&");
        Map<String, String> params = split(Security.decrypt(form.get("data"),
                exchange.getRequestHeaders().getFirst("session")), "::");
        if (code == 10001) {
            return login(params);
        }
        User user = null;
        for (User u : users.values()) {
            if (u.token != null && u.token.equals(exchange.getRequestHeaders().getFirst("token"))) {
                user = u;
            }
        }
        if (user == null) {
            return reply("0", "Invalid token. Please login again.");
        }
        Map<String, Object> reply = reply("1", "Success");
        switch (code) {
            case 10002:
                String referBy = params.get("refer_by");
                if (referBy != null && (!users.containsKey(referBy) || referBy.equals(user.id))) {
                    return reply("0", "Invalid referral code.");
                }
                if (referBy != null) {
                    user.referBy = referBy;
                }
                user.phone = params.get("phone");
                user.isSignup = "0";
                return reply;
            case 10003:
                BigDecimal credit = amount(params);
                if (credit == null) {
                    return reply("0", "Invalid amount.");
                }
                user.balance = user.balance.add(credit);
                user.earned = user.earned.add(credit);
                user.transactions.add(0, row("title", params.get("title"), "amount", credit.toPlainString(),
                        "created_date", now()));
                user.notifications.add(0, row("text", params.get("title") + ": " + credit.toPlainString() + " credited.",
                        "created_date", now()));
                return reply("1", credit.toPlainString() + " coins added to your wallet.");
            case 10004:
                reply.put("data", row("balance", user.balance.toPlainString()));
                return reply;
            case 10005:
                BigDecimal redeem = amount(params);
                if (redeem == null) {
                    return reply("0", "Invalid amount.");
                }
                if (redeem.compareTo(user.balance) > 0) {
                    return reply("0", "Insufficient balance.");
                }
                user.balance = user.balance.subtract(redeem);
                user.redeems.add(0, row("number", params.get("number"), "amount", redeem.toPlainString(),
                        "method", params.get("method"), "status", "0", "created_date", now()));
                user.notifications.add(0, row("text", "Redeem request of " + redeem.toPlainString() + " received.",
                        "created_date", now()));
                return reply("1", "Your redeem request is submitted.");
            case 10006:
                List<Map<String, Object>> list = "1".equals(params.get("type")) ? user.redeems : user.transactions;
                int from = Math.min(list.size(), number(params.get("page")) * PAGE_SIZE);
                reply.put("data", list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
                return reply;
            case 10007:
                reply.put("data", user.notifications);
                return reply;
            case 10008:
                user.isActive = params.getOrDefault("is_active", "1");
                return reply;
            case 10009:
                List<Map<String, Object>> team = new ArrayList<>();
                int totalTeam = 0;
                BigDecimal totalEarn = BigDecimal.ZERO;
                for (int level = 1; level <= LEVELS; level++) {
                    List<User> members = members(user, level);
                    BigDecimal earning = BigDecimal.ZERO;
                    for (User member : members) {
                        earning = earning.add(member.earned);
                    }
                    totalTeam += members.size();
                    totalEarn = totalEarn.add(earning);
                    team.add(row("total", String.valueOf(members.size()), "earning", earning.toPlainString()));
                }
                Map<String, Object> network = row("total_team", String.valueOf(totalTeam),
                        "total_earn", totalEarn.toPlainString());
                network.put("team", team);
                reply.put("data", network);
                return reply;
            case 10014:
                List<Map<String, Object>> rows = new ArrayList<>();
                for (User member : members(user, number(params.get("level")))) {
                    rows.add(row("user_id", member.id, "name", member.name, "email", member.email,
                            "created_date", member.created));
                }
                reply.put("data", rows);
                return reply;
            case 10015:
                List<Object> page = new ArrayList<>();
                page.add(row("url", "http://localhost:" + getPort() + "/how-it-works"));
                reply.put("data", page);
                return reply;
            case 10016:
                user.newsFlag = params.getOrDefault("flag", "0");
                return reply;
        }
        return null;
    }

    private Map<String, Object> login(Map<String, String> params) {
        User user = null;
        for (User u : users.values()) {
            if (u.socialId.equals(params.get("social_id")) && u.type.equals(params.get("type"))) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser(params.get("name"), params.get("email"), params.get("social_id"), params.get("type"));
        }
        user.token = UUID.randomUUID().toString();
        Map<String, Object> data = row("user_id", user.id, "name", user.name, "email", user.email,
                "phone", user.phone, "token", user.token, "is_signup", user.isSignup);
        data.put("is_active", user.isActive);
        Map<String, Object> reply = reply("1", "Login successful.");
        reply.put("data", data);
        return reply;
    }

    private User newUser(String name, String email, String socialId, String type) {
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.name = name;
        user.email = email;
        user.socialId = String.valueOf(socialId);
        user.type = type;
        users.put(user.id, user);
        return user;
    }

    /** The users whose chain of referrers reaches the user in exactly that many steps. */
    private List<User> members(User user, int level) {
        List<User> members = new ArrayList<>();
        for (User u : users.values()) {
            User up = u;
            for (int step = 1; step <= level && up != null; step++) {
                up = users.get(up.referBy);
                if (up == user) {
                    if (step == level) {
                        members.add(u);
                    }
                    break;
                }
            }
        }
        return members;
    }

    private static BigDecimal amount(Map<String, String> params) {
        try {
            BigDecimal amount = new BigDecimal(params.get("amount"));
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> split(String text, String separator) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split(separator)) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                map.put(pair.substring(0, eq), separator.equals("&") ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
        }
        return map;
    }

    private static Map<String, Object> reply(String status, String msg) {
        return row("status", status, "msg", msg);
    }

    private static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Command line: the port (default 8080). */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on http://localhost:" + server.getPort() + "/");
    }
}
