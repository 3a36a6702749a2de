/*
 * Stand-in for the JSON API of the app's backend server (every endpoint of
 * com.jalvivan.excelpay.service.ApiService), with in-memory per-user state: users and tokens,
 * stars, learning history, shares, notes, feedback, orders and online documents. The real server
 * cannot be had. Shapes follow the project's wire contract.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Endpoint logic. All public entry points are synchronized on this object, so the HTTP threads
 * see one consistent state.
 */
final class Api {

    /** What the courses cost together when every course is bought at once (couponInfo "2"). */
    static final int ALL_COURSES_PRICE = 29900;
    /** Share of the original prices paid for more than three courses (couponInfo "1"). */
    static final double MANY_COURSES_RATE = 0.35;
    static final long MEMBERSHIP_DAYS = 365;

    /** One API request: method, path without leading/trailing "/", JSON body, query and token. */
    static final class Req {
        String method;
        String path;
        JSONObject body;
        Map<String, String> query = new HashMap<>();
        String token;
        String contentType;
        byte[] raw;

        JSONObject param() {
            return wrapped("param");
        }

        /** An int at the top level of the body (the document beans page there), 0 when absent. */
        int topInt(String key) {
            return body == null ? 0 : body.getIntValue(key);
        }

        JSONObject wrapped(String key) {
            JSONObject p = body == null ? null : body.getJSONObject(key);
            return p == null ? new JSONObject() : p;
        }
    }

    static final class User {
        String id;
        String level = "";
        String dueTime = "";
        final Set<String> courses = new LinkedHashSet<>();
    }

    /** A star, a share or a history entry of one user on one lesson. */
    static final class Mark {
        String id;
        String userId;
        Catalog.Lesson lesson;
        long time;
        long seq;
        int costTime;
    }

    static final class Note {
        String id;
        String userId;
        Catalog.Lesson lesson;
        String content;
        long createTime;
        long seq;
    }

    static final class Order {
        String id;
        String userId;
        List<Catalog.Goods> goods;
        int amount;
        String payerType;
        String status = "1";
        /** How often GET order/{id} asked about it. */
        int queries;
    }

    static final class Doc {
        String id;
        String userId;
        String name;
        String filetype;
        byte[] data;
        long modifyTime;
        String isfav = "0";
        long seq;
    }

    private interface Endpoint {
        JSONObject call(Req r, User u, String arg) throws Exception;
    }

    private static final Comparator<Object> NEWEST_FIRST = new Comparator<Object>() {
        @Override
        public int compare(Object a, Object b) {
            return Long.compare(seqOf(b), seqOf(a));
        }
    };

    private final Catalog catalog;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private long seq;
    private int refusedLogins;
    private int loginRequests;

    private final Map<String, User> usersByUnion = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final List<Mark> stars = new ArrayList<>();
    private final List<Mark> shares = new ArrayList<>();
    private final List<Mark> history = new ArrayList<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Note> notes = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private Order lastOrder;
    private final Map<String, Doc> docs = new LinkedHashMap<>();

    /** "METHOD path" to endpoint. */
    private final Map<String, Endpoint> exact = new HashMap<>();
    /** "METHOD prefix/" to endpoint taking the rest of the path (one segment) as argument. */
    private final Map<String, Endpoint> prefixed = new LinkedHashMap<>();

