package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, which can't be had here: the SMS panel API under ws/v1/, the
 * location lists (provinces, cities), the version file of the version host and the map search
 * service, all served from one local HTTP server on 127.0.0.1. It is written from the app's
 * Retrofit interfaces (app/network/api) and from what its parsers (api/response) read, keeps its
 * data in memory and answers from what it was sent. Payments (wallet charge, order payment, paid
 * plans) hand back a payment URL on this server and stay unpaid.
 */
public final class BackendStub {
    /** One account the stand-in holds; tests read its password, api key and balance. */
    public static final class Account {
        public final String username;
        public final boolean twoFactor;
        public String password;
        public String apiKey;
        public String displayName;
        public String mobile;
        public int planId;
        public String planTitle;
        public long balance;
        /** False while the plan chosen at registration waits for a payment that never comes. */
        public boolean paid = true;

        Account(String username, String password, boolean twoFactor, String apiKey, String displayName, String mobile) {
            this.username = username;
            this.password = password;
            this.twoFactor = twoFactor;
            this.apiKey = apiKey;
            this.displayName = displayName;
            this.mobile = mobile;
        }
    }

    /** An answer that ends a request with an HTTP error and the error envelope. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Price of one SMS segment and of one LBS receiver, in toman. */
    private static final long SMS_PRICE = 25;
    private static final long LBS_PRICE = 120;
    private static final String CURRENCY = "تومان";

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> pendingTwoFactor = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, String> lastBodies = new HashMap<>();
    private final Map<Long, StubRequest.Part> files = new HashMap<>();
    private final Map<String, Integer> discounts = Map.of("OFF10", 10, "OFF25", 25);
    private long nextId = 1000;
    private String lastTwoFactorCode;
    /** What the version file answers. */
    public volatile String latestVersion = "1.0.0";

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        try {
            seed();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.start();
    }

    public static BackendStub start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1 at that port; 0 takes a free port. */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    /** The root URL with a trailing slash, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(stub.baseUrl());
    }

    // ---- what a test reads ----

    public synchronized Account account(String username) {
        return accounts.get(username);
    }

    /** The code that verify-2fa expects for that continuation token, or null. */
    public synchronized String twoFactorCode(String continuationToken) {
        String[] pending = pendingTwoFactor.get(continuationToken);
        return pending == null ? null : pending[1];
    }

    public synchronized String lastTwoFactorCode() {
        return lastTwoFactorCode;
    }

