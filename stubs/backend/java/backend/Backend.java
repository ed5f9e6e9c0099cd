// A small working replacement of the app's backend API for runs and tests: JDK HttpServer on loopback only, Gson, in-memory data seeded from /seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers every path the app reaches under /API/&lt;Controller&gt;/&lt;Action&gt; (URLs.java through
 * network.Services, RestHelper's Volley and okhttp calls, the basic-auth and XML ones built from
 * helpers.Constants, the opportunities slider), plus the /images/ and /pages/ its answers link to.
 * All data lives in {@link #db}: /seed.json with every "@N" text read as today plus N days, then
 * changed by what the app posts. Hotels are named by OldPropertyCode, PropertyID or channel
 * username; the basic-auth endpoints take the hotel from the channel credentials.
 * <p>
 * Start: {@code Backend b = Backend.start();} then {@code System.setProperty("backend.url", b.url)}
 * before the app's classes load ({@link #shared()} does both once per JVM); {@link #stop()} ends it.
 */
public class Backend {

    private static final Gson gson = new Gson();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static Backend shared;

    /** The base address, http://127.0.0.1:PORT. */
    public final String url;
    /** The whole store; read it (synchronized on this backend) to check what the app posted. */
    public JsonObject db;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private int nextId;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with an HTTP error status. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // region Start and stop

    public static Backend start() throws IOException {
        return start(0);
    }

    /** Port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** One backend per JVM, started on first use, with backend.url pointing at it. */
    public static synchronized Backend shared() throws IOException {
        if (shared == null) {
            shared = start();
            System.setProperty("backend.url", shared.url);
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        reset();
        routes();
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Reloads the seed, dropping everything posted since. */
    public synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            db = resolve(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (String name : new String[]{"sessions", "tokens", "notes", "competitors", "availability", "prices", "schemeDays"}) {
            if (!db.has(name)) db.add(name, new JsonObject());
        }
        nextId = 10000;
        for (JsonObject res : all("reservations")) {
            if (!res.has("password")) res.addProperty("password", s(res, "code"));
            if (!res.has("ModifiedDate")) res.addProperty("ModifiedDate", s(res, "Booked"));
            res.addProperty("hotelCode", Integer.parseInt(s(res, "hotel")));
            res.addProperty("roomName", s(room(hotel(s(res, "hotel")), s(res, "roomType")), "name"));
            res.addProperty("nights", day(s(res, "checkOutDate")).toEpochDay() - day(s(res, "checkInDate")).toEpochDay());
        }
        for (JsonObject m : all("messages")) nextId = Math.max(nextId, n(m, "MessageID") + 1);
        for (JsonObject q : all("requests")) {
            for (JsonElement m : q.getAsJsonArray("messages")) nextId = Math.max(nextId, n(m.getAsJsonObject(), "RequestMessageID") + 1);
        }
        for (JsonObject a : all("availabilityRanges")) {
            for (LocalDate d : range(day(s(a, "from")), day(s(a, "to")))) {
                merge(override("availability", s(a, "room") + "|" + d), a.getAsJsonObject("set"));
            }
        }
        for (JsonObject p : all("priceRanges")) {
            for (LocalDate d : range(day(s(p, "from")), day(s(p, "to")))) {
                merge(override("prices", s(p, "rate") + "|" + d), p.getAsJsonObject("set"));
            }
        }
        for (JsonObject sr : all("schemeRanges")) {
            for (LocalDate d : range(day(s(sr, "from")), day(s(sr, "to")))) {
                map("schemeDays").addProperty(s(sr, "hotel") + "|" + d, s(sr, "scheme"));
            }
        }
    }

    /** "@N rest" becomes today + N days (yyyy-MM-dd) followed by rest, anywhere in the seed. */
    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(resolve(entry.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("^@(-?\\d+)(.*)$", Pattern.DOTALL).matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2));
        }
        return e;
    }

    // endregion

    // region HTTP

    /** Query, form (urlencoded or multipart) and JSON-object fields, by case-insensitive name. */
    static class Req {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonElement json;
        String user, pass;

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int k; (k = in.read(buf)) > 0; ) body.write(buf, 0, k);
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(text, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(text);
            } else if (!text.trim().isEmpty()) {
                try {
                    json = JsonParser.parseString(text);
                } catch (Exception e) {
                    throw new Fail(400, "body is not JSON");
                }
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : json.getAsJsonObject().entrySet()) {
                        if (f.getValue().isJsonPrimitive()) p.put(f.getKey(), f.getValue().getAsString());
                    }
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Basic ")) {
                String creds = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int c = creds.indexOf(':');
                user = c < 0 ? creds : creds.substring(0, c);
                pass = c < 0 ? "" : creds.substring(c + 1);
            }
        }

        private void form(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(String text, String boundary) {
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                String v = part.substring(h + 4);
                p.put(m.group(1), v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A required date; a missing or unreadable one is a 400. */
        LocalDate d(String k) {
            LocalDate d = day(s(k));
            if (d == null) throw new Fail(400, "bad date " + k + "=" + s(k));
            return d;
        }

        /** An optional date: null when absent, a 400 when unreadable. */
        LocalDate opt(String k) {
            return s(k).isEmpty() ? null : d(k);
        }

        JsonObject body() {
            if (json == null || !json.isJsonObject()) throw new Fail(400, "JSON object expected");
            return json.getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Object res;
            synchronized (this) {
                if (path.startsWith("/images/")) {
                    res = image(path);
                } else if (path.startsWith("/pages/")) {
                    res = "<html><body><h1>" + xml(path.substring(7)) + "</h1></body></html>";
                } else {
                    Handler h = routes.get(path.startsWith("/API/") ? path.substring(5).toLowerCase() : "");
                    if (h == null) throw new Fail(404, "no endpoint " + path);
                    res = h.handle(new Req(ex));
                }
            }
            if (res == null) throw new Fail(404, "not found");
            if (res instanceof byte[]) {
                out = (byte[]) res;
                type = "image/png";
            } else if (res instanceof String) {
                String text = (String) res;
                out = text.getBytes(StandardCharsets.UTF_8);
                type = text.startsWith("<html") ? "text/html; charset=utf-8" : text.startsWith("<") ? "application/xml; charset=utf-8" : "text/plain; charset=utf-8";
            } else {
                out = gson.toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = String.valueOf(f.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    private void routes() {
        // Session and claims
        on("Claims/HotelManagerLogin", this::login);
        on("Claims/HotelManagerLogout", this::logout);
        on("Claims/CheckLogin", this::checkLogin);
        on("Claims/GetClaims", this::getClaims);
        on("Messages/UpdateHotelManagerClientToken", this::token);
        on("Messages/UpdateClientToken", this::token);
        // Reservations, notes, contacts, counters
        on("Reservation/GetReservations", this::reservationsList);
        on("Reservation/GetActivities", this::activities);
        on("Reservation/GetArrivalsDepartures", this::arrivalsDepartures);
        on("Reservation/GetReservationDetails", r -> withAvailability(reservation(hotelOrNull(r.s("PropertyCode")), r.s("ReservationCode"))));
        on("Reservation/GetReservationData", this::getNote);
        on("Reservation/SetNote", this::setNote);
        on("Reservation/SearchReservations", this::searchContacts);
        on("Reservation/SearchReservationsByDate", this::searchContactsByDate);
        on("GuestRequest/GetTodayAvailability", this::todayAvailability);
        on("Price/GetTodayMinPrice", this::todayMinPrice);
        // Notifications, guest requests and chat
        on("Messages/NotificationUpdates", this::notifications);
        on("GuestRequest/GetReservationRequestsHotelManager", this::reservationRequests);
        on("Messages/GetConversation", this::conversation);
        on("Messages/GetConversationByReservation", this::conversationByReservation);
        on("Messages/PostMessageHotelManager", this::postMessage);
        on("Messages/SendMessageToCustomer", this::postMessage);
        on("Messages/GetConversationForRequest", r -> request(hotel(r.s("OldPropertyCode")), r.i("RequestID")).get("messages"));
        on("Messages/GetRequestMessages", this::requestMessages);
        on("Messages/PostRequestMessage", this::postRequestMessage);
        // Availability, rates, schemes, statistics (basic auth) and the histories
        on("Availability/GetRooms", this::roomsXml);
        on("Availability/GetAvailability", this::availability);
        on("Availability/PostAvailability", this::postAvailability);
        on("Rates/GetRateListing", this::rateListing);
        on("Rates/GetRatePricing", this::ratePricing);
        on("Rates/GetAllRatesPricing", this::allRatesPricing);
        on("Rates/PostRates", this::postRates);
        on("Schemes/GetSchemeListing", this::schemeListing);
        on("Schemes/GetSchemes", this::schemeDays);
        on("Schemes/PostSchemes", this::postSchemes);
        on("Stats/CalcBaseStats", this::baseStats);
        on("Stats/GetReservationsInRange", this::reservationsInRange);
        on("Stats/GetByCountryStats", this::countryStats);
        on("JsonObject/NewAvailability", this::newAvailabilityHistory);
        on("JsonObject/NewMultiAvailability", this::newAvailabilityHistory);
        on("JsonObject/GetHistoricAvailabilities", this::availabilityHistory);
        on("JsonObject/NewPricing", this::newPricingHistory);
        on("JsonObject/GetHistoricPricings", this::pricingHistory);
        // Feedback, opportunities, competitors
        on("Feedback/GetAnswers", r -> arr(where("feedbackAnswers", "guestCode", r.s("GuestCode"))));
        on("Feedback/GetQuestions", r -> arr(where("feedbackQuestions", "hotelCode", r.s("HotelCode"))));
        on("Opportunities/GetActiveOpportunities", this::opportunities);
        on("Price/GetDefaultHotelPriceCheckForProperty", this::competitorBinding);
        on("Price/GetDefaultHotelPriceCheck", this::competitorBinding);
        on("Price/GetHotelIntervalPriceData", this::competitorInterval);
        on("Price/GetNewHotelPriceData", this::competitorPrices);
        on("Price/SearchHotelByNameRadius", this::searchHotels);
        on("Price/AddIhotelCompetitor", this::addCompetitor);
        on("Price/DeleteIhotelCompetitor", this::deleteCompetitor);
    }

    // endregion

    // region Store helpers

    private List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(name)) if (s(o, field).equals(value)) list.add(o);
        return list;
    }

    private JsonObject map(String name) {
        return db.getAsJsonObject(name);
    }

    /** The override object stored under key in the named map, created empty. */
    private JsonObject override(String map, String key) {
        if (!map(map).has(key)) map(map).add(key, new JsonObject());
        return map(map).getAsJsonObject(key);
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static void sortDesc(List<JsonObject> list, final String field) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, field).compareTo(s(a, field));
            }
        });
    }

    private int id() {
        return nextId++;
    }

    // Dates: the app sends yyyy-MM-dd, sometimes without zero padding or with spaces around dashes.
    static LocalDate day(String text) {
        if (text == null) return null;
        String t = text.trim().replaceAll("\\s*-\\s*", "-");
        if (t.indexOf(' ') > 0) t = t.substring(0, t.indexOf(' '));
        String[] p = t.split("-");
        if (p.length != 3 || p[0].length() != 4) return null;
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (Exception e) {
            return null;
        }
    }

    static List<LocalDate> range(LocalDate from, LocalDate to) {
        if (from == null || to == null || to.isBefore(from) || to.toEpochDay() - from.toEpochDay() > 1100) {
            throw new Fail(400, "bad date range " + from + " - " + to);
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) days.add(d);
        return days;
    }

    /** The days an entry names: "from" and "to" when both are given, else "date". */
    static List<LocalDate> days(JsonObject entry) {
        if (!s(entry, "from").isEmpty() && !s(entry, "to").isEmpty()) return range(day(s(entry, "from")), day(s(entry, "to")));
        LocalDate d = day(s(entry, "date"));
        if (d == null) throw new Fail(400, "bad date " + s(entry, "date"));
        return Collections.singletonList(d);
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean cancelled(JsonObject res) {
        return s(res, "status").toLowerCase().contains("cancel");
    }

    // endregion

    // region Hotels, rooms, rates

    /** A hotel by OldPropertyCode, PropertyID or channel username; unknown is a 404. */
    private JsonObject hotel(String code) {
        for (JsonObject h : all("hotels")) {
            if (code.equals(s(h, "OldPropertyCode")) || code.equals(s(h, "PropertyID"))
                    || code.equalsIgnoreCase(s(h.getAsJsonObject("info"), "webHotelierUsername"))) return h;
        }
        throw new Fail(404, "unknown property " + code);
    }

    private JsonObject hotelOrNull(String code) {
        return code.isEmpty() ? null : hotel(code);
    }

    private static String key(JsonObject h) {
        return s(h, "OldPropertyCode");
    }

    /** The hotel whose channel credentials came with the request; a named property must be it. */
    private JsonObject authHotel(Req r) {
        for (JsonObject h : all("hotels")) {
            JsonObject info = h.getAsJsonObject("info");
            if (r.user != null && r.user.equalsIgnoreCase(s(info, "webHotelierUsername")) && s(info, "webHotelierPassword").equals(r.pass)) {
                if (!r.s("PropertyCode").isEmpty() && hotel(r.s("PropertyCode")) != h) throw new Fail(403, "not your property");
                return h;
            }
        }
        throw new Fail(401, "bad credentials");
    }

    private List<JsonObject> rooms(JsonObject h) {
        return where("rooms", "hotel", key(h));
    }

    private JsonObject room(JsonObject h, String code) {
        for (JsonObject r : rooms(h)) if (s(r, "code").equals(code)) return r;
        throw new Fail(404, "unknown room " + code);
    }

    private JsonObject rate(JsonObject h, int id) {
        for (JsonObject r : where("rates", "hotel", key(h))) if (n(r, "id") == id) return r;
        throw new Fail(404, "unknown rate " + id);
    }

    /** A room's day: its allotment open for sale unless a posted or seeded change says otherwise. */
    private JsonObject avail(JsonObject room, LocalDate d) {
        JsonObject a = obj("date", d.toString(), "allot", n(room, "allot"), "stopsell", 0);
        JsonObject set = map("availability").getAsJsonObject(s(room, "code") + "|" + d);
        if (set != null) merge(a, set);
        return a;
    }

    /** A rate's prices of a day: posted ones, else the base price (10% more on Friday and Saturday). */
    private JsonArray pricing(JsonObject rate, LocalDate d) {
        JsonObject set = map("prices").getAsJsonObject(s(rate, "id") + "|" + d);
        boolean weekend = d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
        JsonArray out = new JsonArray();
        Set<String> done = new HashSet<>();
        for (JsonElement e : rate.getAsJsonArray("pricing")) {
            JsonObject base = e.getAsJsonObject();
            String k = n(base, "adults") + "-" + n(base, "children");
            BigDecimal price = base.get("price").getAsBigDecimal();
            if (weekend) price = price.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.HALF_UP);
            if (set != null && set.has(k)) price = set.get(k).getAsBigDecimal();
            out.add(obj("adults", n(base, "adults"), "children", n(base, "children"), "price", price));
            done.add(k);
        }
        if (set != null) {
            for (Map.Entry<String, JsonElement> e : set.entrySet()) {
                if (done.contains(e.getKey())) continue;
                String[] ac = e.getKey().split("-");
                out.add(obj("adults", Integer.parseInt(ac[0]), "children", Integer.parseInt(ac[1]), "price", e.getValue().getAsBigDecimal()));
            }
        }
        return out;
    }

    private JsonObject priceDay(JsonObject h, JsonObject rate, LocalDate d) {
        JsonObject a = avail(room(h, s(rate, "room")), d);
        return obj("date", d.toString(), "closeout", n(a, "stopsell"), "minStay", a.has("minstay") ? n(a, "minstay") : 1, "pricing", pricing(rate, d));
    }

    /** The hotel's price of a day for two adults in its base rates (the lowest of them). */
    private BigDecimal ownPrice(JsonObject h, LocalDate d) {
        BigDecimal min = null;
        for (JsonObject rate : where("rates", "hotel", key(h))) {
            if (n(rate, "parent") != 0) continue;
            for (JsonElement e : pricing(rate, d)) {
                JsonObject p = e.getAsJsonObject();
                if (n(p, "adults") == 2 && n(p, "children") == 0 && (min == null || p.get("price").getAsBigDecimal().compareTo(min) < 0)) {
                    min = p.get("price").getAsBigDecimal();
                }
            }
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    // endregion

    // region Session and claims

    private JsonObject user(String email, String password) {
        for (JsonObject u : all("users")) if (s(u, "Email").equalsIgnoreCase(email) && s(u, "Password").equals(password)) return u;
        return null;
    }

    private JsonObject userById(int id) {
        for (JsonObject u : all("users")) if (n(u, "UserID") == id) return u;
        return null;
    }

    /** One ClaimsJson: the hotel, the user's role there, its menus and rooms. */
    private JsonObject claim(JsonObject u, JsonObject account) {
        JsonObject h = hotel(s(account, "PropertyID"));
        JsonObject role = obj("Username", s(u, "Email"), "Password", s(u, "Password"), "Name", s(u, "Name"), "Surname", s(u, "Surname"),
                "Email", s(u, "Email"), "RoleName", s(account, "RoleName"), "CanAdd", b(account, "CanAdd"), "CanEdit", b(account, "CanEdit"),
                "CanDelete", b(account, "CanDelete"), "ID", n(account, "RoleID"), "UserID", n(u, "UserID"));
        JsonArray menus = new JsonArray();
        for (JsonElement m : account.getAsJsonArray("Menus")) {
            menus.add(obj("ID", menus.size() + 1, "MenuName", m.getAsString(), "CanAdd", b(account, "CanAdd"), "CanEdit", b(account, "CanEdit"),
                    "CanDelete", b(account, "CanDelete")));
        }
        JsonArray rooms = new JsonArray();
        for (JsonObject r : rooms(h)) rooms.add(obj("ID", rooms.size() + 1, "RoomCode", s(r, "code"), "RoomName", s(r, "name")));
        return obj("PropertyID", n(h, "PropertyID"), "OldPropertyCode", key(h), "HotelInfo", h.get("info"), "Role", role, "Menus", menus, "Rooms", rooms);
    }

    /**
     * Checks the password; a session held by another device answers IS_LOGGED_IN unless
     * ForceLogout, which hands the session to this device.
     */
    private Object login(Req r) {
        JsonObject u = user(r.s("Email"), r.s("Password"));
        if (u == null) return obj("status", "ERROR");
        String id = s(u, "UserID");
        JsonObject sessions = map("sessions");
        if (sessions.has(id) && !s(sessions, id).equals(r.s("DeviceID")) && !"true".equalsIgnoreCase(r.s("ForceLogout"))) {
            return obj("status", "IS_LOGGED_IN");
        }
        sessions.addProperty(id, r.s("DeviceID"));
        JsonArray claims = new JsonArray();
        for (JsonObject a : where("accounts", "UserID", id)) claims.add(claim(u, a));
        return obj("status", "OK", "claimData", claims);
    }

    private Object logout(Req r) {
        JsonObject u = user(r.s("Email"), r.s("Password"));
        if (u == null) return obj("Status", "ERROR");
        map("sessions").remove(s(u, "UserID"));
        return obj("Status", "OK");
    }

    private Object checkLogin(Req r) {
        JsonObject u = userById(r.i("UserID"));
        if (u == null) return obj("Status", "USER_NOT_FOUND");
        JsonObject sessions = map("sessions");
        String id = s(u, "UserID");
        return obj("Status", sessions.has(id) && s(sessions, id).equals(r.s("DeviceID")) ? "OK" : "IS_LOGGED_OUT");
    }

    private Object getClaims(Req r) {
        JsonObject h = hotel(r.s("PropertyCode"));
        for (JsonObject u : all("users")) {
            if (!s(u, "Email").equalsIgnoreCase(r.s("Email"))) continue;
            for (JsonObject a : where("accounts", "UserID", s(u, "UserID"))) if (n(a, "PropertyID") == n(h, "PropertyID")) return claim(u, a);
        }
        throw new Fail(404, "no claims");
    }

    private Object token(Req r) {
        JsonObject u = userById(r.i("UserID"));
        if (u == null) return obj("Status", "USER_NOT_FOUND");
        map("tokens").addProperty(s(u, "UserID"), r.s("Token"));
        return obj("Status", "OK");
    }

    // endregion

    // region Reservations, notes, contacts, counters

    private List<JsonObject> reservations(JsonObject h) {
        return where("reservations", "hotel", key(h));
    }

    private static boolean matches(JsonObject res, String code) {
        return code.equals(s(res, "code")) || code.equals(s(res, "password"));
    }

    /** A reservation by code or booking id, in one hotel or (h null) any; unknown is a 404. */
    private JsonObject reservation(JsonObject h, String code) {
        for (JsonObject res : h == null ? all("reservations") : reservations(h)) if (matches(res, code)) return res;
        throw new Fail(404, "unknown reservation " + code);
    }

    /** A copy with roomAvailability: the room is on sale with rooms left on every night of the stay. */
    private JsonObject withAvailability(JsonObject res) {
        JsonObject room = room(hotel(s(res, "hotel")), s(res, "roomType"));
        boolean open = true;
        for (LocalDate d = day(s(res, "checkInDate")); d.isBefore(day(s(res, "checkOutDate"))); d = d.plusDays(1)) {
            JsonObject a = avail(room, d);
            if (n(a, "stopsell") != 0 || n(a, "allot") <= 0) open = false;
        }
        JsonObject copy = res.deepCopy();
        copy.addProperty("roomAvailability", open);
        return copy;
    }

    /** The hotel's reservations, newest booking first, by ResID or with DateFilter's date in StartDate..EndDate. */
    private Object reservationsList(Req r) {
        JsonObject h = hotel(r.s("PropertyCode"));
        String field = "check_in_date".equals(r.s("DateFilter")) ? "checkInDate" : "check_out_date".equals(r.s("DateFilter")) ? "checkOutDate" : "Booked";
        LocalDate from = r.opt("StartDate"), to = r.opt("EndDate");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : reservations(h)) {
            LocalDate d = day(s(res, field));
            if (!r.s("ResID").isEmpty() && !matches(res, r.s("ResID"))) continue;
            if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            list.add(withAvailability(res));
        }
        sortDesc(list, "Booked");
        return arr(list);
    }

    /** Bookings, changes and cancellations of the last 30 days, newest first. */
    private Object activities(Req r) {
        JsonObject h = hotel(r.s("PropertyCode"));
        String since = LocalDate.now().minusDays(30).toString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : reservations(h)) {
            if (s(res, "ModifiedDate").compareTo(since) < 0) continue;
            JsonObject a = withAvailability(res);
            a.addProperty("title", s(h.getAsJsonObject("info"), "title"));
            for (JsonObject rate : where("rates", "hotel", key(h))) {
                if (s(rate, "room").equals(s(res, "roomType")) && n(rate, "parent") == 0) a.addProperty("rateName", s(rate, "name"));
            }
            list.add(a);
        }
        sortDesc(list, "ModifiedDate");
        return arr(list);
    }

    private Object arrivalsDepartures(Req r) {
        JsonObject h = hotel(r.s("PropertyCode"));
        String field = "departures".equalsIgnoreCase(r.s("Type")) ? "checkOutDate" : "checkInDate";
        LocalDate d = r.d("Date");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : reservations(h)) if (d.equals(day(s(res, field)))) list.add(withAvailability(res));
        return arr(list);
    }

    private Object getNote(Req r) {
        JsonObject res = reservation(hotelOrNull(r.s("PropertyCode")), r.s("ReservationID"));
        JsonObject note = map("notes").getAsJsonObject(s(res, "password"));
        return note == null ? obj("StatusId", 0, "NoteId", 0, "Note", "") : obj("StatusId", 1, "NoteId", n(note, "NoteId"), "Note", s(note, "Note"));
    }

    private Object setNote(Req r) {
        JsonObject res = reservation(null, r.s("ReservationID"));
        JsonObject note = override("notes", s(res, "password"));
        if (!note.has("NoteId")) note.addProperty("NoteId", id());
        note.addProperty("Note", r.p.containsKey("Note") ? r.p.get("Note") : "");
        return obj("Status", "OK", "NoteId", n(note, "NoteId"));
    }

    private static JsonObject contact(JsonObject res) {
        return obj("ReservationID", n(res, "code"), "ReservationCode", s(res, "password"), "Checkin", s(res, "checkInDate"),
                "Checkout", s(res, "checkOutDate"), "Name", s(res, "guestName"), "Surname", s(res, "guestSurname"),
                "Email", s(res, "email"), "Phone", s(res, "mobileNumber"), "Mobile", s(res, "mobileNumber"));
    }

    /** Guests whose name, e-mail, phone or booking id holds the term; a blank term lists all. */
    private Object searchContacts(Req r) {
        String term = r.s("SearchTerm").toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : reservations(hotel(r.s("PropertyCode")))) {
            String text = (s(res, "guestName") + " " + s(res, "guestSurname") + " " + s(res, "email") + " " + s(res, "mobileNumber") + " "
                    + s(res, "password") + " " + s(res, "ExternalBookingID")).toLowerCase();
            if (text.contains(term)) list.add(contact(res));
        }
        return arr(list);
    }

    private Object searchContactsByDate(Req r) {
        LocalDate from = r.d("FromDate");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : reservations(hotel(r.s("PropertyCode")))) if (!day(s(res, "checkInDate")).isBefore(from)) list.add(contact(res));
        return arr(list);
    }

    /** Rooms on sale tonight: the allotments of the rooms not stopped; only for a user of the hotel. */
    private Object todayAvailability(Req r) {
        JsonObject h = hotel(r.s("hotelcode"));
        boolean member = false;
        for (JsonObject u : all("users")) {
            if (!s(u, "Email").equalsIgnoreCase(r.s("email"))) continue;
            for (JsonObject a : where("accounts", "UserID", s(u, "UserID"))) member |= n(a, "PropertyID") == n(h, "PropertyID");
        }
        if (!member) return obj("Status", "ERROR", "Availability", 0);
        int sum = 0;
        for (JsonObject room : rooms(h)) {
            JsonObject a = avail(room, LocalDate.now());
            if (n(a, "stopsell") == 0) sum += n(a, "allot");
        }
        return obj("Status", "OK", "Availability", sum);
    }

    /** Tonight's lowest price over the given rooms ("^"-joined codes; none means all). */
    private Object todayMinPrice(Req r) {
        JsonObject h = hotel(r.s("HotelCode"));
        Set<String> only = new HashSet<>();
        for (String c : r.s("Rooms").split("\\^")) if (!c.isEmpty()) only.add(c);
        BigDecimal min = null;
        for (JsonObject rate : where("rates", "hotel", key(h))) {
            if (!only.isEmpty() && !only.contains(s(rate, "room"))) continue;
            for (JsonElement e : pricing(rate, LocalDate.now())) {
                BigDecimal p = e.getAsJsonObject().get("price").getAsBigDecimal();
                if (min == null || p.compareTo(min) < 0) min = p;
            }
        }
        return obj("Status", min == null ? "ERROR" : "OK", "MinPrice", min == null ? BigDecimal.ZERO : min);
    }

    // endregion

    // region Notifications, guest requests, chat

    private JsonObject request(JsonObject h, int id) {
        for (JsonObject q : h == null ? all("requests") : where("requests", "hotel", key(h))) if (n(q, "RequestID") == id) return q;
        throw new Fail(404, "unknown request " + id);
    }

    /** A NotificationItemJson for a guest request, with its guest's details. */
    private JsonObject requestItem(JsonObject q) {
        JsonObject item = q.deepCopy();
        item.remove("messages");
        return guest(item, reservation(hotel(s(q, "hotel")), s(q, "reservation")));
    }

    private static JsonObject guest(JsonObject item, JsonObject res) {
        item.addProperty("CustomerName", s(res, "guestName"));
        item.addProperty("CustomerSurname", s(res, "guestSurname"));
        item.addProperty("ReservationCode", s(res, "password"));
        item.addProperty("RoomType", s(res, "roomType"));
        return item;
    }

    /** The last guest message of each conversation and the guest requests of the last DateOffset days. */
    private Object notifications(Req r) {
        JsonObject h = hotel(r.s("OldPropertyCode"));
        String since = LocalDateTime.now().minusDays(Math.max(1, r.i("DateOffset"))).format(STAMP);
        Map<String, JsonObject> lastGuestMessage = new LinkedHashMap<>();
        for (JsonObject m : where("messages", "hotel", key(h))) {
            if (!b(m, "Outbox") && s(m, "at").compareTo(since) >= 0) lastGuestMessage.put(s(m, "ReservationCode"), m);
        }
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> guests = new ArrayList<>();
        for (JsonObject m : lastGuestMessage.values()) {
            JsonObject res = reservation(h, s(m, "ReservationCode"));
            items.add(guest(obj("NotificationType", 1, "MessageID", n(m, "MessageID"), "Status", 0, "Datetime", s(m, "at"), "Message", s(m, "Message")), res));
            guests.add(res);
        }
        for (JsonObject q : where("requests", "hotel", key(h))) {
            if (s(q, "Datetime").compareTo(since) < 0) continue;
            items.add(requestItem(q));
            guests.add(reservation(h, s(q, "reservation")));
        }
        sortDesc(items, "Datetime");
        return obj("Status", "OK", "Notifications", arr(items), "Reservations", arr(guests));
    }

    /** A reservation's guest requests and the guest's other reservations (same e-mail). */
    private Object reservationRequests(Req r) {
        JsonObject res = reservation(hotelOrNull(r.s("PropertyCode")), r.s("ReservationID"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : where("requests", "reservation", s(res, "password"))) items.add(requestItem(q));
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject o : where("reservations", "hotel", s(res, "hotel"))) {
            if (o != res && s(o, "email").equalsIgnoreCase(s(res, "email"))) others.add(withAvailability(o));
        }
        sortDesc(items, "Datetime");
        return obj("Status", "OK", "Notifications", arr(items), "Reservations", arr(others));
    }

    /** A stored message in PostMessageJson shape. */
    private JsonObject message(JsonObject m) {
        JsonObject h = hotel(s(m, "hotel"));
        long time = LocalDateTime.parse(s(m, "at"), STAMP).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return obj("MessageID", n(m, "MessageID"), "PropertyID", n(h, "PropertyID"), "Message", s(m, "Message"), "Time", time,
                "Sender", s(m, "Sender"), "Recipient", s(m, "Recipient"), "Mid", "", "PageID", "", "Read", b(m, "Read"), "Open", false,
                "Outbox", b(m, "Outbox"), "IsSent", true, "InternalMessages", true, "OldSystemProperty", key(h));
    }

    private JsonArray messages(JsonObject h, String reservationCode, int afterId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : where("messages", "hotel", key(h))) {
            if (s(m, "ReservationCode").equals(reservationCode) && n(m, "MessageID") > afterId) out.add(message(m));
        }
        return out;
    }

    /** The conversation holding MessageID: whole, or only what came after it. */
    private Object conversation(Req r) {
        JsonObject h = hotel(r.s("OldPropertyCode"));
        for (JsonObject m : where("messages", "hotel", key(h))) {
            if (n(m, "MessageID") == r.i("MessageID")) {
                return messages(h, s(m, "ReservationCode"), "true".equalsIgnoreCase(r.s("FullConversation")) ? 0 : r.i("MessageID"));
            }
        }
        throw new Fail(404, "unknown message " + r.s("MessageID"));
    }

    private Object conversationByReservation(Req r) {
        JsonObject h = hotel(r.s("OldPropertyCode"));
        return messages(h, s(reservation(h, r.s("ReservationCode")), "password"), r.i("LastMessageID"));
    }

    /** The hotel's reply to a guest: the reservation is the Recipient (or, from the full chat, the Sender). */
    private Object postMessage(Req r) {
        JsonObject in = r.body();
        JsonObject h = n(in, "PropertyID") > 0 ? hotel(s(in, "PropertyID")) : hotel(s(in, "OldSystemProperty"));
        if (s(in, "Message").trim().isEmpty()) throw new Fail(400, "empty message");
        JsonObject res;
        try {
            res = reservation(h, s(in, "Recipient"));
        } catch (Fail f) {
            res = reservation(h, s(in, "Sender"));
        }
        JsonObject m = obj("MessageID", id(), "hotel", key(h), "ReservationCode", s(res, "password"), "Outbox", true, "Read", false, "at", now(),
                "Sender", s(h.getAsJsonObject("info"), "title"), "Recipient", s(res, "guestName") + " " + s(res, "guestSurname"), "Message", s(in, "Message"));
        db.getAsJsonArray("messages").add(m);
        return message(m);
    }

    private Object requestMessages(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement m : request(null, r.i("RequestID")).getAsJsonArray("messages")) {
            if (n(m.getAsJsonObject(), "RequestMessageID") > r.i("LastMessageID")) out.add(m);
        }
        return out;
    }

    private Object postRequestMessage(Req r) {
        JsonObject q = request(null, r.i("RequestID"));
        if (r.s("Message").isEmpty()) throw new Fail(400, "empty message");
        JsonObject m = obj("RequestMessageID", id(), "PropertyID", n(hotel(s(q, "hotel")), "PropertyID"), "MessageDatetime", now(),
                "Title", s(q, "ServiceName"), "Message", r.p.get("Message"), "IsSent", true, "Viewed", false, "Outbox", true);
        q.getAsJsonArray("messages").add(m);
        return m;
    }

    // endregion

    // region Availability, rates, schemes, statistics (basic auth), histories

    private Object roomsXml(Req r) {
        StringBuilder x = new StringBuilder("<rooms>");
        for (JsonObject room : rooms(authHotel(r))) {
            x.append("<room><code>").append(xml(s(room, "code"))).append("</code><name>").append(xml(s(room, "name"))).append("</name></room>");
        }
        return x.append("</rooms>").toString();
    }

    private Object availability(Req r) {
        JsonObject room = room(authHotel(r), r.s("RoomCode"));
        JsonArray out = new JsonArray();
        for (LocalDate d : range(r.d("From"), r.d("To"))) out.add(avail(room, d));
        return out;
    }

    /** {room_code: [{date | from,to, stopsell, allot?, minstay?, maxstay?}]}: sets what each entry gives. */
    private Object postAvailability(Req r) {
        JsonObject h = authHotel(r);
        int updated = 0;
        for (Map.Entry<String, JsonElement> roomEntry : r.body().entrySet()) {
            JsonObject room = room(h, roomEntry.getKey());
            for (JsonElement e : roomEntry.getValue().getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                for (LocalDate d : days(entry)) {
                    JsonObject set = override("availability", s(room, "code") + "|" + d);
                    for (String k : new String[]{"stopsell", "allot", "minstay", "maxstay"}) {
                        if (entry.has(k) && !entry.get(k).isJsonNull()) set.addProperty(k, entry.get(k).getAsInt());
                    }
                    updated++;
                }
            }
        }
        return obj("Status", "OK", "updated", updated);
    }

    private Object rateListing(Req r) {
        JsonObject h = authHotel(r);
        String room = s(room(h, r.s("RoomCode")), "code");
        JsonArray rates = new JsonArray();
        for (JsonObject rate : where("rates", "hotel", key(h))) {
            if (!s(rate, "room").equals(room)) continue;
            rates.add(obj("id", n(rate, "id"), "room", room, "name", s(rate, "name"), "board", n(rate, "board"), "active", 1,
                    "parent", n(rate, "parent"), "currency", s(rate, "currency")));
        }
        return obj("data", obj("rates", rates));
    }

    private Object ratePricing(Req r) {
        JsonObject h = authHotel(r);
        JsonObject rate = rate(h, r.i("RateCode"));
        JsonArray out = new JsonArray();
        for (LocalDate d : range(r.d("From"), r.d("To"))) out.add(priceDay(h, rate, d));
        return out;
    }

    /** {rate id: [daily prices]} for every rate of the hotel. */
    private Object allRatesPricing(Req r) {
        JsonObject h = authHotel(r);
        List<LocalDate> days = range(r.d("From"), r.d("To"));
        JsonObject out = new JsonObject();
        for (JsonObject rate : where("rates", "hotel", key(h))) {
            JsonArray list = new JsonArray();
            for (LocalDate d : days) list.add(priceDay(h, rate, d));
            out.add(s(rate, "id"), list);
        }
        return out;
    }

    /** {rate id: [{date | from,to, pricing: [{adults, children, price}]}]}; "null" prices are skipped. */
    private Object postRates(Req r) {
        JsonObject h = authHotel(r);
        int updated = 0;
        for (Map.Entry<String, JsonElement> rateEntry : r.body().entrySet()) {
            JsonObject rate = rate(h, Integer.parseInt(rateEntry.getKey().trim()));
            for (JsonElement e : rateEntry.getValue().getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                if (!entry.has("pricing")) throw new Fail(400, "no pricing");
                for (LocalDate d : days(entry)) {
                    JsonObject set = override("prices", s(rate, "id") + "|" + d);
                    for (JsonElement pe : entry.getAsJsonArray("pricing")) {
                        JsonObject p = pe.getAsJsonObject();
                        try {
                            set.addProperty(n(p, "adults") + "-" + n(p, "children"), p.get("price").getAsBigDecimal());
                            updated++;
                        } catch (RuntimeException skipped) {
                            // an entry without a number ("null") changes nothing
                        }
                    }
                }
            }
        }
        return obj("Status", "OK", "updated", updated);
    }

    private JsonObject scheme(JsonObject h, String name) {
        for (JsonObject sc : where("schemes", "hotel", key(h))) if (s(sc, "scheme").equals(name)) return sc;
        throw new Fail(400, "unknown scheme " + name);
    }

    private Object schemeListing(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject sc : where("schemes", "hotel", key(authHotel(r)))) {
            out.add(obj("scheme", s(sc, "scheme"), "bar", n(sc, "bar"), "color", s(sc, "color")));
        }
        return obj("data", obj("schemes", out));
    }

    /** The scheme of each day in From..To that has one. */
    private Object schemeDays(Req r) {
        JsonObject h = authHotel(r);
        JsonArray out = new JsonArray();
        for (LocalDate d : range(r.d("From"), r.d("To"))) {
            String name = s(map("schemeDays"), key(h) + "|" + d);
            if (name.isEmpty()) continue;
            JsonObject sc = scheme(h, name);
            out.add(obj("date", d.toString(), "scheme", name, "color", s(sc, "color"), "bar", n(sc, "bar")));
        }
        return out;
    }

    /** [{scheme, from, to}]: the scheme applies to every day of the range. */
    private Object postSchemes(Req r) {
        JsonObject h = authHotel(r);
        if (r.json == null || !r.json.isJsonArray()) throw new Fail(400, "JSON array expected");
        int updated = 0;
        for (JsonElement e : r.json.getAsJsonArray()) {
            String name = s(scheme(h, s(e.getAsJsonObject(), "scheme")), "scheme");
            for (LocalDate d : days(e.getAsJsonObject())) {
                map("schemeDays").addProperty(key(h) + "|" + d, name);
                updated++;
            }
        }
        return obj("Status", "OK", "updated", updated);
    }

    /** Searches for stays starting on a day, from the seeded search log (one country or all). */
    private int requests(JsonObject h, LocalDate d, String country) {
        int sum = 0;
        for (JsonObject rule : where("searches", "hotel", key(h))) {
            if (country != null && !country.equals(s(rule, "country"))) continue;
            if (d.isBefore(day(s(rule, "from"))) || d.isAfter(day(s(rule, "to"))) || d.toEpochDay() % Math.max(1, n(rule, "every")) != 0) continue;
            sum += n(rule, "count");
        }
        return sum;
    }

    private List<JsonObject> staysStarting(JsonObject h, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : reservations(h)) {
            LocalDate in = day(s(res, "checkInDate"));
            if (!cancelled(res) && !in.isBefore(from) && !in.isAfter(to)) list.add(res);
        }
        return list;
    }

    /** Per day: searches, rooms on sale and booked room nights of the stays starting that day (counts as strings). */
    private Object baseStats(Req r) {
        JsonObject h = authHotel(r);
        JsonArray stats = new JsonArray();
        for (LocalDate d : range(r.d("From"), r.d("To"))) {
            int allot = 0;
            for (JsonObject room : rooms(h)) {
                JsonObject a = avail(room, d);
                if (n(a, "stopsell") == 0) allot += n(a, "allot");
            }
            int nights = 0;
            for (JsonObject res : staysStarting(h, d, d)) nights += n(res, "nights");
            stats.add(obj("date", d.toString(), "requests", String.valueOf(requests(h, d, null)), "allotment", String.valueOf(allot),
                    "bookings", String.valueOf(nights)));
        }
        return obj("data", obj("stats", stats));
    }

    private Object reservationsInRange(Req r) {
        StringBuilder x = new StringBuilder("<reservations>");
        for (JsonObject res : staysStarting(authHotel(r), r.d("From"), r.d("To"))) {
            x.append("<roomStay><code>").append(s(res, "code")).append("</code><room>").append(xml(s(res, "roomType")))
                    .append("</room><from>").append(s(res, "checkInDate")).append("</from><to>").append(s(res, "checkOutDate")).append("</to></roomStay>");
        }
        return x.append("</reservations>").toString();
    }

    /** Per guest country: searches and booked room nights of the stays starting in From..To. */
    private Object countryStats(Req r) {
        JsonObject h = authHotel(r);
        LocalDate from = r.d("From"), to = r.d("To");
        Map<String, int[]> byCountry = new TreeMap<>();
        for (JsonObject rule : where("searches", "hotel", key(h))) byCountry.put(s(rule, "country"), new int[2]);
        for (Map.Entry<String, int[]> e : byCountry.entrySet()) {
            for (LocalDate d : range(from, to)) e.getValue()[0] += requests(h, d, e.getKey());
        }
        for (JsonObject res : staysStarting(h, from, to)) {
            if (!byCountry.containsKey(s(res, "Country"))) byCountry.put(s(res, "Country"), new int[2]);
            byCountry.get(s(res, "Country"))[1] += n(res, "nights");
        }
        StringBuilder x = new StringBuilder("<stats>");
        for (Map.Entry<String, int[]> e : byCountry.entrySet()) {
            String name = s(map("countries"), e.getKey());
            x.append("<stat><country>").append(xml(e.getKey())).append("</country><country_name>").append(xml(name.isEmpty() ? e.getKey() : name))
                    .append("</country_name><requests>").append(e.getValue()[0]).append("</requests><booked_room_nights>").append(e.getValue()[1])
                    .append("</booked_room_nights></stat>");
        }
        return x.append("</stats>").toString();
    }

    /** PostAvailabilityRequestJson: its data entry and multi_data entries join the hotel's history. */
    private Object newAvailabilityHistory(Req r) {
        JsonObject in = r.body();
        JsonObject h = hotel(s(in, "PropertyCode"));
        List<JsonElement> entries = new ArrayList<>();
        if (in.has("data") && in.get("data").isJsonObject()) entries.add(in.get("data"));
        if (in.has("multi_data") && in.get("multi_data").isJsonArray()) for (JsonElement e : in.getAsJsonArray("multi_data")) entries.add(e);
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("hotel", key(h));
            if (!entry.has("email")) entry.addProperty("email", s(in, "UserEmail"));
            if (!entry.has("room") && entry.has("RoomCode")) entry.addProperty("room", s(room(h, s(entry, "RoomCode")), "name"));
            entry.addProperty("modified", now());
            db.getAsJsonArray("availabilityHistory").add(entry);
        }
        return obj("Status", "OK");
    }

    private Object availabilityHistory(Req r) {
        List<JsonObject> list = where("availabilityHistory", "hotel", key(hotel(r.s("PropertyCode"))));
        sortDesc(list, "modified");
        return arr(list);
    }

    /** PostPricingRequestJson: its entries join the hotel's price history. */
    private Object newPricingHistory(Req r) {
        JsonObject in = r.body();
        JsonObject h = hotel(s(in, "PropertyCode"));
        if (in.has("data") && in.get("data").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("data")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.addProperty("hotel", key(h));
                if (s(entry, "email").isEmpty()) entry.addProperty("email", s(in, "UserEmail"));
                entry.addProperty("modifyDate", now());
                db.getAsJsonArray("pricingHistory").add(entry);
            }
        }
        return obj("Status", "OK");
    }

    /** A room's price history as {rate name: [changes, newest first]}. */
    private Object pricingHistory(Req r) {
        List<JsonObject> list = where("pricingHistory", "hotel", key(hotel(r.s("PropertyCode"))));
        sortDesc(list, "modifyDate");
        JsonObject out = new JsonObject();
        for (JsonObject entry : list) {
            if (!r.s("RoomCode").isEmpty() && !s(entry, "roomCode").equals(r.s("RoomCode"))) continue;
            String name = s(entry, "name").isEmpty() ? "-" : s(entry, "name");
            if (!out.has(name)) out.add(name, new JsonArray());
            out.getAsJsonArray(name).add(entry);
        }
        return out;
    }

    // endregion

    // region Opportunities, competitors, images

    private Object opportunities(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all("opportunities")) {
            JsonObject c = o.deepCopy();
            for (String k : new String[]{"opp_Url", "opp_UrlGr"}) if (s(c, k).startsWith("/")) c.addProperty(k, url + s(c, k));
            out.add(c);
        }
        return out;
    }

    private JsonObject marketHotel(String code) {
        for (JsonObject m : all("market")) if (s(m, "code").equals(code)) return m;
        return null;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
    }

    /** A market hotel's price of a day: its base rate (10% more on Friday and Saturday) less its discount. */
    private static BigDecimal marketPrice(JsonObject m, LocalDate d, boolean discounted) {
        BigDecimal p = m.get("price").getAsBigDecimal();
        if (d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY) p = p.multiply(new BigDecimal("1.1"));
        if (discounted) p = p.multiply(BigDecimal.valueOf(100 - n(m, "discount"))).divide(BigDecimal.valueOf(100));
        return p.setScale(2, RoundingMode.HALF_UP);
    }

    /** hotel_json of a market hotel, with HotelDays for From..To when days is given (trend: change from the day before). */
    private JsonObject property(JsonObject m, double lat, double lon, List<LocalDate> days) {
        JsonObject p = obj("name", s(m, "name"), "currency", s(m, "currency"), "distance", km(lat, lon, m.get("lat").getAsDouble(), m.get("lon").getAsDouble()),
                "location", obj("name", s(m, "city"), "country", s(m, "country"), "lat", m.get("lat"), "lon", m.get("lon")),
                "photo", url + "/images/" + s(m, "code") + ".png", "type", "hotel", "url", "", "code", s(m, "code"), "bookurl", "", "infourl", "",
                "rating", n(m, "rating"));
        if (days != null) {
            JsonArray dayData = new JsonArray();
            for (LocalDate d : days) {
                BigDecimal price = marketPrice(m, d, true);
                dayData.add(obj("date", d.toString(), "initial", marketPrice(m, d, false), "price", price,
                        "trend", price.subtract(marketPrice(m, d.minusDays(1), true)), "discount", n(m, "discount")));
            }
            p.add("day_data", dayData);
        }
        return p;
    }

    /** The app's own hotel in HotelPropertyJson shape, priced from its own rates. */
    private JsonObject own(JsonObject h, List<LocalDate> days) {
        JsonObject info = h.getAsJsonObject("info");
        JsonArray dayData = new JsonArray();
        for (LocalDate d : days) {
            BigDecimal price = ownPrice(h, d);
            dayData.add(obj("date", d.toString(), "initial", price, "price", price, "trend", price.subtract(ownPrice(h, d.minusDays(1))), "discount", 0));
        }
        return obj("name", s(info, "title"), "currency", "EUR", "distance", 0, "code", key(h), "type", "hotel", "rating", 0,
                "location", obj("name", s(info, "address"), "country", "", "lat", Double.parseDouble(s(info, "latitude")),
                        "lon", Double.parseDouble(s(info, "longitude"))), "day_data", dayData);
    }

    private JsonArray competitors(JsonObject h) {
        if (!map("competitors").has(key(h))) map("competitors").add(key(h), new JsonArray());
        return map("competitors").getAsJsonArray(key(h));
    }

    private static double coordinate(Req r, String k, String fallback) {
        try {
            return Double.parseDouble(r.s(k).isEmpty() ? fallback : r.s(k));
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad " + k);
        }
    }

    /**
     * The hotel's competitors within radius km (all market hotels when no property is named).
     * When none of them is that close, all of them come back with ExpandedSearch.
     */
    private Object competitorBinding(Req r) {
        JsonObject h = hotelOrNull(r.s("PropertyID"));
        JsonObject info = h == null ? new JsonObject() : h.getAsJsonObject("info");
        double lat = coordinate(r, "lat", s(info, "latitude")), lon = coordinate(r, "lon", s(info, "longitude"));
        int radius = r.i("radius") > 0 ? r.i("radius") : 10;
        List<LocalDate> days = range(r.d("From"), r.d("To"));
        List<JsonObject> candidates = new ArrayList<>();
        if (h == null) {
            candidates.addAll(all("market"));
        } else {
            for (JsonElement c : competitors(h)) if (marketHotel(c.getAsString()) != null) candidates.add(marketHotel(c.getAsString()));
        }
        List<JsonObject> near = new ArrayList<>(), every = new ArrayList<>();
        for (JsonObject m : candidates) {
            JsonObject p = property(m, lat, lon, days);
            every.add(p);
            if (p.get("distance").getAsDouble() <= radius) near.add(p);
        }
        boolean expanded = near.isEmpty() && !every.isEmpty();
        return obj("From", days.get(0).toString(), "To", days.get(days.size() - 1).toString(), "ExpandedSearch", expanded,
                "OwnHotel", h == null ? null : own(h, days), "HotelData", arr(expanded ? every : near));
    }

    /** RefreshHotelRangeJson: the listed hotels and the own hotel over a new range. */
    private Object competitorInterval(Req r) {
        JsonObject in = r.body();
        JsonObject h = hotel(s(in, "OwnHotelCode"));
        JsonObject info = h.getAsJsonObject("info");
        List<LocalDate> days = range(day(s(in, "From")), day(s(in, "To")));
        List<JsonObject> list = new ArrayList<>();
        if (in.has("HotelCodes") && in.get("HotelCodes").isJsonArray()) {
            for (JsonElement c : in.getAsJsonArray("HotelCodes")) {
                JsonObject m = marketHotel(c.getAsString());
                if (m != null) list.add(property(m, Double.parseDouble(s(info, "latitude")), Double.parseDouble(s(info, "longitude")), days));
            }
        }
        return obj("From", days.get(0).toString(), "To", days.get(days.size() - 1).toString(), "ExpandedSearch", false,
                "OwnHotel", own(h, days), "HotelData", arr(list));
    }

    private Object competitorPrices(Req r) {
        List<LocalDate> range = range(r.d("From"), r.d("To"));
        JsonObject m = marketHotel(r.s("HotelCode"));
        if (m == null) return own(hotel(r.s("HotelCode")), range);
        return property(m, m.get("lat").getAsDouble(), m.get("lon").getAsDouble(), range);
    }

    /** Market hotels within radius km whose name holds Name; a blank name finds all of them. */
    private Object searchHotels(Req r) {
        double lat = coordinate(r, "lat", ""), lon = coordinate(r, "lon", "");
        String term = r.s("Name").toLowerCase();
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject m : all("market")) {
            JsonObject p = property(m, lat, lon, null);
            if (s(m, "name").toLowerCase().contains(term) && p.get("distance").getAsDouble() <= Math.max(1, r.i("radius"))) hotels.add(p);
        }
        return obj("data", obj("hotels", arr(hotels)));
    }

    /** "ok", or why the competitor can't be added (unknown, already listed, 20 already). */
    private Object addCompetitor(Req r) {
        JsonArray list = competitors(hotel(r.s("PropertyID")));
        String code = r.s("PropertyUserName");
        if (marketHotel(code) == null) return "unknown hotel";
        if (list.contains(new JsonPrimitive(code))) return "already in the list";
        if (list.size() >= 20) return "limit of 20 competitors reached";
        list.add(code);
        return "ok";
    }

    private Object deleteCompetitor(Req r) {
        return competitors(hotel(r.s("PropertyID"))).remove(new JsonPrimitive(r.s("PropertyUserName"))) ? "ok" : "not in the list";
    }

    /** A plain square PNG, its colour taken from the file name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // endregion
}