    Api(Catalog catalog, String base) {
        this.catalog = catalog;
        this.base = base;
        exact.put("POST user/login", this::login);
        exact.put("GET user/logout", this::logout);
        exact.put("GET user/me", this::me);
        exact.put("POST course/list", this::courseList);
        exact.put("POST course/treelist", this::treeList);
        prefixed.put("GET course-ext/", this::courseExt);
        exact.put("POST subject/listHomeCourse", this::homeCourses);
        exact.put("POST star", this::star);
        exact.put("POST star/list", (r, u, a) -> marks(r, u, stars));
        exact.put("POST star/batch", this::starBatch);
        exact.put("POST history", this::history);
        exact.put("POST history/me/list", (r, u, a) -> marks(r, u, history));
        exact.put("POST share", this::share);
        exact.put("POST share/list", (r, u, a) -> marks(r, u, shares));
        exact.put("POST user/use/history/stats", this::stats);
        exact.put("POST userNote", this::noteSave);
        prefixed.put("GET userNote/resource/", this::noteOfLesson);
        prefixed.put("PUT userNote/user/", this::noteUpdate);
        prefixed.put("DELETE userNote/user/", this::noteDelete);
        exact.put("POST userNote/list", this::noteList);
        exact.put("POST feedback", this::feedback);
        exact.put("POST app-ad/list", this::ads);
        exact.put("POST app-v/check", this::checkVersion);
        exact.put("POST goods/list", this::goodsList);
        exact.put("POST goods/me/list", this::goodsMeList);
        exact.put("POST order", this::orderCreate);
        prefixed.put("GET order/", this::orderQuery);
        exact.put("POST v1/3rd/list", this::docList);
        exact.put("POST v1/3rd/wpsUrl", this::docWatchUrl);
        exact.put("POST v1/3rd/newWpsUrl", this::docNew);
        exact.put("POST v1/3rd/rename", this::docRename);
        exact.put("DELETE v1/3rd/delete", this::docDelete);
        exact.put("POST v1/3rd/favorites", this::docFavorites);
        exact.put("POST v1/3rd/upload", this::docUpload);
    }

    /** Answers one request, or returns null when no endpoint has that method and path. */
    synchronized JSONObject handle(Req r) throws Exception {
        String key = r.method + " " + r.path;
        Endpoint e = exact.get(key);
        String arg = null;
        if (e == null) {
            for (Map.Entry<String, Endpoint> p : prefixed.entrySet()) {
                String rest = key.startsWith(p.getKey()) ? key.substring(p.getKey().length()) : "";
                if (!rest.isEmpty() && rest.indexOf('/') < 0) {
                    e = p.getValue();
                    arg = rest;
                    break;
                }
            }
        }
        if (e == null) {
            return null;
        }
        User u = r.token == null ? null : usersByToken.get(r.token);
        if (u == null && !"POST user/login".equals(key) && !"POST app-v/check".equals(key)) {
            return fail("401", "not logged in");
        }
        return e.call(r, u, arg);
    }

    // ------------------------------------------------------------------ users

    private JSONObject login(Req r, User none, String arg) {
        loginRequests++;
        if (refusedLogins > 0) {
            refusedLogins--;
            return fail("1", "login refused");
        }
        JSONObject p = r.param();
        int type = p.getIntValue("type");
        String union = p.getString("unionInfo");
        if (type != 2 && type != 3 && type != 4) {
            return fail("1", "unsupported login type " + type);
        }
        if (isEmpty(union)) {
            return fail("1", "unionInfo is empty");
        }
        // Device ids (type 2) and each platform's ids live in separate name spaces.
        String key = type + ":" + union;
        User u = usersByUnion.get(key);
        if (u == null) {
            u = new User();
            u.id = "u" + (usersById.size() + 1);
            usersByUnion.put(key, u);
            usersById.put(u.id, u);
        }
        String token = randomHex(16);
        usersByToken.put(token, u);
        return result(token);
    }

    private JSONObject logout(Req r, User u, String arg) {
        usersByToken.remove(r.token);
        return ok();
    }

    private JSONObject me(Req r, User u, String arg) {
        return result(obj("id", u.id, "level", u.level, "dueTime", u.dueTime));
    }