    /**
     * Copies of the records of one kind: send_request, send_item, phone_book, contact, inbox,
     * ticket, lbs, pattern, payment.
     */
    public synchronized List<JSONObject> records(String kind) {
        List<JSONObject> out = new ArrayList<>();
        try {
            for (JSONObject o : table(kind)) {
                out.add(new JSONObject(o.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** Ends every signed-in session (the server forgets its access tokens), as when they expire. */
    public synchronized void expireSessions() {
        tokens.clear();
    }

    /** The last body received on that path (no leading slash), e.g. "ws/v1/sms/simple". */
    public synchronized String lastBody(String path) {
        return lastBodies.get(path);
    }

    // ---- seed data ----

    private final List<JSONObject> plans = new ArrayList<>();
    private final List<JSONObject> lines = new ArrayList<>();
    private final List<JSONObject> provinces = new ArrayList<>();
    private final List<JSONObject> cities = new ArrayList<>();
    private final List<JSONObject> banks = new ArrayList<>();
    private final List<JSONObject> places = new ArrayList<>();
    private final List<JSONObject> attributes = new ArrayList<>();

    private void seed() throws JSONException {
        Account demo = new Account("demo", "demo1234", false, "demo-api-key", "Demo User", "09120000001");
        Account twoFactor = new Account("demo2fa", "demo1234", true, "demo2fa-api-key", "Two Factor User", "09120000002");
        for (Account a : new Account[] {demo, twoFactor}) {
            a.planId = 2;
            a.planTitle = "Pro";
            a.balance = 500_000;
            accounts.put(a.username, a);
        }
        plans.add(new JSONObject().put("id", 1).put("title", "Free").put("label", "Starter").put("description", "Shared line, pay as you go").put("price", 0).put("active", true));
        plans.add(new JSONObject().put("id", 2).put("title", "Pro").put("label", "Business").put("description", "Dedicated line and number banks").put("price", 1_500_000).put("active", true));
        lines.add(new JSONObject().put("id", 1).put("number", "30004505000111").put("is_dedicated", false));
        lines.add(new JSONObject().put("id", 2).put("number", "9821000123").put("is_dedicated", true));
        for (String p : "1:Tehran;2:Isfahan;3:Fars".split(";")) {
            String[] f = p.split(":");
            provinces.add(new JSONObject().put("id", Integer.parseInt(f[0])).put("title", f[1]));
        }
        for (String c : "11:1:Tehran;12:1:Shemiranat;21:2:Isfahan;22:2:Kashan;31:3:Shiraz".split(";")) {
            String[] f = c.split(":");
            cities.add(new JSONObject().put("id", Integer.parseInt(f[0])).put("province_id", Integer.parseInt(f[1])).put("title", f[2]));
        }
        for (String b : "501:1:11:Tehran doctors:120;502:1:11:Tehran shop owners:80;503:2:21:Isfahan students:60;504:0:0:Nationwide public bank:200".split(";")) {
            String[] f = b.split(":");
            banks.add(new JSONObject().put("id", Long.parseLong(f[0])).put("province_id", Integer.parseInt(f[1]))
                    .put("city_id", Integer.parseInt(f[2])).put("title", f[3]).put("files_sum_numbers_count", Integer.parseInt(f[4]))
                    .put("is_public", f[1].equals("0")));
        }
        for (String p : ("Azadi Tower|Azadi Square|Tehran|Tehran|District 9|35.6997|51.3380;"
                + "Milad Tower|Hemmat Highway|Tehran|Tehran|District 2|35.7448|51.3753;"
                + "Naqsh-e Jahan Square|Imam Square|Isfahan|Isfahan|District 3|32.6575|51.6777;"
                + "Eram Garden|Eram Boulevard|Fars|Shiraz|District 1|29.6363|52.5244").split(";")) {
            String[] f = p.split("\\|");
            places.add(new JSONObject().put("title", f[0]).put("address", f[1]).put("province", f[2]).put("city", f[3])
                    .put("region", f[4]).put("geom", new JSONObject().put("type", "Point")
                            .put("coordinates", new JSONArray().put(Double.parseDouble(f[6])).put(Double.parseDouble(f[5])))));
        }
        for (String a : "1:Name:text:name;2:City:text:city;3:Birthday:date:birthday".split(";")) {
            String[] f = a.split(":");
            attributes.add(new JSONObject().put("id", Long.parseLong(f[0])).put("title", f[1]).put("type", f[2]).put("code", f[3]));
        }
        String[][] inbox = {{"09121112233", "Hello, is the offer still valid?"}, {"09351234567", "Please call me back"}, {"09199876543", "Thanks!"}};
        for (String[] m : inbox) {
            add("inbox", demo, new JSONObject().put("from", m[0]).put("to", "30004505000111").put("text", m[1]).put("receivedAt", now()));
        }
    }

    // ---- plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        JSONObject reply;
        String html = null;
        byte[] raw = null;
        try {
            StubRequest r = new StubRequest(exchange);
            synchronized (this) {
                lastBodies.put(r.path, new String(r.body, StandardCharsets.UTF_8));
                try {
                    Object out = route(r);
                    code = 200;
                    reply = out instanceof JSONObject ? (JSONObject) out : null;
                    html = out instanceof String ? (String) out : null;
                    raw = out instanceof StubRequest.Part ? ((StubRequest.Part) out).data : null;
                } catch (Fail f) {
                    code = f.code;
                    reply = error(f.getMessage());
                } catch (JSONException | IllegalArgumentException e) {
                    code = 400;
                    reply = error("Malformed request: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            code = 500;
            reply = error(String.valueOf(e));
        }
        byte[] bytes = raw != null ? raw : (html != null ? html : String.valueOf(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream"
                : html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("status", "error").put("message", message)
                    .put("messages", new JSONArray().put(message)).put("data", JSONObject.NULL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("status", "success").put("message", "OK").put("data", data);
    }

    /** Times are stamped in Tehran time with no zone given, as the app reads them. */
    private static String now() {
        return tehranTime(new Date());
    }

    private static String tehranTime(Date date) {
        SimpleDateFormat tehran = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        tehran.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Tehran"));
        return tehran.format(date);
    }

    private List<JSONObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Stores a new record owned by the account, with a fresh id and its creation time. */
    private JSONObject add(String kind, Account owner, JSONObject o) throws JSONException {
        String time = now();
        o.put("id", nextId++).put("owner", owner.username).put("created_at", time).put("updated_at", time);
        table(kind).add(o);
        return o;
    }

    private List<JSONObject> own(String kind, Account a) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : table(kind)) {
            if (a.username.equals(o.optString("owner"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Newest first, as lists are shown. */
    private List<JSONObject> newest(String kind, Account a) {
        List<JSONObject> out = own(kind, a);
        java.util.Collections.reverse(out);
        return out;
    }

    private JSONObject find(String kind, Account a, long id, String what) {
        for (JSONObject o : own(kind, a)) {
            if (o.optLong("id") == id) {
                return o;
            }
        }
        throw new Fail(404, what + " not found.");
    }

    private static JSONObject page(List<JSONObject> all, long page, long perPage, String key) throws JSONException {
        int per = (int) (perPage > 0 ? perPage : 15);
        int p = (int) Math.max(1, page);
        int last = Math.max(1, (all.size() + per - 1) / per);
        JSONArray items = new JSONArray();
        for (int i = (p - 1) * per; i < Math.min(all.size(), p * per); i++) {
            items.put(all.get(i));
        }
        return new JSONObject().put(key, items).put("current_page", p).put("per_page", per)
                .put("total", all.size()).put("last_page", last).put("total_pages", last);
    }

    private static String str(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key).trim();
    }

    private static String required(String value, String field) {
        if (value == null || value.isBlank()) {
            throw new Fail(422, "The " + field + " field is required.");
        }
        return value.trim();
    }

    private String randomToken(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** 09xxxxxxxxx for an Iranian mobile in any of its usual spellings; other text as given. */
    private static String mobile(String raw) {
        String s = raw == null ? "" : raw.trim();
        if (s.matches("[0-9.]+[eE][+]?[0-9]+")) {
            s = new BigDecimal(s).toBigInteger().toString();
        }
        String digits = s.replaceAll("[^0-9]", "");
        if (digits.matches("(0098|98|0)?9\\d{9}")) {
            return "0" + digits.substring(digits.length() - 10);
        }
        return s;
    }

    private Account authenticate(StubRequest r) {
        String key = r.header("Api-Key");
        String auth = r.header("Authorization");
        Account found = null;
        if (key != null && !key.isBlank()) {
            for (Account a : accounts.values()) {
                if (key.trim().equals(a.apiKey)) {
                    found = a;
                }
            }
        } else if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            found = accounts.get(tokens.get(auth.substring(7).trim()));
        }
        if (found == null) {
            throw new Fail(401, "Unauthenticated.");
        }
        return found;
    }

    // ---- routes ----

    private Object route(StubRequest r) throws Exception {
        String p = r.path;
        if (p.startsWith("pay/")) {
            return payPage(p.substring(4));
        }
        if (p.startsWith("files/") && r.method.equals("GET")) {
            StubRequest.Part f = files.get(Long.parseLong(p.substring(6)));
            if (f == null) {
                throw new Fail(404, "File not found.");
            }
            return f;
        }
        switch (r.method + " " + p) {
            case "GET -/snippets/2/raw/main/examplepluginversion.json":
                return new JSONObject().put("version", latestVersion);
            case "POST search/v2/autocomplete":
                return mapSearch(r);
            case "GET reverse":
                return reverse(r);
            case "GET provinces":
                return ok(page(provinces, r.qLong("page", 1), 20, "items"));
            case "GET cities":
                return cities(r);
            default:
                break;
        }
        if (!p.startsWith("ws/v1/")) {
            throw new Fail(404, "Not found.");
        }
        p = p.substring(6);
        Matcher idMatch = Pattern.compile("/(\\d+)(?=/|$)").matcher(p);
        long id = idMatch.find() ? Long.parseLong(idMatch.group(1)) : 0;
        String key = r.method + " " + p.replaceAll("/\\d+(?=/|$)", "/#");
        switch (key) {
            case "POST auth/login":
                return login(r.json());
            case "POST auth/verify-2fa":
                return verifyTwoFactor(r.json());
            case "GET auth/show_register_form":
                return ok(new JSONObject().put("user", new JSONArray(plans)));
            case "POST auth/register":
                return register(r.json());
            default:
                break;
        }
        Account a = authenticate(r);
        switch (key) {
            case "POST auth/logout":
                String auth = r.header("Authorization");
                tokens.remove(auth == null ? "" : auth.replaceFirst("(?i)^Bearer ", "").trim());
                return ok(JSONObject.NULL);
            case "GET account/profile":
                return ok(new JSONObject().put("displayName", a.displayName).put("mobile", a.mobile).put("verified", true)
                        .put("username", a.username).put("plan", new JSONObject().put("id", a.planId).put("title", a.planTitle)));
            case "GET account/balance":
                return ok(new JSONObject().put("balance_amount", String.valueOf(a.balance)).put("currency", CURRENCY)
                        .put("balance_count", String.valueOf(a.balance / SMS_PRICE)));
            case "POST account/wallet/charge":
                return walletCharge(a, r.json());
            case "GET phone_book":
                return phonebooks(a, r);
            case "POST phone_book":
                return ok(savePhonebook(a, null, r.json()).getLong("id"));
            case "PUT phone_book/#":
                return ok(savePhonebook(a, find("phone_book", a, id, "Phone book"), r.json()).getLong("id"));
            case "GET phone_book_data":
                return contacts(a, r);
            case "POST phone_book_data":
                return ok(upsertContact(a, r.json().optLong("phone_book_id"), r.json(), new int[2]));
            case "DELETE phone_book_data/#":
                table("contact").remove(find("contact", a, id, "Contact"));
                return ok(id);
            case "POST phone_book_data/bulk-upsert":
                return bulkUpsert(a, r.json());
            case "POST phone_book_data/excel-upsert":
                return excelUpsert(a, r);
            case "GET send_request":
                return ok(page(newest("send_request", a), r.qLong("page", 1), r.qLong("limit", 15), "items"));
            case "GET send_request/#":
                return ok(find("send_request", a, id, "Send request"));
            case "GET send_request/#/items":
                return sendItems(a, id, r);
            case "POST sms/simple":
                return sendSimple(a, r.json());
            case "POST sms/bank":
                return sendBank(a, r.json());
            case "POST sms/keywords":
                return sendKeywords(a, r.json());
            case "POST sms/pattern":
                return sendPattern(a, r.json());
            case "POST sms/calculate-cost":
                return calculateCost(r.json());
            case "GET lines/accessible":
                return accessibleLines(r);
            case "GET number_bank":
                return numberBanks(r);
            case "GET inbox":
                return ok(page(newest("inbox", a), r.qLong("page", 1), r.qLong("limit", 15), "items"));
            case "GET ticket":
                return ok(page(newest("ticket", a), r.qLong("page", 1), r.qLong("per_page", 10), "items"));
            case "GET ticket/#":
                return ok(ticketDetail(find("ticket", a, id, "Ticket")));
            case "POST ticket":
                return createTicket(a, r);
            case "POST ticket/reply":
                return replyTicket(a, r);
            case "POST ticket/closed":
                return closeTicket(a, r.json().optLong("ticket_id"));
            case "GET lbs":
                return ok(page(newest("lbs", a), r.qLong("page", 1), 10, "items"));
            case "POST lbs":
                return ok(new JSONObject().put("lbs_id", saveLbs(a, null, r.json()).getLong("id")));
            case "GET lbs/#":
                return ok(find("lbs", a, id, "LBS request"));
            case "PUT lbs/#":
                return ok(new JSONObject().put("lbs_id", saveLbs(a, find("lbs", a, id, "LBS request"), r.json()).getLong("id")));
            case "PATCH lbs/#/cancel":
                return cancelLbs(find("lbs", a, id, "LBS request"));
            case "POST orders/apply-discount":
                return applyDiscount(a, r);
            case "POST orders/pay":
                return payOrder(a, r);
            case "GET patterns":
                return ok(page(newest("pattern", a), r.qLong("page", 1), r.qLong("limit", 15), "items"));
            case "POST patterns":
                return savePattern(a, null, r.json());
            case "PUT patterns":
                return savePattern(a, pattern(a, str(r.json(), "code")), r.json());
            default:
                if (r.method.equals("GET") && p.startsWith("patterns/")) {
                    return ok(pattern(a, p.substring(9)));
                }
                throw new Fail(404, "Not found.");
        }
    }

    // ---- auth and account ----

    private JSONObject issueTokens(Account a) throws JSONException {
        String access = randomToken(40);
        tokens.put(access, a.username);
        return ok(new JSONObject().put("access_token", access).put("refresh_token", randomToken(40))
                .put("token_type", "Bearer").put("expires_in", 86_400));
    }

    private JSONObject login(JSONObject b) throws JSONException {
        Account a = accounts.get(str(b, "username"));
        if (a == null || !a.password.equals(b.isNull("password") ? null : b.optString("password"))) {
            throw new Fail(401, "Invalid username or password.");
        }
        if (!a.paid) {
            throw new Fail(403, "The plan of this account is not paid yet.");
        }
        if (!a.twoFactor) {
            return issueTokens(a);
        }
        String token = randomToken(32);
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        String method = str(b, "method").isEmpty() ? "sms" : str(b, "method");
        pendingTwoFactor.put(token, new String[] {a.username, code, method});
        lastTwoFactorCode = code;
        return ok(new JSONObject().put("token", token).put("method", method)
                .put("twofa_methods", new JSONArray().put("sms").put("ga")).put("requires_2fa_verification", true));
    }

    private JSONObject verifyTwoFactor(JSONObject b) throws JSONException {
        String[] pending = pendingTwoFactor.get(str(b, "token"));
        if (pending == null) {
            throw new Fail(401, "The verification token is invalid or expired.");
        }
        if (!pending[1].equals(str(b, "code"))) {
            throw new Fail(422, "The verification code is incorrect.");
        }
        pendingTwoFactor.remove(str(b, "token"));
        return issueTokens(accounts.get(pending[0]));
    }

    private JSONObject register(JSONObject b) throws JSONException {
        String username = required(str(b, "username"), "username");
        String first = required(str(b, "first_name"), "first name");
        String last = required(str(b, "last_name"), "last name");
        required(str(b, "national_code"), "national code");
        String mobile = mobile(required(str(b, "mobile"), "mobile"));
        if (accounts.containsKey(username)) {
            throw new Fail(422, "The username has already been taken.");
        }
        JSONObject plan = null;
        for (JSONObject p : plans) {
            if (p.getInt("id") == b.optInt("plan_id")) {
                plan = p;
            }
        }
        if (plan == null) {
            throw new Fail(422, "The selected plan is invalid.");
        }
        Account a = new Account(username, randomToken(10), false, randomToken(24), first + " " + last, mobile);
        a.planId = plan.getInt("id");
        a.planTitle = plan.getString("title");
        accounts.put(username, a);
        if (plan.getLong("price") == 0) {
            return issueTokens(a);
        }
        a.paid = false;
        JSONObject payment = payment(a, "register", plan.getLong("price"), str(b, "redirect_url"));
        return ok(new JSONObject().put("pay_url", payment.getString("pay_url")));
    }

    /** Records a payment the gateway will never settle and returns it with its pay_url. */
    private JSONObject payment(Account a, String kind, long amount, String redirectUrl) throws JSONException {
        JSONObject p = add("payment", a, new JSONObject().put("kind", kind).put("amount", amount)
                .put("status", "unpaid").put("redirect_url", redirectUrl));
        return p.put("pay_url", baseUrl() + "pay/" + p.getLong("id"));
    }

    private String payPage(String id) {
        for (JSONObject p : table("payment")) {
            if (String.valueOf(p.optLong("id")).equals(id)) {
                return "<html><body><h1>Payment " + id + "</h1><p>Amount: " + p.optLong("amount") + " " + CURRENCY
                        + "</p><p>Status: unpaid. This local gateway takes no payments.</p></body></html>";
            }
        }
        throw new Fail(404, "Payment not found.");
    }

    private JSONObject walletCharge(Account a, JSONObject b) throws JSONException {
        long amount = b.optLong("amount");
        if (amount <= 0) {
            throw new Fail(422, "The amount must be greater than zero.");
        }
        JSONObject p = payment(a, "wallet", amount, str(b, "redirect_url"));
        return ok(new JSONObject().put("pay_url", p.getString("pay_url")).put("payment_id", p.getLong("id")));
    }

    // ---- phone books and contacts ----

    private JSONObject phonebooks(Account a, StubRequest r) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject book : newest("phone_book", a)) {
            int count = 0;
            for (JSONObject c : table("contact")) {
                count += c.optLong("phone_book_id") == book.getLong("id") ? 1 : 0;
            }
            out.add(new JSONObject(book.toString()).put("data_count", count));
        }
        return ok(page(out, r.qLong("page", 1), r.qLong("limit", 15), "items"));
    }

    private JSONObject savePhonebook(Account a, JSONObject book, JSONObject b) throws JSONException {
        String title = required(str(b, "title"), "title");
        JSONArray attrs = new JSONArray();
        JSONArray ids = b.optJSONArray("attributes");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            for (JSONObject attr : attributes) {
                if (attr.getLong("id") == ids.optLong(i)) {
                    attrs.put(attr);
                }
            }
        }
        if (book == null) {
            book = add("phone_book", a, new JSONObject());
        }
        return book.put("title", title).put("attributes", attrs).put("updated_at", now());
    }

    private JSONObject contacts(Account a, StubRequest r) throws JSONException {
        long bookId = r.qLong("phone_book_id", 0);
        find("phone_book", a, bookId, "Phone book");
        String search = r.q("search").toLowerCase(Locale.ROOT);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : own("contact", a)) {
            if (c.getLong("phone_book_id") == bookId && (c.optString("mobile").contains(search)
                    || c.optString("name").toLowerCase(Locale.ROOT).contains(search))) {
                out.add(c);
            }
        }
        JSONObject pageJson = page(out, r.qLong("page", 1), r.qLong("limit", 15), "items");
        return ok(pageJson.put("total_items", out.size()).put("items_per_page", pageJson.getInt("per_page")));
    }

    /** Adds or updates one contact (by phone_book_data_id, else by mobile); counts[0] created, counts[1] updated. */
    private long upsertContact(Account a, long bookId, JSONObject item, int[] counts) throws JSONException {
        find("phone_book", a, bookId, "Phone book");
        String mobile = mobile(required(str(item, "mobile"), "mobile"));
        JSONObject contact = null;
        long dataId = item.optLong("phone_book_data_id");
        for (JSONObject c : own("contact", a)) {
            if (dataId > 0 ? c.getLong("id") == dataId : c.getLong("phone_book_id") == bookId && mobile.equals(c.optString("mobile"))) {
                contact = c;
            }
        }
        if (dataId > 0 && contact == null) {
            throw new Fail(404, "Contact not found.");
        }
        counts[contact == null ? 0 : 1]++;
        if (contact == null) {
            contact = add("contact", a, new JSONObject().put("phone_book_id", bookId));
        }
        contact.put("mobile", mobile).put("name", str(item, "name")).put("prefix", str(item, "prefix")).put("updated_at", now());
        if (item.optJSONArray("attributes") != null) {
            contact.put("attributes", item.getJSONArray("attributes"));
        }
        return contact.getLong("id");
    }

    private JSONObject bulkUpsert(Account a, JSONObject b) throws JSONException {
        JSONArray items = b.optJSONArray("items");
        if (items == null || items.length() == 0) {
            throw new Fail(422, "The items field is required.");
        }
        int[] counts = new int[2];
        for (int i = 0; i < items.length(); i++) {
            upsertContact(a, b.optLong("phone_book_id"), items.getJSONObject(i), counts);
        }
        return ok(new JSONObject().put("created", counts[0]).put("updated", counts[1]));
    }

    /** Each row gives one contact: its first cell that reads as a mobile, and its first other text as the name. */
    private JSONObject excelUpsert(Account a, StubRequest r) throws Exception {
        long bookId = Long.parseLong(required(r.part("phone_book_id"), "phone book"));
        List<StubRequest.Part> uploads = r.files();
        if (uploads.isEmpty()) {
            throw new Fail(422, "The file field is required.");
        }
        int[] counts = new int[2];
        for (List<String> row : StubRequest.readSheet(uploads.get(0).data)) {
            String number = null;
            String name = "";
            for (String cell : row) {
                String m = mobile(cell);
                if (number == null && m.matches("09\\d{9}")) {
                    number = m;
                } else if (name.isEmpty() && !cell.isBlank()) {
                    name = cell.trim();
                }
            }
            if (number != null) {
                upsertContact(a, bookId, new JSONObject().put("mobile", number).put("name", name), counts);
            }
        }
        if (counts[0] + counts[1] == 0) {
            throw new Fail(422, "The file holds no mobile numbers.");
        }
        return ok(new JSONObject().put("created", counts[0]).put("updated", counts[1]));
    }

    // ---- sending ----

    private static int segments(String text) {
        boolean plain = text.chars().allMatch(c -> c < 128);
        int single = plain ? 160 : 70;
        int multi = plain ? 153 : 67;
        return text.length() <= single ? 1 : (text.length() + multi - 1) / multi;
    }

    private JSONObject line(String number) {
        for (JSONObject l : lines) {
            if (l.optString("number").equals(number)) {
                return l;
            }
        }
        throw new Fail(422, "The selected line is invalid.");
    }

    /** Creates a send request with one item per recipient and debits its cost. */
    private JSONObject send(Account a, String type, JSONObject b, String text, Set<String> recipients) throws JSONException {
        required(text, "text");
        String lineNumber = line(required(str(b, "line_number"), "line number")).getString("number");
        recipients.remove("");
        if (recipients.isEmpty()) {
            throw new Fail(422, "At least one recipient is required.");
        }
        long cost = (long) segments(text) * recipients.size() * SMS_PRICE;
        if (cost > a.balance) {
            throw new Fail(422, "Insufficient balance.");
        }
        a.balance -= cost;
        String schedule = str(b, "schedule");
        boolean later = !schedule.isEmpty();
        String status = later ? "scheduled" : "sent";
        int n = recipients.size();
        JSONObject req = add("send_request", a, new JSONObject().put("type", type).put("text", text)
                .put("status", status).put("status_label", later ? "Scheduled" : "Sent")
                .put("line", new JSONObject().put("number", lineNumber)).put("number_format", str(b, "number_format"))
                .put("financial", new JSONObject().put("credit", cost).put("debit", 0))
                .put("snapshot", new JSONObject().put("total_count", n).put("sent_count", later ? 0 : n)
                        .put("in_queue_count", later ? n : 0).put("delivered_count", 0).put("blacklist_count", 0)));
        if (later) {
            req.put("schedule", schedule);
        }
        for (String to : recipients) {
            add("send_item", a, new JSONObject().put("send_request_id", req.getLong("id")).put("destination", to).put("status", status));
        }
        return ok(new JSONObject().put("id", req.getLong("id")).put("cost", cost));
    }

    private JSONObject sendSimple(Account a, JSONObject b) throws JSONException {
        Set<String> to = new LinkedHashSet<>();
        JSONArray numbers = b.optJSONArray("recipients");
        for (int i = 0; numbers != null && i < numbers.length(); i++) {
            to.add(mobile(numbers.optString(i)));
        }
        JSONArray books = b.optJSONArray("selectedPhoneBooks");
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject sel = books.getJSONObject(i);
            long bookId = find("phone_book", a, sel.optLong("id"), "Phone book").getLong("id");
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject c : own("contact", a)) {
                if (c.getLong("phone_book_id") == bookId) {
                    members.add(c);
                }
            }
            int from = Math.min(members.size(), Math.max(0, sel.optInt("offset")));
            int limit = sel.optInt("limit");
            for (JSONObject c : members.subList(from, limit > 0 ? Math.min(members.size(), from + limit) : members.size())) {
                to.add(c.getString("mobile"));
            }
        }
        return send(a, "simple", b, str(b, "text"), to);
    }

    /** The numbers of a bank are made up from its id, so the same offset always gives the same numbers. */
    private static String bankNumber(long bankId, int index) {
        return String.format(Locale.US, "0912%07d", (bankId * 7919 + index * 104_729L) % 10_000_000);
    }

    private JSONObject sendBank(Account a, JSONObject b) throws JSONException {
        Set<String> to = new LinkedHashSet<>();
        JSONArray recipients = b.optJSONArray("recipients");
        for (int i = 0; recipients != null && i < recipients.length(); i++) {
            JSONObject sel = recipients.getJSONObject(i);
            JSONObject bank = bank(sel.optLong("bank_id"));
            int count = bank.getInt("files_sum_numbers_count");
            int from = Math.max(0, sel.optInt("offset"));
            for (int k = from; k < Math.min(count, from + Math.max(0, sel.optInt("limit"))); k++) {
                to.add(bankNumber(bank.getLong("id"), k));
            }
        }
        return send(a, "bank", b, str(b, "text"), to);
    }

    private JSONObject sendKeywords(Account a, JSONObject b) throws JSONException {
        Set<String> to = new LinkedHashSet<>();
        JSONArray recipients = b.optJSONArray("recipients");
        for (int i = 0; recipients != null && i < recipients.length(); i++) {
            to.add(mobile(recipients.getJSONObject(i).optString("mobile")));
        }
        return send(a, "keywords", b, str(b, "text"), to);
    }

    private JSONObject sendPattern(Account a, JSONObject b) throws JSONException {
        JSONObject pattern = pattern(a, required(str(b, "code"), "code"));
        if (!pattern.optString("status").equals("active")) {
            throw new Fail(422, "The pattern is not active.");
        }
        JSONObject values = b.optJSONObject("attributes");
        String text = pattern.getString("text");
        JSONArray vars = pattern.getJSONArray("attributes");
        for (int i = 0; i < vars.length(); i++) {
            String name = vars.getJSONObject(i).getString("name");
            String value = values == null ? "" : str(values, name);
            text = text.replace("%" + name + "%", required(value, name));
        }
        Set<String> to = new LinkedHashSet<>(List.of(mobile(required(str(b, "recipient"), "recipient"))));
        return send(a, "pattern", b, text, to);
    }

    private JSONObject calculateCost(JSONObject b) throws JSONException {
        String text = required(str(b, "text"), "text");
        line(required(str(b, "line_number"), "line number"));
        int seg = segments(text);
        return ok(new JSONObject().put("total_cost", (long) seg * Math.max(0, b.optInt("receiver_count")) * SMS_PRICE)
                .put("price_per_message", seg * SMS_PRICE).put("segment_count", seg).put("currency", CURRENCY));
    }

    private JSONObject sendItems(Account a, long id, StubRequest r) throws JSONException {
        find("send_request", a, id, "Send request");
        String search = r.q("search");
        String status = r.q("status");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : own("send_item", a)) {
            if (item.getLong("send_request_id") == id && item.getString("destination").contains(search)
                    && (status.isEmpty() || status.equalsIgnoreCase(item.getString("status")))) {
                out.add(item);
            }
        }
        return ok(page(out, r.qLong("page", 1), r.qLong("limit", 15), "data"));
    }

    // ---- lines, places, banks, map search ----

    private JSONObject accessibleLines(StubRequest r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject l : lines) {
            if (l.getString("number").contains(r.q("search"))
                    && (r.q("is_dedicated").isEmpty() || Boolean.parseBoolean(r.q("is_dedicated")) == l.getBoolean("is_dedicated"))) {
                out.put(l);
            }
        }
        return ok(new JSONObject().put("items", out));
    }

    private JSONObject cities(StubRequest r) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : cities) {
            boolean hasBanks = false;
            for (JSONObject b : banks) {
                hasBanks |= b.getInt("city_id") == c.getInt("id");
            }
            if (String.valueOf(c.getInt("province_id")).equals(r.q("province_id")) && (hasBanks || !r.q("has_any_banks").equals("1"))) {
                out.add(c);
            }
        }
        return ok(page(out, r.qLong("page", 1), 20, "items"));
    }

    private JSONObject bank(long id) {
        for (JSONObject b : banks) {
            if (b.optLong("id") == id) {
                return b;
            }
        }
        throw new Fail(422, "The selected number bank is invalid.");
    }

    private JSONObject numberBanks(StubRequest r) throws JSONException {
        long province = r.qLong("province_id", 0);
        long city = r.qLong("city_id", 0);
        String search = r.q("search").toLowerCase(Locale.ROOT);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : banks) {
            boolean place = b.getBoolean("is_public") ? r.q("include_public_banks").equals("1")
                    : (province == 0 || b.getInt("province_id") == province) && (city == 0 || b.getInt("city_id") == city);
            if (place && b.getString("title").toLowerCase(Locale.ROOT).contains(search)) {
                out.add(b);
            }
        }
        return ok(page(out, r.qLong("page", 1), 10, "items"));
    }

    private JSONObject mapSearch(StubRequest r) throws JSONException {
        String key = r.header("x-api-key");
        if (key == null || key.isBlank()) {
            throw new Fail(401, "Missing x-api-key.");
        }
        String text = str(r.json(), "text").toLowerCase(Locale.ROOT);
        JSONArray out = new JSONArray();
        for (JSONObject place : places) {
            String hay = (place.getString("title") + " " + place.getString("address") + " " + place.getString("city")).toLowerCase(Locale.ROOT);
            if (!text.isEmpty() && hay.contains(text)) {
                out.put(place);
            }
        }
        return new JSONObject().put("odata.count", out.length()).put("value", out);
    }

    /** The address of the nearest known place within 10 km of the point (a flat-earth distance is near enough). */
    private JSONObject reverse(StubRequest r) throws JSONException {
        double lat = Double.parseDouble(r.q("lat"));
        double lng = Double.parseDouble(r.q("lon"));
        JSONObject best = null;
        double bestKm = 10;
        for (JSONObject place : places) {
            JSONArray c = place.getJSONObject("geom").getJSONArray("coordinates");
            double km = Math.hypot(c.getDouble(1) - lat, (c.getDouble(0) - lng) * Math.cos(Math.toRadians(lat))) * 111.2;
            if (km < bestKm) {
                best = place;
                bestKm = km;
            }
        }
        if (best == null) {
            throw new Fail(404, "No address is known at this point.");
        }
        return new JSONObject().put("address", best.getString("address")).put("province", best.getString("province"))
                .put("city", best.getString("city")).put("region", best.getString("region"));
    }

    // ---- tickets ----

    private JSONObject message(StubRequest r, String text, String type) throws JSONException {
        JSONArray attached = new JSONArray();
        for (StubRequest.Part f : r.files()) {
            long fileId = nextId++;
            files.put(fileId, f);
            attached.put(new JSONObject().put("name", f.filename).put("url", baseUrl() + "files/" + fileId));
        }
        return new JSONObject().put("id", nextId++).put("body", text).put("type", type)
                .put("created_at", now()).put("files", attached);
    }

    private JSONObject createTicket(Account a, StubRequest r) throws JSONException {
        String title = required(r.part("title"), "title");
        String question = required(r.part("question"), "question");
        JSONObject t = add("ticket", a, new JSONObject().put("subject", title).put("importance", r.part("importance"))
                .put("support_department_id", r.part("support_department_id")).put("status", "open").put("status_label", "Open")
                .put("messages", new JSONArray().put(message(r, question, "ask"))));
        return ok(new JSONObject().put("id", t.getLong("id")));
    }

    private JSONObject replyTicket(Account a, StubRequest r) throws JSONException {
        JSONObject t = find("ticket", a, Long.parseLong(required(r.part("ticket_id"), "ticket id")), "Ticket");
        if (t.getString("status").equals("closed")) {
            throw new Fail(422, "The ticket is closed.");
        }
        JSONObject m = message(r, required(r.part("text"), "text"), "ask");
        t.getJSONArray("messages").put(m);
        t.put("updated_at", now());
        return ok(new JSONObject().put("id", m.getLong("id")));
    }

    private JSONObject closeTicket(Account a, long id) throws JSONException {
        find("ticket", a, id, "Ticket").put("status", "closed").put("status_label", "Closed").put("updated_at", now());
        return ok(JSONObject.NULL);
    }

    private static JSONObject ticketDetail(JSONObject t) throws JSONException {
        boolean open = !t.getString("status").equals("closed");
        return new JSONObject(t.toString()).put("can_reply", open).put("can_close", open).put("closed", !open);
    }

    // ---- LBS requests and orders ----

    private JSONObject saveLbs(Account a, JSONObject lbs, JSONObject b) throws JSONException {
        required(str(b, "text"), "text");
        required(str(b, "address"), "address");
        if (b.optInt("receiver_count") <= 0 || b.optInt("radius") <= 0) {
            throw new Fail(422, "The receiver count and radius must be greater than zero.");
        }
        if (b.optLong("end_time") <= b.optLong("start_time")) {
            throw new Fail(422, "The end time must be after the start time.");
        }
        // An unpaid request is edited before payment, an active (paid and approved) one while it runs.
        if (lbs != null && !lbs.getString("status").equals("unpaid") && !lbs.getString("status").equals("active")) {
            throw new Fail(422, "Only an unpaid or active request can be edited.");
        }
        if (lbs == null) {
            // A new request's status is its key alone, with no label; the row then shows the key.
            lbs = add("lbs", a, new JSONObject().put("status", "unpaid"));
            lbs.put("order", new JSONObject().put("id", nextId++).put("status", "unpaid"));
        }
        for (Iterator<String> keys = b.keys(); keys.hasNext(); ) {
            String k = keys.next();
            lbs.put(k, b.get(k));
        }
        // Times come in as epoch seconds and are kept as Tehran date-times, as the lists show them.
        lbs.put("start_time", tehranTime(new Date(b.getLong("start_time") * 1000)))
                .put("end_time", tehranTime(new Date(b.getLong("end_time") * 1000)));
        if (lbs.getString("status").equals("unpaid")) {
            long price = b.getInt("receiver_count") * LBS_PRICE;
            lbs.getJSONObject("order").put("base_price", price).put("price", price).remove("discount_code");
        }
        return lbs.put("updated_at", now());
    }

    private JSONObject cancelLbs(JSONObject lbs) throws JSONException {
        if (!lbs.getString("status").equals("unpaid") && !lbs.getString("status").equals("rejected")) {
            throw new Fail(422, "This request can no longer be canceled.");
        }
        lbs.put("status", "canceled").put("updated_at", now()).remove("status_label");
        lbs.getJSONObject("order").put("status", "canceled");
        return ok(JSONObject.NULL);
    }

    /** The operator's review of a paid request, which happens outside the app: approved runs it, else it is rejected. */
    public synchronized void reviewLbs(long id, boolean approved) throws JSONException {
        for (JSONObject lbs : table("lbs")) {
            if (lbs.optLong("id") == id) {
                lbs.put("status", approved ? "active" : "rejected").put("status_label", approved ? "Active" : "Rejected");
            }
        }
    }

    private JSONObject order(Account a, String id) {
        for (JSONObject lbs : own("lbs", a)) {
            JSONObject order = lbs.optJSONObject("order");
            if (String.valueOf(order.optLong("id")).equals(id)) {
                if (!order.optString("status").equals("unpaid")) {
                    throw new Fail(422, "The order is not payable.");
                }
                return order;
            }
        }
        throw new Fail(404, "Order not found.");
    }

    private JSONObject applyDiscount(Account a, StubRequest r) throws JSONException {
        JSONObject order = order(a, required(r.part("orderId"), "order id"));
        Integer percent = discounts.get(required(r.part("discountCode"), "discount code").toUpperCase(Locale.ROOT));
        if (percent == null) {
            throw new Fail(422, "The discount code is invalid.");
        }
        order.put("price", order.getLong("base_price") * (100 - percent) / 100).put("discount_code", r.part("discountCode"));
        return ok(new JSONObject().put("order", order));
    }

    private JSONObject payOrder(Account a, StubRequest r) throws JSONException {
        JSONObject order = order(a, required(r.part("orderId"), "order id"));
        JSONObject p = payment(a, "order", order.getLong("price"), r.part("redirectUrl"));
        p.put("order_id", order.getLong("id")).put("payment_source", r.part("paymentSource"));
        return ok(new JSONObject().put("pay_url", p.getString("pay_url")));
    }

    // ---- patterns ----

    private JSONObject pattern(Account a, String code) {
        for (JSONObject p : own("pattern", a)) {
            if (p.optString("code").equals(code)) {
                return p;
            }
        }
        throw new Fail(404, "Pattern not found.");
    }

    /** Variables come from "vars" ({var, length, type}); without them, from the %name% marks in the text. */
    private JSONObject savePattern(Account a, JSONObject pattern, JSONObject b) throws JSONException {
        String text = required(str(b, "text"), "text");
        Set<String> names = new LinkedHashSet<>();
        JSONArray vars = b.optJSONArray("vars");
        for (int i = 0; vars != null && i < vars.length(); i++) {
            names.add(str(vars.getJSONObject(i), "var").replace("%", ""));
        }
        Matcher marks = Pattern.compile("%([^%\\s]+)%").matcher(text);
        while (vars == null && marks.find()) {
            names.add(marks.group(1));
        }
        names.remove("");
        JSONArray attrs = new JSONArray();
        for (String n : names) {
            attrs.put(new JSONObject().put("name", n));
        }
        if (pattern == null) {
            pattern = add("pattern", a, new JSONObject().put("code", randomToken(10)).put("status", "active").put("admin_message", ""));
        }
        pattern.put("text", text).put("title", str(b, "description")).put("share", b.optInt("share"))
                .put("vars", vars == null ? new JSONArray() : vars).put("attributes", attrs).put("updated_at", now());
        return ok(new JSONObject().put("code", pattern.getString("code")));
    }
}
