// Stand-in for the app's backend: the data it keeps in memory and what each endpoint does with it.
package com.drarolia.driver.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Backend {
    // Order status bits (base/common/UniqueValue.OrderStatus); an order's status is the OR of those it went through.
    static final long VALIDATED = 0x41, ASSIGNING = 0x100, ASSIGNED = 0x8000, CONFIRMED = 0x4000, PRE_PAID = 0x800000,
            STARTED = 0x1000000L, SERVICE_FINISHED = 0x80000000L, POST_PRICED = 0x100000000L, POST_PAYING = 0x200000000L,
            POST_PAID = 0x8000000000L, CANCELLED = 0x100000000000000L, FINISHED = 0x800000000000000L;
    // Trip status (UniqueValue.TripStatus).
    static final int CREATED = 0, RUNNING = 1, TRIP_CANCELLED = 2, TRIP_FINISHED = 4;
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final JsonObject seed;
    private final Map<Long, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> lines = new LinkedHashMap<>(), trips = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    private final List<JsonObject> schedules, invitations, tutorials, cities, referrals;
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<Long, Set<String>> offered = new HashMap<>();
    private final Map<String, String> privateNumbers = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 5000;

    Backend(Reader seedJson) {
        seed = new Gson().fromJson(seedJson, JsonObject.class);
        relativeDates(seed);
        for (JsonObject a : list(seed, "accounts")) accounts.put(num(a.getAsJsonObject("driver"), "driverId"), a);
        for (JsonObject l : list(seed, "lines")) lines.put(str(l, "lineId"), l);
        for (JsonObject t : list(seed, "trips")) trips.put(str(t, "tripId"), t);
        for (JsonObject o : list(seed, "orders")) {
            // A postpaid order owes its charges after the ride (postPayAmount), as the finished seed orders show.
            if (!prePay(o) && !o.has("postPayAmount")) o.addProperty("postPayAmount", total(o));
            orders.put(str(o, "orderId"), o);
        }
        schedules = list(seed, "schedules");
        invitations = list(seed, "invitations");
        tutorials = list(seed, "tutorials");
        cities = list(seed, "cities");
        referrals = list(seed, "referrals");
    }

    private static final Pattern RELATIVE_DATE = Pattern.compile("@(-?\\d+)d (\\d{1,2}:\\d{2})");

    /**
     * Seed times are written "@<days>d HH:mm", relative to today; they become epoch milliseconds. Returns the value
     * to keep in place of e: such a time converted, any other value as it is with the times inside it converted.
     */
    private static JsonElement relativeDates(JsonElement e) {
        Matcher m = e.isJsonPrimitive() ? RELATIVE_DATE.matcher(e.getAsString()) : null;
        if (m != null && m.matches()) return new JsonPrimitive(at(Integer.parseInt(m.group(1)), m.group(2)));
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relativeDates(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(relativeDates(en.getValue()));
        }
        return e;
    }

    private static long at(int days, String hhmm) {
        return LocalDate.now().plusDays(days).atTime(LocalTime.parse(hhmm.length() == 4 ? "0" + hhmm : hhmm))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long dayStart(long t) {
        ZoneId z = ZoneId.systemDefault();
        return Instant.ofEpochMilli(t).atZone(z).toLocalDate().atStartOfDay(z).toInstant().toEpochMilli();
    }

    private static long monthStart() {
        ZoneId z = ZoneId.systemDefault();
        return LocalDate.now().withDayOfMonth(1).atStartOfDay(z).toInstant().toEpochMilli();
    }

    // ---- small JSON helpers ----
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return 0;
        return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : e.getAsLong();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Images.hex(b, bytes);
    }

    private static JsonObject page(List<JsonObject> all, JsonObject q) {
        int p = Math.max(0, (int) num(q, "pageNumber")), s = (int) num(q, "pageSize");
        if (s <= 0) s = 10;
        JsonArray el = new JsonArray();
        for (int i = p * s; i < Math.min(all.size(), p * s + s); i++) el.add(all.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("pageNumber", p);
        r.addProperty("pageSize", s);
        r.addProperty("total", all.size());
        r.add("elements", el);
        return r;
    }

    private <T> List<JsonObject> where(Map<T, JsonObject> m, Predicate<JsonObject> p, String sortKey, boolean desc) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : m.values()) if (p.test(o)) l.add(o);
        Comparator<JsonObject> c = Comparator.comparingLong(o -> num(o, sortKey));
        l.sort(desc ? c.reversed() : c);
        return l;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String city(String code) {
        return code == null || code.length() < 4 ? code : code.substring(0, 4);
    }

    // ---- accounts ----
    private JsonObject me(JsonObject q) throws Fail {
        JsonObject a = accounts.get(num(q, "driverId"));
        if (a == null) throw new Fail(-1401, "未认证用户");
        return a;
    }

    private static long id(JsonObject account) {
        return num(account.getAsJsonObject("driver"), "driverId");
    }

    private JsonObject byPhone(String phone) throws Fail {
        for (JsonObject a : accounts.values()) if (String.valueOf(phone).equals(str(a.getAsJsonObject("driver"), "phoneNumber"))) return a;
        throw new Fail(-10001, "用户未注册");
    }

    private void checkSms(String phone, String code) throws Fail {
        String[] issued = smsCodes.get(phone);
        if (empty(code) || issued == null || !issued[0].equals(code) || System.currentTimeMillis() - Long.parseLong(issued[1]) > 5 * 60_000L) {
            throw new Fail(-10004, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** The code last issued to a phone and not used yet, or null (requests hold this monitor while they run). */
    synchronized String smsCode(String phone) {
        String[] issued = smsCodes.get(phone);
        return issued == null ? null : issued[0];
    }

    private JsonObject token(long driverId) {
        JsonObject t = new JsonObject();
        String refresh = hex(16);
        t.addProperty("accessToken", hex(16));
        t.addProperty("refreshToken", refresh);
        t.addProperty("signAlgorithm", "MD5");
        t.addProperty("expireDate", System.currentTimeMillis() + 7 * DAY);
        t.addProperty("driverId", driverId);
        refreshTokens.put(refresh, driverId);
        return t;
    }

    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\."), b = String.valueOf(current).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length && !b[i].replaceAll("\\D", "").isEmpty() ? Integer.parseInt(b[i].replaceAll("\\D", "")) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    // ---- orders and trips ----
    private static long status(JsonObject o) {
        return num(o, "status");
    }

    private static void mark(JsonObject o, long bits) {
        o.addProperty("status", status(o) | bits);
        o.addProperty("updateDate", System.currentTimeMillis());
    }

    private static boolean unassigned(JsonObject o) {
        return num(o, "driverId") == 0 && status(o) < ASSIGNING;
    }

    private static boolean prePay(JsonObject o) {
        return o.has("prePay") && o.get("prePay").getAsBoolean();
    }

    private static long prePaidBit(JsonObject o) {
        return prePay(o) && num(o, "prePayStatus") == 4 ? PRE_PAID : 0;
    }

    private static boolean cancelled(JsonObject o) {
        return (status(o) & CANCELLED) != 0;
    }

    private static long total(JsonObject o) {
        return num(o, "basicCharge") + num(o, "extraCharge") + num(o, "departOutOfRangeCharge") + num(o, "arrivalOutOfRangeCharge");
    }

    private static long driverIncome(JsonObject o) {
        return total(o) * num(o, "driverShare") / 100;
    }

    private JsonObject myOrder(JsonObject me, String orderId) throws Fail {
        JsonObject o = orders.get(String.valueOf(orderId));
        if (o == null || num(o, "driverId") != id(me)) throw new Fail(-1404, "订单不存在");
        return o;
    }

    private JsonObject myTrip(JsonObject me, String tripId) throws Fail {
        JsonObject t = trips.get(String.valueOf(tripId));
        if (t == null || num(t, "driverId") != id(me)) throw new Fail(-1404, "行程不存在");
        return t;
    }

    private List<JsonObject> tripOrders(JsonObject t) {
        String id = str(t, "tripId");
        return where(orders, o -> id.equals(str(o, "tripId")) && !cancelled(o), "startDate", false);
    }

    /** The driver's trip in service, or null; startTrip keeps it to one a driver. */
    private JsonObject runningTrip(long driverId) {
        for (JsonObject t : trips.values()) if (num(t, "driverId") == driverId && num(t, "tripStatus") == RUNNING) return t;
        return null;
    }

    private static long seats(JsonObject o, JsonObject trip) {
        long type = num(o, "serviceType");
        if (type == 1 || type == 8) return num(o, "adults") + num(o, "children");
        return type == 2 ? num(trip, "totalTickets") : 0;
    }

    private static long remaining(JsonObject t, List<JsonObject> os) {
        long left = num(t, "totalTickets");
        for (JsonObject o : os) left -= seats(o, t);
        return left;
    }

    private JsonObject tripView(JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonArray ids = new JsonArray();
        JsonObject map = new JsonObject();
        List<JsonObject> os = tripOrders(t);
        for (JsonObject o : os) {
            ids.add(str(o, "orderId"));
            map.addProperty(str(o, "orderId"), String.valueOf(num(o, "serviceType")));
        }
        v.add("orders", ids);
        v.add("orderMap", map);
        v.addProperty("remainingTickets", remaining(t, os));
        return v;
    }

    private JsonObject tripPage(List<JsonObject> l, JsonObject q) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject t : l) views.add(tripView(t));
        return page(views, q);
    }

    /** A page of the driver's trips of the asked service type departing in [startDate, to), by departDate; 0 leaves a bound open. */
    private JsonObject driverTrips(long id, JsonObject q, Predicate<JsonObject> status, long to, boolean desc) {
        long type = q.has("serviceType") ? num(q, "serviceType") : -1, from = num(q, "startDate");
        return tripPage(where(trips, t -> num(t, "driverId") == id && status.test(t) && (type < 0 || num(t, "serviceType") == type)
                && (from <= 0 || num(t, "departDate") >= from) && (to <= 0 || num(t, "departDate") < to), "departDate", desc), q);
    }

    /** The driver's papers passed the audit: he may take orders and publish trips. */
    private static boolean approved(JsonObject me) {
        return num(me.getAsJsonObject("application"), "auditStatus") == 1;
    }

    private boolean myLine(JsonObject me, String lineId) {
        for (JsonElement e : me.getAsJsonArray("lineIds")) if (e.getAsString().equals(lineId)) return true;
        return false;
    }

    /** Gives an order to the driver (and to one of the driver's trips): assigned and confirmed. */
    private JsonObject assign(JsonObject me, JsonObject o, JsonObject trip) throws Fail {
        if (!approved(me)) throw new Fail(-2700, "资料审核中或审核未通过");
        if (num(o, "serviceType") != 8 && !myLine(me, str(o, "lineId"))) throw new Fail(-11009, "不是您的线路");
        if (trip != null) {
            if (num(trip, "tripStatus") > RUNNING) throw new Fail(-11003, "行程已结束");
            if ((num(trip, "serviceTypeMask") & num(o, "serviceType")) == 0) throw new Fail(-11008, "行程不接受该类订单");
            if (seats(o, trip) > remaining(trip, tripOrders(trip))) throw new Fail(-11008, "座位已满");
        }
        o.addProperty("driverId", id(me));
        o.addProperty("tripId", trip == null ? "" : str(trip, "tripId"));
        o.addProperty("assignmentId", "A" + (++seq));
        mark(o, ASSIGNING | ASSIGNED | CONFIRMED | prePaidBit(o));
        String id = str(o, "orderId");
        invitations.removeIf(i -> id.equals(str(i, "orderId")));
        return o;
    }

    private JsonObject grabbable(String orderId) throws Fail {
        JsonObject o = orders.get(String.valueOf(orderId));
        if (o == null) throw new Fail(-1404, "订单不存在");
        if (!unassigned(o)) throw new Fail(-11009, "订单已被接走");
        return o;
    }

    private JsonObject price(String lineId, String priceId) {
        for (JsonObject s : schedules) {
            if (!String.valueOf(lineId).equals(str(s, "lineId"))) continue;
            for (JsonObject p : list(s, "prices")) if (String.valueOf(priceId).equals(str(p, "priceId"))) return p;
        }
        return null;
    }

    private static boolean inside(JsonArray polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            JsonObject a = polygon.get(i).getAsJsonObject(), b = polygon.get(j).getAsJsonObject();
            double ay = dbl(a, "lat"), ax = dbl(a, "lng"), by = dbl(b, "lat"), bx = dbl(b, "lng");
            if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) in = !in;
        }
        return in;
    }

    /** Out-of-range charge of a point: from the line's region polygons, else from the price's radius rule. */
    private static long outOfRange(JsonObject line, JsonObject price, String side, double lat, double lng) throws Fail {
        JsonObject regions = obj(line, "cityRegionPrice");
        if (regions != null) {
            for (JsonObject r : list(regions, side + "CityRegionPrices")) {
                if (inside(r.getAsJsonObject("region").getAsJsonArray("polygon"), lat, lng)) return num(r, "charge");
            }
            throw new Fail(-10102, "地址超出服务范围");
        }
        JsonObject rule = obj(price, side + "OutOfRangeCharge");
        if (rule == null) return 0;
        JsonObject at = obj(obj(line, side + "Station"), "location");
        double d = distance(dbl(at, "lat"), dbl(at, "lng"), lat, lng);
        if (d <= dbl(rule, "minRadius")) return 0;
        if (d <= dbl(rule, "maxRadius")) return num(rule, "charge");
        throw new Fail(-10102, "地址超出服务范围");
    }

    /** An order the driver enters for a passenger (createOrderByDriver / createOrder2TripByDriver). */
    private JsonObject newOrder(JsonObject q, JsonObject line) throws Fail {
        int type = (int) num(q, "serviceType");
        if (empty(str(q, "departPhone")) || dbl(q, "departLat") == 0 || dbl(q, "arrivalLat") == 0) throw new Fail(-1400, "订单信息不完整");
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis();
        o.addProperty("orderId", "O" + (++seq));
        o.addProperty("userId", 0);
        o.addProperty("fromChannel", "driver");
        o.addProperty("createDate", now);
        o.addProperty("updateDate", now);
        for (String k : new String[]{"startDate", "endDate", "adults", "children", "serviceType", "priceId", "linePriceId", "note",
                "departStationName", "departCityCode", "departAddress", "departLng", "departLat", "departPhone",
                "arrivalStationName", "arrivalCityCode", "arrivalAddress", "arrivalLng", "arrivalLat", "arrivalPhone"}) {
            if (q.has(k)) o.add(k, q.get(k));
        }
        o.addProperty("lineId", str(line, "lineId"));
        o.addProperty("lineName", str(line, "lineName"));
        o.addProperty("driverShare", 80);
        o.addProperty("prePay", false);
        o.addProperty("status", VALIDATED);
        if (type == 8) {
            o.addProperty("basicCharge", num(q, "basicCharge"));
        } else {
            JsonObject p = price(str(line, "lineId"), str(q, "priceId"));
            if (p == null) throw new Fail(-1400, "价格不存在");
            o.addProperty("basicCharge", type == 1 ? num(p, "price") * num(q, "adults") + num(p, "childPrice") * num(q, "children") : num(p, "price"));
            o.addProperty("vehicleSeats", num(p, "vehicleSeats"));
            o.addProperty("departOutOfRangeCharge", outOfRange(line, p, "depart", dbl(q, "departLat"), dbl(q, "departLng")));
            o.addProperty("arrivalOutOfRangeCharge", outOfRange(line, p, "arrival", dbl(q, "arrivalLat"), dbl(q, "arrivalLng")));
        }
        o.addProperty("postPayAmount", total(o));
        return o;
    }

    private JsonObject newTrip(JsonObject me, JsonObject q, int serviceType) {
        JsonObject d = me.getAsJsonObject("driver"), t = new JsonObject();
        t.addProperty("tripId", "T" + (++seq));
        t.addProperty("driverId", id(me));
        t.addProperty("driverName", str(d, "name"));
        t.addProperty("phoneNumber", q.has("phoneNumber") ? str(q, "phoneNumber") : str(d, "phoneNumber"));
        t.addProperty("vehicleBrand", str(d, "vehicleBrand"));
        t.addProperty("plateNumber", str(d, "plateNumber"));
        t.addProperty("serviceType", serviceType);
        t.addProperty("serviceTypeMask", serviceType);
        t.addProperty("tripStatus", CREATED);
        for (String k : new String[]{"lineId", "departStation", "arrivalStation", "startDate", "endDate", "departDate", "price", "note", "totalTickets"}) {
            if (q.has(k)) t.add(k, q.get(k));
        }
        if (!t.has("departDate")) t.addProperty("departDate", num(q, "startDate"));
        if (!t.has("totalTickets")) t.addProperty("totalTickets", num(d, "seats"));
        JsonObject line = lines.get(String.valueOf(str(q, "lineId")));
        if (line != null) t.addProperty("lineName", str(line, "lineName"));
        JsonObject a = obj(t.getAsJsonObject("departStation"), "location"), b = obj(t.getAsJsonObject("arrivalStation"), "location");
        t.addProperty("estimatedTime", (int) (distance(dbl(a, "lat"), dbl(a, "lng"), dbl(b, "lat"), dbl(b, "lng")) / 1000));
        t.addProperty("orderCutOffMinute", 30);
        trips.put(str(t, "tripId"), t);
        return t;
    }

    private static boolean stationOk(JsonObject s) {
        JsonObject l = obj(s, "location");
        return s != null && !empty(str(s, "name")) && l != null && dbl(l, "lat") != 0 && dbl(l, "lng") != 0;
    }

    private JsonObject referralPage(JsonObject q, String path) {
        long who = q.has("herDriverId") ? num(q, "herDriverId") : num(q, "driverId");
        String kind = path.contains("Drivers") ? "driver" : "user";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : referrals) {
            if (num(r, "referrerId") != who || !kind.equals(str(r, "kind"))) continue;
            if (path.endsWith("RegisterDetails") && num(r, "registered") == 0) continue;
            if (path.endsWith("CompleteOrderDetails") && num(r, "completedOrder") == 0) continue;
            l.add(r);
        }
        l.sort(Comparator.comparingLong((JsonObject r) -> num(r, "createDate")).reversed());
        int page = Math.max(1, (int) num(q, "page")), per = (int) num(q, "per_page");
        if (per <= 0) per = 10;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(l.size(), page * per); i++) data.add(l.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("total", l.size());
        r.addProperty("per_page", per);
        r.addProperty("current_page", page);
        r.add("data", data);
        return r;
    }

    private JsonObject referralCounts(JsonObject q, String kind) {
        long who = q.has("herDriverId") ? num(q, "herDriverId") : num(q, "driverId"), from = monthStart();
        int all = 0, registered = 0, ordered = 0;
        for (JsonObject r : referrals) {
            if (num(r, "referrerId") != who || !kind.equals(str(r, "kind")) || num(r, "createDate") < from) continue;
            all++;
            if (num(r, "registered") != 0) registered++;
            if (num(r, "completedOrder") != 0) ordered++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("recommendUsersCount", all);
        r.addProperty("completeRegisterCount", registered);
        r.addProperty("completeOrderCount", ordered);
        return r;
    }

    private JsonObject payable(JsonObject q) throws Fail {
        JsonObject o = myOrder(me(q), str(q, "entityId"));
        if ((status(o) & POST_PRICED) == 0 || (status(o) & (POST_PAID | FINISHED | CANCELLED)) != 0) throw new Fail(-11009, "订单无需支付");
        mark(o, POST_PAYING);
        return o;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    String page(String name) {
        JsonObject pages = obj(seed, "pages");
        return str(pages, name);
    }

    JsonObject latest() {
        return seed.getAsJsonObject("latestVersion");
    }

    JsonElement call(String path, JsonObject q, String base) throws Fail {
        long now = System.currentTimeMillis();
        switch (path) {
            // ---- tokens, login, account ----
            case "api1/banma/driver/requestTempAccessToken":
                return token(0);
            case "api1/banma/driver/refreshAccessToken": {
                Long owner = refreshTokens.remove(String.valueOf(str(q, "refreshToken")));
                if (owner == null || owner != num(q, "driverId")) throw new Fail(-1498, "无效的token");
                return token(owner);
            }
            case "api1/banma/driver/requestSmsCode": {
                String phone = String.valueOf(str(q, "mobile"));
                if (!phone.matches("1\\d{10}")) throw new Fail(-10003, "手机号错误");
                boolean registered = true;
                try {
                    byPhone(phone);
                } catch (Fail f) {
                    registered = false;
                }
                String code = String.valueOf(1000 + random.nextInt(9000));
                smsCodes.put(phone, new String[]{code, String.valueOf(now)});
                System.out.println("[SMS] " + phone + ": 您的验证码是 " + code + "，5分钟内有效。");
                JsonObject r = new JsonObject();
                r.addProperty("registered", registered);
                return r;
            }
            case "api1/banma/driver/login": {
                JsonObject a = byPhone(str(q, "mobile"));
                if (!empty(str(q, "smsCode"))) checkSms(str(q, "mobile"), str(q, "smsCode"));
                else if (!String.valueOf(str(q, "password")).equals(str(a, "password"))) throw new Fail(-10008, "密码错误");
                JsonObject r = token(id(a));
                r.add("infoComplete", a.getAsJsonObject("driver").get("infoComplete"));
                return r;
            }
            case "api1/banma/driver/logout": {
                long who = num(q, "driverId");
                refreshTokens.values().removeIf(v -> v == who);
                return token(0);
            }
            case "api1/banma/driver/updatePassword": {
                JsonObject a = me(q);
                if (!String.valueOf(str(q, "oldPassword")).equals(str(a, "password"))) throw new Fail(-10008, "密码错误");
                if (empty(str(q, "password"))) throw new Fail(-1400, "新密码为空");
                a.addProperty("password", str(q, "password"));
                return null;
            }
            case "api1/banma/driver/resetPassword": {
                JsonObject a = byPhone(str(q, "mobile"));
                checkSms(str(q, "mobile"), str(q, "smsCode"));
                if (empty(str(q, "password"))) throw new Fail(-1400, "新密码为空");
                a.addProperty("password", str(q, "password"));
                return null;
            }
            case "api1/banma/driver/getDriver":
                return me(q).get("driver");
            case "api1/banma/driver/getApplication": {
                JsonObject r = me(q).getAsJsonObject("application").deepCopy();
                r.addProperty("driverId", String.valueOf(num(q, "driverId")));
                return r;
            }
            case "api1/banma/driver/submitPushId":
                me(q).addProperty("pushId", str(q, "pushId"));
                return null;
            case "api1/banma/driver/submitBankAccount": {
                JsonObject a = me(q), b = new JsonObject();
                if (empty(str(q, "name")) || empty(str(q, "bank")) || empty(str(q, "account"))) throw new Fail(-1400, "银行卡信息不完整");
                b.addProperty("driverId", String.valueOf(id(a)));
                for (String k : new String[]{"name", "bank", "account"}) b.addProperty(k, str(q, k));
                a.add("bank", b);
                return null;
            }
            case "api1/banma/driver/getBankAccount": {
                JsonObject b = obj(me(q), "bank");
                if (b == null) throw new Fail(-1404, "未绑定银行卡");
                return b;
            }
            case "api1/banma/update/checkUpdate": {
                JsonObject v = latest();
                if (!newer(str(v, "version"), str(q, "version"))) throw new Fail(-1404, "已是最新版本");
                JsonObject r = new JsonObject();
                r.addProperty("version", str(v, "version"));
                r.add("forceUpdate", v.get("forceUpdate"));
                r.addProperty("description", str(v, "description"));
                r.addProperty("downloadUri", base + "download/" + str(v, "file"));
                return r;
            }
            case "api1/banma/common/currentTime":
                return new JsonPrimitive(now);
            case "api1/banma/saas/banner/driver/getEffectivePopup": {
                JsonObject p = obj(seed, "popup"), s = obj(p, "status");
                if (p == null || num(s, "enabled") == 0 || now < num(s, "beginDate") || now > num(s, "expireDate")) throw new Fail(-1404, "暂无弹窗");
                return p;
            }
            case "api1/banma/saas/operation/driver/getEffectiveServicePhone":
                return seed.get("servicePhone");
            case "api1/banma/operation/queryEnabledOperatingCity":
                return page(cities, q);
            case "api1/banma/saas/operation/queryEnabledDriverTutorial": {
                long type = num(q, "type");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : tutorials) if (num(t, "type") == type && num(obj(t, "status"), "enabled") != 0) l.add(t);
                l.sort(Comparator.comparingLong((JsonObject t) -> num(t, "ranking"))
                        .thenComparing(Comparator.comparingLong((JsonObject t) -> num(obj(t, "timeStamp"), "createDate")).reversed()));
                return page(l, q);
            }
            case "api1/banma/qrcode/createQrCode4Driver":
            case "api1/banma/qrcode/createMPCode4Driver": {
                me(q);
                String text = path.endsWith("createQrCode4Driver") ? str(q, "toEncode") : str(q, "forProductId") + "/" + str(q, "page") + "?" + str(q, "params");
                if (empty(text)) throw new Fail(-1400, "内容为空");
                return new JsonPrimitive(base + "qrcode/" + Images.hex(Images.sha256(text.getBytes(StandardCharsets.UTF_8)), 12) + ".png");
            }
            case "api1/banma/census/driver/queryDriverRecommendUsers":
                return referralCounts(q, "user");
            case "api1/banma/census/driver/queryDriverRecommendDriver":
                return referralCounts(q, "driver");
            case "api1/banma/census/driver/queryRecommendUsersDetails":
            case "api1/banma/census/driver/queryRecommendUsersRegisterDetails":
            case "api1/banma/census/driver/queryRecommendUsersCompleteOrderDetails":
            case "api1/banma/census/driver/queryRecommendDriversDetails":
            case "api1/banma/census/driver/queryRecommendDriversRegisterDetails":
            case "api1/banma/census/driver/queryRecommendDriversCompleteOrderDetails":
                return referralPage(q, path);

            // ---- figures ----
            case "api1/banma/order/center/driver/getTodayOrderCount": {
                long id = id(me(q)), from = dayStart(now);
                return new JsonPrimitive(String.valueOf(where(orders, o -> num(o, "driverId") == id && !cancelled(o)
                        && num(o, "startDate") >= from && num(o, "startDate") < from + DAY, "startDate", false).size()));
            }
            case "api1/banma/order/center/driver/getTodayDriverIncome":
            case "api1/banma/order/center/driver/getMonthDriverIncome": {
                long id = id(me(q)), from = path.endsWith("getTodayDriverIncome") ? dayStart(now) : monthStart(), sum = 0;
                for (JsonObject o : orders.values()) {
                    if (num(o, "driverId") == id && status(o) >= FINISHED && num(o, "updateDate") >= from) sum += driverIncome(o);
                }
                return path.endsWith("getTodayDriverIncome") ? new JsonPrimitive(String.valueOf(sum)) : new JsonPrimitive(sum);
            }

            // ---- lines and schedules ----
            case "api1/banma/line/driver/queryMyEffectiveLine":
            case "api1/banma/line/driver/queryMyEffectiveLineToGrabOrder": {
                JsonObject me = me(q);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject line : lines.values()) if (myLine(me, str(line, "lineId"))) l.add(line);
                return page(l, q);
            }
            case "api1/banma/line/getLine": {
                me(q);
                JsonObject line = lines.get(String.valueOf(str(q, "lineId")));
                if (line == null) throw new Fail(-1404, "线路不存在");
                return line;
            }
            case "api1/banma/line/dispatching/queryMyDispatching": {
                JsonObject me = me(q);
                String lineId = str(q, "lineId");
                long type = num(q, "serviceType"), from = Math.max(num(q, "startDate"), dayStart(now)), to = Math.min(num(q, "endDate"), from + 31 * DAY);
                ZoneId z = ZoneId.systemDefault();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : schedules) {
                    String sl = str(s, "lineId");
                    if (!myLine(me, sl) || (!empty(lineId) && !lineId.equals(sl)) || num(s, "serviceType") != type) continue;
                    for (LocalDate d = Instant.ofEpochMilli(from).atZone(z).toLocalDate(); d.atStartOfDay(z).toInstant().toEpochMilli() < to; d = d.plusDays(1)) {
                        JsonArray segs = new JsonArray();
                        for (JsonElement e : s.getAsJsonArray("segments")) {
                            String a = e.getAsJsonArray().get(0).getAsString(), b = e.getAsJsonArray().get(1).getAsString();
                            long start = d.atTime(LocalTime.parse(a)).atZone(z).toInstant().toEpochMilli();
                            long end = d.atTime(LocalTime.parse(b)).atZone(z).toInstant().toEpochMilli();
                            if (end <= from || start >= to) continue;
                            JsonObject seg = new JsonObject();
                            seg.addProperty("startDate", start);
                            seg.addProperty("endDate", end);
                            seg.addProperty("linePriceId", sl + "-" + type + "-" + a.replace(":", ""));
                            seg.add("prices", s.get("prices"));
                            segs.add(seg);
                        }
                        if (segs.size() == 0) continue;
                        JsonObject tn = new JsonObject();
                        tn.addProperty("dispatchingId", sl + "-" + type + "-" + d.toString().replace("-", ""));
                        tn.addProperty("lineId", sl);
                        tn.addProperty("serviceDate", d.atStartOfDay(z).toInstant().toEpochMilli());
                        tn.add("dateSegments", segs);
                        out.add(tn);
                    }
                }
                return page(out, q);
            }

            // ---- trips ----
            case "api1/banma/line/driver/trip/queryDriverTrip": {
                long id = id(me(q)), st = q.has("tripStatus") ? num(q, "tripStatus") : -1;
                // endDate names a day (its 00:00): trips departing up to the end of that day
                return driverTrips(id, q, t -> st < 0 || num(t, "tripStatus") == st,
                        num(q, "endDate") > 0 ? dayStart(num(q, "endDate")) + DAY : 0, st != CREATED && st != RUNNING);
            }
            case "api1/banma/line/driver/trip/queryDriverUnfinishedTrip":
                return driverTrips(id(me(q)), q, t -> num(t, "tripStatus") <= RUNNING, num(q, "endDate"), false);
            case "api1/banma/line/driver/trip/getCurrentTrip": {
                JsonObject t = runningTrip(id(me(q)));
                return t == null ? null : tripView(t);
            }
            case "api1/banma/order/center/driver/getTodayAvailableTrip": {
                long id = id(me(q)), from = dayStart(now);
                List<JsonObject> l = where(trips, t -> num(t, "driverId") == id && num(t, "tripStatus") <= RUNNING
                        && num(t, "departDate") >= from && num(t, "departDate") < from + DAY, "tripStatus", true);
                return l.isEmpty() ? null : tripView(l.get(0));
            }
            case "api1/banma/line/driver/trip/getTrip":
                return tripView(myTrip(me(q), str(q, "tripId")));
            case "api1/banma/line/driver/trip/createTrip": {
                JsonObject me = me(q);
                if (!approved(me)) throw new Fail(-2700, "资料审核中或审核未通过");
                long start = num(q, "startDate"), end = num(q, "endDate"), tickets = num(q, "totalTickets");
                if (!stationOk(obj(q, "departStation")) || !stationOk(obj(q, "arrivalStation")) || num(q, "departDate") <= now
                        || obj(q, "price") == null || tickets <= 0 || tickets > num(me.getAsJsonObject("driver"), "seats")) {
                    throw new Fail(-1696, "行程信息不正确");
                }
                long id = id(me);
                for (JsonObject t : trips.values()) {
                    if (num(t, "driverId") == id && num(t, "tripStatus") <= RUNNING && num(t, "serviceType") != 8
                            && num(t, "startDate") < end && num(t, "endDate") > start) throw new Fail(-11007, "有专线订单");
                }
                return tripView(newTrip(me, q, 8));
            }
            case "api1/banma/order/center/createTripWithOrder": {
                JsonObject me = me(q), o = grabbable(str(q, "orderId"));
                if (!stationOk(obj(q, "departStation")) || !stationOk(obj(q, "arrivalStation"))) throw new Fail(-1696, "行程信息不正确");
                JsonObject t = newTrip(me, q, (int) num(q, "serviceType"));
                try {
                    assign(me, o, t);
                } catch (Fail f) {
                    trips.remove(str(t, "tripId"));
                    throw f;
                }
                return tripView(t);
            }
            case "api1/banma/line/driver/trip/startTrip": {
                JsonObject me = me(q), t = myTrip(me, str(q, "tripId")), running = runningTrip(id(me));
                if (running != null && running != t) throw new Fail(-11001, "必须结束当前行程");
                if (num(t, "tripStatus") != CREATED) throw new Fail(-11003, "不能开启当前行程");
                t.addProperty("tripStatus", RUNNING);
                t.addProperty("realDepartDate", now);
                return tripView(t);
            }
            case "api1/banma/line/driver/trip/finishTrip": {
                JsonObject t = myTrip(me(q), str(q, "tripId"));
                if (num(t, "tripStatus") > RUNNING) throw new Fail(-11004, "不能结束当前行程");
                for (JsonObject o : tripOrders(t)) if (status(o) < SERVICE_FINISHED) throw new Fail(-11004, "还有未完成的订单");
                t.addProperty("tripStatus", TRIP_FINISHED);
                t.addProperty("completeDate", now);
                return tripView(t);
            }
            case "api1/banma/line/driver/trip/cancelTrip": {
                JsonObject t = myTrip(me(q), str(q, "tripId"));
                if (num(t, "tripStatus") != CREATED || !tripOrders(t).isEmpty()) throw new Fail(-11002, "不能取消当前行程");
                t.addProperty("tripStatus", TRIP_CANCELLED);
                return tripView(t);
            }

            // ---- orders ----
            case "api1/banma/order/center/getOrder": {
                JsonObject me = me(q), o = orders.get(String.valueOf(str(q, "orderId")));
                if (o == null || !(unassigned(o) || num(o, "driverId") == id(me))) throw new Fail(-1404, "订单不存在");
                return o;
            }
            case "api1/banma/order/center/driver/queryOrder": {
                long id = id(me(q));
                String tripId = str(q, "tripId"), lineId = str(q, "lineId");
                return page(where(orders, o -> num(o, "driverId") == id && (empty(tripId) || tripId.equals(str(o, "tripId")))
                        && (empty(lineId) || lineId.equals(str(o, "lineId"))), "startDate", true), q);
            }
            case "api1/banma/order/center/driver/queryUnfinishedOrder": {
                long id = id(me(q));
                String tripId = str(q, "tripId");
                return page(where(orders, o -> num(o, "driverId") == id && status(o) < POST_PAID
                        && (empty(tripId) || tripId.equals(str(o, "tripId"))), "startDate", false), q);
            }
            case "api1/banma/order/center/driver/queryCompleteOrder": {
                long id = id(me(q));
                return page(where(orders, o -> num(o, "driverId") == id && status(o) >= FINISHED, "updateDate", true), q);
            }
            case "api1/banma/order/center/driver/queryUnassignedOrder": {
                JsonObject me = me(q);
                return page(where(orders, o -> unassigned(o) && num(o, "endDate") > now
                        && (num(o, "serviceType") == 8 || myLine(me, str(o, "lineId"))), "startDate", false), q);
            }
            case "api1/banma/order/center/driver/queryMatchedRideOrder": {
                JsonObject me = me(q), t = trips.get(String.valueOf(str(q, "tripId")));
                JsonObject ds = q.has("departStation") ? obj(q, "departStation") : obj(t, "departStation");
                JsonObject as = q.has("arrivalStation") ? obj(q, "arrivalStation") : obj(t, "arrivalStation");
                String dc = city(str(ds, "cityCode")), ac = city(str(as, "cityCode"));
                long from = num(q, "startDate"), to = num(q, "endDate") > 0 ? num(q, "endDate") : Long.MAX_VALUE;
                return page(where(orders, o -> unassigned(o) && num(o, "serviceType") == 8 && num(o, "startDate") >= from && num(o, "startDate") < to
                        && String.valueOf(dc).equals(city(str(o, "departCityCode"))) && String.valueOf(ac).equals(city(str(o, "arrivalCityCode"))), "startDate", false), q);
            }
            case "api1/banma/lbs/driver/submitTrip": {
                JsonObject me = me(q);
                double lat = dbl(q, "latitude"), lng = dbl(q, "longitude");
                me.addProperty("latitude", lat);
                me.addProperty("longitude", lng);
                if (!approved(me)) return null;
                Set<String> seen = offered.computeIfAbsent(id(me), k -> new HashSet<>());
                JsonObject best = null;
                double bestD = 20_000;
                for (JsonObject o : orders.values()) {
                    if (!unassigned(o) || num(o, "serviceType") == 8 || num(o, "endDate") <= now || seen.contains(str(o, "orderId"))
                            || !myLine(me, str(o, "lineId"))) continue;
                    double d = distance(lat, lng, dbl(o, "departLat"), dbl(o, "departLng"));
                    if (d < bestD) {
                        bestD = d;
                        best = o;
                    }
                }
                if (best == null) return null;
                seen.add(str(best, "orderId"));
                // Offered for the trip in service when it takes the order (line, type, seats).
                JsonObject t = runningTrip(id(me));
                if (t != null && String.valueOf(str(t, "lineId")).equals(str(best, "lineId"))
                        && (num(t, "serviceTypeMask") & num(best, "serviceType")) != 0 && seats(best, t) <= remaining(t, tripOrders(t))) {
                    best = best.deepCopy();
                    best.addProperty("tripId", str(t, "tripId"));
                }
                return best;
            }
            case "api1/banma/order/center/grabOrder": {
                JsonObject me = me(q), o = grabbable(str(q, "orderId"));
                return assign(me, o, myTrip(me, str(q, "tripId")));
            }
            case "api1/banma/order/center/grabOrderOnly": {
                JsonObject me = me(q);
                return assign(me, grabbable(str(q, "orderId")), null);
            }
            case "api1/banma/order/center/confrimOrderAssignment": {
                JsonObject me = me(q), o = myOrder(me, str(q, "orderId"));
                if ((status(o) & ASSIGNED) == 0 || (status(o) & CONFIRMED) != 0 || cancelled(o)) throw new Fail(-11009, "订单状态不允许此操作");
                if (empty(str(o, "tripId")) && !empty(str(q, "tripId"))) o.addProperty("tripId", myTrip(me, str(q, "tripId")).get("tripId").getAsString());
                mark(o, CONFIRMED | prePaidBit(o));
                return o;
            }
            case "api1/banma/order/center/beginOrderService": {
                JsonObject o = myOrder(me(q), str(q, "orderId"));
                if ((status(o) & CONFIRMED) == 0 || (status(o) & STARTED) != 0 || cancelled(o)) throw new Fail(-11009, "订单状态不允许此操作");
                if (prePay(o) && (status(o) & PRE_PAID) == 0) throw new Fail(-11009, "等待用户付款");
                mark(o, STARTED);
                return o;
            }
            case "api1/banma/order/center/finishOrderService": {
                JsonObject o = myOrder(me(q), str(q, "orderId"));
                if ((status(o) & STARTED) == 0 || (status(o) & SERVICE_FINISHED) != 0 || cancelled(o)) throw new Fail(-11009, "订单状态不允许此操作");
                mark(o, SERVICE_FINISHED);
                return o;
            }
            case "api1/banma/order/center/setOrderExtraCharge": {
                JsonObject o = myOrder(me(q), str(q, "orderId"));
                long extra = num(q, "extraCharge");
                if ((status(o) & SERVICE_FINISHED) == 0 || status(o) >= POST_PRICED || extra < 0) throw new Fail(-11009, "订单状态不允许此操作");
                o.addProperty("extraCharge", extra);
                o.addProperty("extraNote", str(q, "note"));
                boolean prePay = prePay(o);
                if (prePay && extra == 0) {
                    mark(o, FINISHED);
                } else {
                    o.addProperty("postPayAmount", prePay ? extra : total(o) - num(o, "couponPayAmount"));
                    mark(o, POST_PRICED);
                }
                return o;
            }
            case "api1/banma/order/center/createOrderByDriver": {
                JsonObject me = me(q);
                String lineId = str(q, "lineId");
                if (!myLine(me, lineId) || !lines.containsKey(lineId)) throw new Fail(-1404, "线路不存在");
                JsonObject o = assign(me, newOrder(q, lines.get(lineId)), null);
                orders.put(str(o, "orderId"), o);
                return o;
            }
            case "api1/banma/order/center/createOrder2TripByDriver": {
                JsonObject me = me(q), t = myTrip(me, str(q, "tripId"));
                String lineId = str(q, "lineId");
                JsonObject line = empty(lineId) ? null : lines.get(lineId);
                if (num(q, "serviceType") != 8 && (line == null || !myLine(me, lineId))) throw new Fail(-1404, "线路不存在");
                JsonObject o = assign(me, newOrder(q, line), t);
                orders.put(str(o, "orderId"), o);
                return o;
            }
            case "api1/banma/phone/bindPrivateNumber": {
                JsonObject o = myOrder(me(q), str(q, "orderId"));
                String n = privateNumbers.computeIfAbsent(str(o, "orderId") + "/" + str(q, "userPhoneNumber"), k -> String.format("170%08d", privateNumbers.size() + 10001));
                JsonObject r = new JsonObject();
                r.addProperty("privateNumber", n);
                r.addProperty("orderId", str(o, "orderId"));
                return r;
            }

            // ---- invitations ----
            case "api1/banma/order/center/driver/inviteOrder": {
                JsonObject me = me(q), o = grabbable(str(q, "orderId")), t = myTrip(me, str(q, "tripId")), i = new JsonObject();
                i.addProperty("inviteTripId", "IT" + (++seq));
                i.addProperty("orderId", str(o, "orderId"));
                i.addProperty("driverId", id(me));
                i.addProperty("userId", String.valueOf(num(q, "herUserId")));
                i.addProperty("herUserId", num(q, "herUserId"));
                i.addProperty("tripId", str(t, "tripId"));
                i.addProperty("from", "driver");
                invitations.add(i);
                return null;
            }
            case "api1/banma/order/center/driver/issuedOrderInvitation":
            case "api1/banma/order/center/driver/receivedTripInvitation": {
                long id = id(me(q));
                String from = path.endsWith("issuedOrderInvitation") ? "driver" : "user";
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject i : invitations) if (num(i, "driverId") == id && from.equals(str(i, "from"))) l.add(i);
                return page(l, q);
            }

            // ---- payment ----
            case "api1/banma/pay/driver/aliPrepareQrCode":
            case "api1/banma/pay/driver/wxPrepareQrCode": {
                JsonObject o = payable(q), r = new JsonObject();
                String channel = path.endsWith("aliPrepareQrCode") ? "alipay" : "wxpay";
                String text = base + "pay/" + channel + "?orderId=" + str(o, "orderId") + "&amount=" + num(o, "postPayAmount") + "&nonce=" + hex(4);
                r.addProperty("image", Base64.getEncoder().encodeToString(Images.code(text)));
                r.addProperty("format", "png");
                return r;
            }
            case "api1/banma/pay/driver/aliPreparePay": {
                JsonObject o = payable(q);
                String biz = "{\"out_trade_no\":\"" + str(o, "orderId") + "\",\"total_amount\":\"" + yuan(num(o, "postPayAmount"))
                        + "\",\"subject\":\"行程费用\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                String content = "app_id=2021000000000001&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                        + "&notify_url=" + enc(base + "api1/banma/pay/notify") + "&sign_type=RSA2&timestamp=" + enc(LocalDateTime.now().withNano(0).toString().replace('T', ' ')) + "&version=1.0";
                // The sign is a Base64 SHA-256 digest of the content made without any key, whereas
                // the RSA2 sign type in Alipay's app-pay request stands for an RSA signature over
                // SHA-256 made with the merchant's private key.
                return new JsonPrimitive(content + "&sign=" + enc(Base64.getEncoder().encodeToString(Images.sha256(content.getBytes(StandardCharsets.UTF_8)))));
            }
            case "api1/banma/pay/driver/wxPreparePay": {
                JsonObject o = payable(q), r = new JsonObject();
                r.addProperty("appid", "YOUR_WX_APP_ID");
                r.addProperty("partnerid", "1900000109");
                r.addProperty("prepayid", "wx" + hex(14));
                r.addProperty("package", "Sign=WXPay");
                r.addProperty("noncestr", hex(16));
                r.addProperty("timestamp", String.valueOf(now / 1000));
                String signed = "appid=YOUR_WX_APP_ID&noncestr=" + str(r, "noncestr") + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                        + str(r, "prepayid") + "&timestamp=" + str(r, "timestamp");
                r.addProperty("sign", Images.hex(Images.sha256(signed.getBytes(StandardCharsets.UTF_8)), 16).toUpperCase());
                r.addProperty("total_fee", String.valueOf(num(o, "postPayAmount")));
                r.addProperty("notify_url", base + "api1/banma/pay/notify");
                r.addProperty("title", "行程费用");
                return r;
            }
            default:
                throw new Fail(-1404, "no such endpoint: " + path);
        }
    }
}