    private boolean isMember(User u) {
        if (isEmpty(u.level) || isEmpty(u.dueTime)) {
            return false;
        }
        try {
            return dateFormat().parse(u.dueTime).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /** True when the user may watch every lesson of the course (bought it, or a valid member). */
    private boolean entitled(User u, Catalog.Course c) {
        return u.courses.contains(c.id) || isMember(u);
    }

    // ------------------------------------------------------------------ courses

    private JSONObject courseList(Req r, User u, String arg) {
        JSONObject p = r.param();
        String parentId = p.getString("parentId");
        List<Object> list = new ArrayList<>();
        if (!isEmpty(parentId)) {
            Catalog.Chapter ch = catalog.chapterById.get(parentId);
            if (ch != null) {
                boolean entitled = entitled(u, ch.course);
                for (Catalog.Lesson l : ch.sortedLessons()) {
                    list.add(obj("id", l.id, "name", l.name, "parentId", ch.id, "orderNo", l.orderNo,
                            "locked", !l.free && !entitled ? 1 : 0));
                }
            }
            return list(list);
        }
        int courseType = p.getIntValue("courseType");
        if (courseType > 0) {
            // Courses are the level-1 nodes of the tree.
            int level = p.containsKey("level") ? p.getIntValue("level") : 1;
            for (Catalog.Course c : catalog.courses) {
                if (c.courseType == courseType && level == 1) {
                    list.add(obj("id", c.id, "name", c.name, "courseType", c.courseType,
                            "leafNodeCount", c.lessonCount(), "detail", c.detail));
                }
            }
            return list(list);
        }
        if (p.getIntValue("recommend") == 1) {
            for (Catalog.Lesson l : catalog.recommendedLessons()) {
                list.add(obj("id", l.id, "parentId", l.chapter.id, "name", l.name,
                        "coverImgUrl", cover(l.id), "starTimes", starCount(l.id)));
            }
            return list(list);
        }
        return fail("1", "course/list needs parentId, courseType or recommend");
    }

    private JSONObject treeList(Req r, User u, String arg) {
        Catalog.Course c = catalog.courseById.get(r.param().getString("rootId"));
        List<Object> list = new ArrayList<>();
        if (c != null) {
            for (Catalog.Chapter ch : c.chapters) {
                list.add(obj("id", ch.id, "parentId", c.id, "level", 2, "name", ch.name, "orderNo", ch.orderNo));
                for (Catalog.Lesson l : ch.lessons) {
                    list.add(obj("id", l.id, "parentId", ch.id, "level", 3, "name", l.name, "orderNo", l.orderNo));
                }
            }
        }
        return list(list);
    }

    private JSONObject courseExt(Req r, User u, String id) {
        Catalog.Lesson l = catalog.lessonById.get(id);
        if (l != null) {
            return result(obj("id", l.id, "name", l.name, "detail", l.detail, "starTimes", starCount(l.id),
                    "paid", entitled(u, l.chapter.course) ? 1 : 0, "starType", findMark(stars, u, l) != null ? 1 : 0,
                    "resTime", l.time, "resContent", base + "media/" + l.id + ".mp4", "coverImgUrl", cover(l.id),
                    "orderNo", l.orderNo, "parentId", l.chapter.id));
        }
        Catalog.Chapter ch = catalog.chapterById.get(id);
        if (ch != null) {
            return result(obj("id", ch.id, "name", ch.name, "detail", ch.course.detail, "starTimes", 0,
                    "paid", entitled(u, ch.course) ? 1 : 0, "starType", 0, "resTime", 0, "resContent", "",
                    "coverImgUrl", cover(ch.id), "orderNo", ch.orderNo, "parentId", ch.course.id));
        }
        return fail("1", "no lesson or chapter " + id);
    }

    private JSONObject homeCourses(Req r, User u, String arg) {
        List<Object> list = new ArrayList<>();
        for (Catalog.Lesson l : catalog.recommendedLessons()) {
            Integer v = views.get(l.id);
            list.add(obj("resource", obj("coverImgUrl", cover(l.id), "resName", l.name,
                    "tags", l.chapter.course.name, "starTimes", starCount(l.id), "viewTimes", v == null ? 0 : v)));
        }
        return list(list);
    }

    private String cover(String id) {
        return base + "img/" + id + ".png";
    }

    // ------------------------------------------------------------------ stars, history, shares

    private JSONObject star(Req r, User u, String arg) {
        JSONObject p = r.param();
        Catalog.Lesson l = catalog.lessonById.get(p.getString("courseId"));
        if (l == null) {
            return fail("1", "no lesson " + p.getString("courseId"));
        }
        Mark m = findMark(stars, u, l);
        // starType 1 stars; any other value (the app sends 2) removes the star.
        if (p.getIntValue("starType") == 1) {
            if (m == null) {
                stars.add(newMark(u, l));
            }
        } else if (m != null) {
            stars.remove(m);
        }
        return ok();
    }

    private JSONObject starBatch(Req r, User u, String arg) {
        JSONArray ids = r.param().getJSONArray("courseIdList");
        if (ids != null) {
            for (Iterator<Mark> it = stars.iterator(); it.hasNext(); ) {
                Mark m = it.next();
                if (m.userId.equals(u.id) && ids.contains(m.lesson.id)) {
                    it.remove();
                }
            }
        }
        return ok();
    }

    private JSONObject history(Req r, User u, String arg) {
        JSONObject p = r.param();
        Catalog.Lesson l = catalog.lessonById.get(p.getString("courseId"));
        if (l == null) {
            return fail("1", "no lesson " + p.getString("courseId"));
        }
        // One entry per lesson: a new visit moves it to the top and adds the time spent.
        Mark m = findMark(history, u, l);
        if (m == null) {
            m = newMark(u, l);
            history.add(m);
        } else {
            m.time = System.currentTimeMillis();
            m.seq = ++seq;
        }
        m.costTime += Math.max(0, p.getIntValue("costTime"));
        Integer v = views.get(l.id);
        views.put(l.id, v == null ? 1 : v + 1);
        return ok();
    }

    private JSONObject share(Req r, User u, String arg) {
        JSONObject p = r.param();
        Catalog.Lesson l = catalog.lessonById.get(p.getString("resId"));
        if (l == null) {
            return fail("1", "no lesson " + p.getString("resId"));
        }
        Mark m = findMark(shares, u, l);
        if (m == null) {
            shares.add(newMark(u, l));
        } else {
            m.time = System.currentTimeMillis();
            m.seq = ++seq;
        }
        return ok();
    }

    /** star/list, share/list and history/me/list: the user's entries, newest first, paged. */
    private JSONObject marks(Req r, User u, List<Mark> all) {
        List<Mark> mine = new ArrayList<>();
        for (Mark m : all) {
            if (m.userId.equals(u.id)) {
                mine.add(m);
            }
        }
        Collections.sort(mine, NEWEST_FIRST);
        JSONObject p = r.param();
        List<Object> list = new ArrayList<>();
        for (Mark m : page(mine, p.getIntValue("pageNum"), p.getIntValue("pageSize"))) {
            list.add(obj("id", m.id, "resId", m.lesson.id, "parentId", m.lesson.chapter.id, "resName", m.lesson.name,
                    "coverImgUrl", cover(m.lesson.id), "createTime", formatTime(m.time)));
        }
        return list(list);
    }

    /** Total learning time in seconds of the user under a lesson, chapter or course id (all when empty). */
    private JSONObject stats(Req r, User u, String arg) {
        String id = r.param().getString("courseId");
        long total = 0;
        for (Mark m : history) {
            if (m.userId.equals(u.id) && (isEmpty(id) || id.equals(m.lesson.id)
                    || id.equals(m.lesson.chapter.id) || id.equals(m.lesson.chapter.course.id))) {
                total += m.costTime;
            }
        }
        return result(obj("totalTime", total));
    }

    private Mark findMark(List<Mark> list, User u, Catalog.Lesson l) {
        for (Mark m : list) {
            if (m.userId.equals(u.id) && m.lesson == l) {
                return m;
            }
        }
        return null;
    }

    private Mark newMark(User u, Catalog.Lesson l) {
        Mark m = new Mark();
        m.seq = ++seq;
        m.id = "m" + m.seq;
        m.userId = u.id;
        m.lesson = l;
        m.time = System.currentTimeMillis();
        return m;
    }

    // ------------------------------------------------------------------ notes and feedback

    private JSONObject noteSave(Req r, User u, String arg) {
        JSONObject p = r.param();
        Catalog.Lesson l = catalog.lessonById.get(p.getString("resNodeId"));
        String content = p.getString("content");
        if (l == null) {
            return fail("1", "no lesson " + p.getString("resNodeId"));
        }
        if (isBlank(content)) {
            return fail("1", "note content is empty");
        }
        // One note per user and lesson: saving again replaces the content.
        Note n = findNote(u, l);
        if (n == null) {
            n = new Note();
            n.seq = ++seq;
            n.id = "n" + n.seq;
            n.userId = u.id;
            n.lesson = l;
            n.createTime = System.currentTimeMillis();
            notes.put(n.id, n);
        }
        n.content = content;
        return ok();
    }

    private JSONObject noteOfLesson(Req r, User u, String lessonId) {
        Catalog.Lesson l = catalog.lessonById.get(lessonId);
        Note n = l == null ? null : findNote(u, l);
        return result(n == null ? null : noteJson(n));
    }

    private JSONObject noteUpdate(Req r, User u, String id) {
        Note n = notes.get(id);
        if (n == null || !n.userId.equals(u.id)) {
            return fail("1", "no note " + id);
        }
        String content = r.param().getString("content");
        if (isBlank(content)) {
            return fail("1", "note content is empty");
        }
        n.content = content;
        return ok();
    }

    private JSONObject noteDelete(Req r, User u, String id) {
        Note n = notes.get(id);
        if (n == null || !n.userId.equals(u.id)) {
            return fail("1", "no note " + id);
        }
        notes.remove(id);
        return ok();
    }

    private JSONObject noteList(Req r, User u, String arg) {
        List<Note> mine = new ArrayList<>();
        for (Note n : notes.values()) {
            if (n.userId.equals(u.id)) {
                mine.add(n);
            }
        }
        Collections.sort(mine, NEWEST_FIRST);
        JSONObject p = r.param();
        List<Object> list = new ArrayList<>();
        for (Note n : page(mine, p.getIntValue("pageNum"), p.getIntValue("pageSize"))) {
            list.add(noteJson(n));
        }
        return list(list);
    }

    private Note findNote(User u, Catalog.Lesson l) {
        for (Note n : notes.values()) {
            if (n.userId.equals(u.id) && n.lesson == l) {
                return n;
            }
        }
        return null;
    }

    private JSONObject noteJson(Note n) {
        return obj("id", n.id, "resNodeId", n.lesson.id, "resName", n.lesson.name, "content", n.content,
                "createTime", formatTime(n.createTime));
    }

    private JSONObject feedback(Req r, User u, String arg) {
        JSONObject p = r.param();
        String content = p.getString("content");
        if (isBlank(content)) {
            return fail("1", "feedback content is empty");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", u.id);
        f.put("content", content);
        f.put("contact", p.getString("contact"));
        f.put("createTime", formatTime(System.currentTimeMillis()));
        feedback.add(f);
        return ok();
    }

    // ------------------------------------------------------------------ ads and version

    private JSONObject ads(Req r, User u, String arg) {
        int type = r.param().getIntValue("type");
        List<Object> list = new ArrayList<>();
        for (JSONObject a : catalog.ads) {
            if (a.getIntValue("type") == type) {
                list.add(obj("id", a.getString("id"), "type", type, "title", a.getString("title"),
                        "bgUrl", a.getString("bgUrl"), "resUrl", a.getString("resUrl"),
                        "detail", a.getString("detail"), "content", a.getString("content")));
            }
        }
        return list(list);
    }

    private JSONObject checkVersion(Req r, User none, String arg) {
        JSONObject app = catalog.app;
        String current = app.getString("versionName");
        String client = r.param().getString("versionName");
        JSONObject updateV = null;
        if (compareVersions(client, current) < 0) {
            updateV = obj("url", app.getString("url"), "versionName", current);
        }
        return result(obj("appConfig", JSON.toJSONString(app.getJSONObject("config")), "updateV", updateV,
                "vRemark", app.getString("vRemark"), "vType", app.getString("vType")));
    }

    /** Compares dot-separated versions numerically part by part ("2.10.0" is newer than "2.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? leadingNumber(x[i]) : 0;
            long q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        int end = 0;
        while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
    }

    // ------------------------------------------------------------------ goods and orders

    private JSONObject goodsList(Req r, User u, String arg) {
        List<Object> list = new ArrayList<>();
        for (Catalog.Goods g : catalog.goods) {
            list.add(goodsJson(g, u));
        }
        return list(list);
    }

    private JSONObject goodsMeList(Req r, User u, String arg) {
        String category = r.param().getString("category");
        List<Object> list = new ArrayList<>();
        for (Catalog.Goods g : catalog.goods) {
            if ((isEmpty(category) || category.equals(g.category)) && purchased(g, u)) {
                list.add(goodsJson(g, u));
            }
        }
        return list(list);
    }

    private boolean purchased(Catalog.Goods g, User u) {
        return "MEMB".equals(g.category) ? isMember(u) : u.courses.contains(g.refId);
    }

    private JSONObject goodsJson(Catalog.Goods g, User u) {
        return obj("id", g.id, "refId", g.refId, "title", g.title, "subTitle", g.subTitle, "detail", g.detail,
                "price", g.price, "originalPrice", g.originalPrice, "productCode", g.productCode,
                "category", g.category, "purchased", purchased(g, u) ? 1 : 0);
    }

    private JSONObject orderCreate(Req r, User u, String arg) throws Exception {
        JSONObject p = r.param();
        JSONArray goodsList = p.getJSONArray("goodsList");
        if (goodsList == null || goodsList.isEmpty()) {
            return fail("1", "goods list is empty");
        }
        List<Catalog.Goods> items = new ArrayList<>();
        int sum = 0;
        int otherSum = 0;
        int courseCount = 0;
        int courseOriginal = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            JSONObject item = goodsList.getJSONObject(i);
            String code = item.getString("productCode");
            Catalog.Goods g = catalog.goodsByCode.get(code);
            if (g == null) {
                return fail("1", "unknown goods " + code);
            }
            if (items.contains(g)) {
                return fail("1", "goods " + code + " listed twice");
            }
            int amount = item.getIntValue("amount");
            if (amount != g.price) {
                return fail("1", "amount " + amount + " of goods " + code + " is not its price " + g.price);
            }
            items.add(g);
            sum += amount;
            if ("COURSE".equals(g.category)) {
                courseCount++;
                courseOriginal += g.originalPrice;
            } else {
                otherSum += amount;
            }
        }
        String rec = p.getString("recAccount");
        String payerType = "6".equals(rec) ? "WX" : "5".equals(rec) ? "ALI" : null;
        if (payerType == null) {
            return fail("1", "unknown recAccount " + rec);
        }
        // Without a coupon the order costs the sum of its goods. The app's two course discounts
        // are honoured too: "2" = every course at once, "1" = more than three courses.
        String coupon = p.getString("couponInfo");
        long expected = sum;
        int tolerance = 0;
        if ("2".equals(coupon)) {
            int allCourses = 0;
            for (Catalog.Goods g : catalog.goods) {
                if ("COURSE".equals(g.category)) {
                    allCourses++;
                }
            }
            if (courseCount != allCourses) {
                return fail("1", "couponInfo 2 needs every course in the order");
            }
            expected = ALL_COURSES_PRICE + otherSum;
        } else if ("1".equals(coupon)) {
            if (courseCount <= 3) {
                return fail("1", "couponInfo 1 needs more than three courses");
            }
            expected = Math.round(courseOriginal * MANY_COURSES_RATE) + otherSum;
            tolerance = 1; // the app converts yuan back to fen with a float and truncates
        }
        int amount = p.getIntValue("amount");
        if (Math.abs(amount - expected) > tolerance) {
            return fail("1", "amount " + amount + " does not match the goods (" + expected + ")");
        }
        Order o = new Order();
        o.id = "o" + System.currentTimeMillis() + "-" + (++seq);
        o.userId = u.id;
        o.goods = items;
        o.amount = amount;
        o.payerType = payerType;
        orders.put(o.id, o);
        lastOrder = o;
        String signOrder = "WX".equals(payerType) ? wxSignOrder() : aliSignOrder(o, p);
        return result(obj("orderId", o.id, "payerType", payerType, "signOrder", signOrder));
    }

    private String wxSignOrder() {
        return JSON.toJSONString(obj("return_code", "SUCCESS", "return_msg", "OK",
                "prepay_id", "wx" + randomHex(14), "nonce_str", randomHex(16)));
    }

    /** An app-payment order-info string; the sign is a stand-in digest, not an RSA signature. */
    private String aliSignOrder(Order o, JSONObject p) throws NoSuchAlgorithmException {
        String total = String.format(Locale.ROOT, "%d.%02d", o.amount / 100, o.amount % 100);
        JSONObject biz = obj("out_trade_no", o.id, "total_amount", total, "subject", p.getString("subject"),
                "body", p.getString("body"), "product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=2021000000000000&biz_content=" + enc(JSON.toJSONString(biz))
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(formatTime(System.currentTimeMillis())) + "&version=1.0";
        // This sign is only a Base64 SHA-256 digest of the URL-encoded content above, and the
        // content carries a fixed app_id. Alipay's RSA2 sign type expects a SHA256withRSA
        // signature made with the merchant's private key, so this string has the layout of an
        // Alipay app-pay order but not a signature Alipay would accept.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
        return content + "&sign=" + enc(Base64.getEncoder().encodeToString(digest));
    }

    private JSONObject orderQuery(Req r, User u, String id) {
        Order o = orders.get(id);
        if (o == null || !o.userId.equals(u.id)) {
            return fail("1", "no order " + id);
        }
        o.queries++;
        return result(obj("orderId", o.id, "orderStatus", o.status));
    }

    /** Test switches: the next n logins are refused; the login requests counted so far. */
    synchronized void refuseLogins(int n) {
        refusedLogins = n;
    }

    synchronized int loginRequests() {
        return loginRequests;
    }

    /** Test switch: a published app setting ("vType", ...) or app-config switch ("ifPay", "showAppTj"). */
    synchronized void setAppSetting(String name, String value) {
        JSONObject config = catalog.app.getJSONObject("config");
        (config.containsKey(name) ? config : catalog.app).put(name, value);
    }

    /** Test hook: the order is paid ("2") and its goods are granted to its user. */
    synchronized void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if ("2".equals(o.status)) {
            return;
        }
        o.status = "2";
        User u = usersById.get(o.userId);
        for (Catalog.Goods g : o.goods) {
            if ("MEMB".equals(g.category)) {
                u.level = "1";
                u.dueTime = dateFormat().format(new Date(System.currentTimeMillis()
                        + TimeUnit.DAYS.toMillis(MEMBERSHIP_DAYS)));
            } else {
                u.courses.add(g.refId);
            }
        }
    }

    // ------------------------------------------------------------------ documents

    private JSONObject docList(Req r, User u, String arg) {
        JSONObject p = r.param();
        String userId = p.getString("user_id");
        if (isEmpty(userId)) {
            return fail("1", "user_id is empty");
        }
        String filetype = p.getString("filetype");
        List<Doc> mine = new ArrayList<>();
        for (Doc d : docs.values()) {
            if (d.userId.equals(userId) && (isEmpty(filetype) || filetype.equals(d.filetype))) {
                mine.add(d);
            }
        }
        Collections.sort(mine, NEWEST_FIRST);
        List<Object> list = new ArrayList<>();
        for (Doc d : page(mine, r.topInt("pageNum"), r.topInt("pageSize"))) {
            // size in kilobytes: the row shows size / 1024 as megabytes
            list.add(obj("id", d.id, "name", d.name, "filetype", d.filetype, "modify_time", d.modifyTime,
                    "size", d.data.length / 1024, "isfav", d.isfav, "download_url", downloadUrl(d)));
        }
        return list(list);
    }

    private JSONObject docWatchUrl(Req r, User u, String arg) {
        JSONObject p = r.param();
        Doc d = userDoc(p.getString("user_id"), p.getString("id"));
        if (d == null) {
            return fail("1", "no document " + p.getString("id"));
        }
        return result(obj("wpsUrl", base + "wps/view/" + d.id));
    }

    private JSONObject docNew(Req r, User u, String arg) {
        JSONObject p = r.param();
        String userId = p.getString("user_id");
        String filetype = p.getString("filetype");
        String name;
        if ("word".equals(filetype)) {
            name = "新建文档.docx";
        } else if ("excel".equals(filetype)) {
            name = "新建表格.xlsx";
        } else if ("ppt".equals(filetype)) {
            name = "新建演示.pptx";
        } else {
            return fail("1", "unknown filetype " + filetype);
        }
        if (isEmpty(userId)) {
            return fail("1", "user_id is empty");
        }
        Doc d = newDoc(userId, name, new byte[0]);
        return result(obj("wpsUrl", base + "wps/edit/" + d.id));
    }

    private JSONObject docRename(Req r, User u, String arg) {
        JSONObject p = r.param();
        Doc d = userDoc(p.getString("user_id"), p.getString("id"));
        if (d == null) {
            return fail("1", "no document " + p.getString("id"));
        }
        String name = p.getString("name");
        if (isBlank(name)) {
            return fail("1", "name is empty");
        }
        d.name = name.trim();
        touch(d);
        return ok();
    }

    private JSONObject docDelete(Req r, User u, String arg) {
        Doc d = userDoc(r.query.get("user_id"), r.query.get("id"));
        if (d == null) {
            return fail("1", "no document " + r.query.get("id"));
        }
        docs.remove(d.id);
        return ok();
    }

    private JSONObject docFavorites(Req r, User u, String arg) {
        JSONObject p = r.param();
        Doc d = userDoc(p.getString("user_id"), p.getString("id"));
        if (d == null) {
            return fail("1", "no document " + p.getString("id"));
        }
        d.isfav = "1".equals(d.isfav) ? "0" : "1";
        return ok();
    }

    private JSONObject docUpload(Req r, User u, String arg) {
        List<Multipart.Part> parts = Multipart.parse(r.contentType, r.raw);
        Multipart.Part file = Multipart.find(parts, "file");
        Multipart.Part userPart = Multipart.find(parts, "_w_userid");
        String userId = userPart == null ? null : userPart.text().trim();
        if (isEmpty(userId)) {
            return fail("1", "_w_userid is empty");
        }
        if (file == null || isBlank(file.filename)) {
            return fail("1", "no file part with a filename");
        }
        String name = file.filename;
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        Doc d = newDoc(userId, name, file.data);
        return result(obj("download_url", downloadUrl(d), "id", d.id, "name", d.name));
    }

    /** Looks up a stored document for serving its bytes or pages; null when unknown. */
    synchronized Doc doc(String id) {
        return docs.get(id);
    }

    private Doc newDoc(String userId, String name, byte[] data) {
        Doc d = new Doc();
        d.seq = ++seq;
        d.id = "f" + d.seq;
        d.userId = userId;
        d.name = name;
        d.filetype = filetype(name);
        d.data = data;
        d.modifyTime = System.currentTimeMillis() / 1000;
        docs.put(d.id, d);
        return d;
    }

    private void touch(Doc d) {
        d.seq = ++seq;
        d.modifyTime = System.currentTimeMillis() / 1000;
    }

    private Doc userDoc(String userId, String id) {
        Doc d = id == null ? null : docs.get(id);
        return d != null && d.userId.equals(userId) ? d : null;
    }

    private String downloadUrl(Doc d) {
        return base + "files/" + d.id + "/" + enc(d.name).replace("+", "%20");
    }

    static String filetype(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".xls") || n.endsWith(".xlsx")) {
            return "excel";
        }
        if (n.endsWith(".ppt") || n.endsWith(".pptx")) {
            return "ppt";
        }
        return "word";
    }

    // ------------------------------------------------------------------ test getters

    /** The newest order as orderId, amount, payerType, orderStatus, goods (product codes), queries; null when none. */
    synchronized Map<String, Object> lastOrder() {
        if (lastOrder == null) {
            return null;
        }
        List<String> codes = new ArrayList<>();
        for (Catalog.Goods g : lastOrder.goods) {
            codes.add(g.productCode);
        }
        return obj("orderId", lastOrder.id, "amount", lastOrder.amount, "payerType", lastOrder.payerType,
                "orderStatus", lastOrder.status, "goods", codes, "queries", lastOrder.queries);
    }

    synchronized List<Map<String, Object>> feedbackCopy() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> f : feedback) {
            copy.add(new LinkedHashMap<>(f));
        }
        return copy;
    }

    synchronized String addDoc(String userId, String name, byte[] data) {
        return newDoc(userId, name, data).id;
    }

    synchronized List<Map<String, Object>> docsOf(String userId) {
        List<Doc> mine = new ArrayList<>();
        for (Doc d : docs.values()) {
            if (d.userId.equals(userId)) {
                mine.add(d);
            }
        }
        Collections.sort(mine, NEWEST_FIRST);
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Doc d : mine) {
            copy.add(obj("id", d.id, "name", d.name, "filetype", d.filetype, "isfav", d.isfav,
                    "size", d.data.length));
        }
        return copy;
    }

    synchronized int starCount(String lessonId) {
        int n = 0;
        for (Mark m : stars) {
            if (m.lesson.id.equals(lessonId)) {
                n++;
            }
        }
        return n;
    }

    synchronized Catalog.Lesson lesson(String id) {
        return catalog.lessonById.get(id);
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject ok() {
        return obj("code", "0", "msg", "ok", "success", true);
    }

    static JSONObject fail(String code, String msg) {
        return obj("code", code, "msg", msg, "success", false);
    }

    static JSONObject result(Object result) {
        return ok().fluentPut("result", result);
    }

    static JSONObject list(List<Object> list) {
        return ok().fluentPut("list", list);
    }

    /** An ordered JSON object from key/value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Page pageNum (from 1) of pageSize items; a pageSize of 0 or less means everything. */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int from = (Math.max(pageNum, 1) - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static long seqOf(Object o) {
        if (o instanceof Mark) {
            return ((Mark) o).seq;
        }
        if (o instanceof Note) {
            return ((Note) o).seq;
        }
        return ((Doc) o).seq;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    }

    static String formatTime(long millis) {
        return dateFormat().format(new Date(millis));
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
