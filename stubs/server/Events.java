/*
 * Part of the backend stand-in: each user's events ("活动") and their sign-ups. Seeded here (the
 * catalogue a user cannot create): the event types (linkage keyid 3978), the promotion ways (3996)
 * and a few templates of each type, each with a picture (its thumb and banner: a one-colour PNG kept
 * with the uploads, so served under /static/tpl/).
 * activity.getTpls lists a type's templates, a page at a time; activity.getTplData answers a
 * template's defaults; activity.publish and activity.editInfo store an event from the form the app
 * sends (title, time, place, promotion way, settings, and banner, enrollfield, costSetting and
 * wapContent as name[i][field] fields), checking its title, time and address, and answer its share data;
 * activity.saveCache keeps the form for the preview page; activity.detail answers an event as the
 * form reads it; activity.getList pages through the user's events, status 1 the listed ones and
 * status 2 the unlisted or ended ones; activity.manage answers its figures; activity.updateStatus
 * lists or unlists it; activity.delete removes it; activity.evoucherValidate takes a sign-up's
 * voucher number, which counts once.
 * Pages: h5.php?m=activity.preview (a template by tplid, else the cached form of the user of
 * uuid), h5.php?m=activity (a published event with its sign-up form, read count +1) and
 * h5.php?m=activity.enroll (a sign-up: the fields by name; answers the voucher number).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps each user's events in memory and serves them through handlers that register adds to the
 * ApiServer, after it takes the server's linkage and seeds the templates. A request's form is
 * turned into an event by read, which uses list and tree to rebuild its name[i][key] fields into
 * nested arrays, and check then validates it. The stored JSONObjects are handed out as copies
 * shaped by form, share or page. The shared maps are mostly touched inside blocks synchronized on
 * this instance.
 */
public class Events {
    static final int PAGE_SIZE = 10;
    static final String PAGE = "https://share.app.example/h5.php?m=activity&activityid=";
    private static final String[] FIELDS = {"thumb", "situs", "isDate", "lat", "lng", "address", "startDate",
            "endDate", "salesWay", "enrollStartDate", "enrollEndDate", "sponsorName", "contact", "hideEnroll",
            "hideAddr", "hidePhoto", "hideFee", "isApplicantComment"};

    /** Each user's events by uid, oldest first; each event holds activityid, title and the rest of its form. */
    public final Map<String, List<JSONObject>> byUid = new HashMap<>();
    private final Map<String, JSONObject> templates = new LinkedHashMap<>();
    private final Map<String, JSONObject> caches = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(100);
    private final AtomicInteger nextField = new AtomicInteger(1);
    private final AtomicInteger nextVoucher = new AtomicInteger(800001);
    private Linkage linkage;

    /** The user's events, oldest first. */
    public synchronized List<JSONObject> of(Users.User user) {
        return new ArrayList<>(byUid.computeIfAbsent(user.uid, k -> new ArrayList<>()));
    }

    /** The event of that id, whoever published it, or null. */
    public synchronized JSONObject find(String activityid) {
        for (List<JSONObject> events : byUid.values()) {
            for (JSONObject event : events) {
                if (event.getString("activityid").equals(activityid)) {
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * Signs someone up for the event with the answers to its fields (by field name); answers the
     * voucher number, or an error text starting with "!" when the event is unknown, unlisted or a
     * required field is empty.
     */
    public synchronized String enroll(String activityid, Map<String, String> answers) {
        JSONObject event = find(activityid);
        if (event == null || !"1".equals(event.getString("status"))) {
            return "!活动不存在或已下架";
        }
        JSONObject enroll = new JSONObject(true);
        for (Object f : event.getJSONArray("enrollfield")) {
            String name = ((JSONObject) f).getString("fieldName");
            String answer = answers.get(name) == null ? "" : answers.get(name).trim();
            if (answer.isEmpty() && "1".equals(((JSONObject) f).getString("ismust"))) {
                return "!请填写" + name;
            }
            enroll.put(name, answer);
        }
        String voucher = String.valueOf(nextVoucher.getAndIncrement());
        enroll.put("evoucherNo", voucher);
        enroll.put("used", "0");
        event.getJSONArray("enrolls").add(enroll);
        return voucher;
    }

    void register(ApiServer server) {
        linkage = server.linkage;
        seed();
        for (JSONObject tpl : templates.values()) {
            server.files.put(tpl.getString("thumb"), Posters.png(0xff1abc9c, 75, 40));
        }
        server.api("activity.getTpls", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject tpl : templates.values()) {
                if (tpl.getString("classid").equals(request.str("classid"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("tplid", tpl.getString("tplid"));
                    o.put("thumb", tpl.getString("thumb"));
                    o.put("title", tpl.getString("title"));
                    o.put("keyword", tpl.getString("keyword"));
                    found.add(o);
                }
            }
            JSONArray rst = Videos.page(found, request.num("page", 1), PAGE_SIZE);
            return ApiServer.Reply.json("0", rst.isEmpty() ? "暂无模板" : "成功", rst);
        });
        server.api("activity.getTplData", request -> {
            JSONObject tpl = templates.get(request.str("tplid"));
            return tpl == null ? ApiServer.Reply.fail("1", "模板不存在") : ApiServer.Reply.ok(form(tpl));
        });
        server.userApi("activity.saveCache", "2", (request, user) -> {
            JSONObject event = read(request);
            synchronized (this) {
                caches.put(user.uid, event);
            }
            return ApiServer.Reply.ok("");
        });
        server.userApi("activity.publish", "2", (request, user) -> {
            JSONObject event = read(request);
            String error = check(event);
            if (error != null) {
                return ApiServer.Reply.fail("1", error);
            }
            event.put("activityid", String.valueOf(nextId.incrementAndGet()));
            event.put("status", "1");
            event.put("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
            for (String figure : new String[]{"readNum", "shareNum", "commentNum", "collectNum"}) {
                event.put(figure, "0");
            }
            event.put("enrolls", new JSONArray());
            synchronized (this) {
                byUid.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(event);
            }
            return ApiServer.Reply.json("0", "发布成功", share(event));
        });
        server.api("activity.editInfo", request -> {
            Users.User user = server.users.of(request);
            JSONObject event = user == null ? null : own(user, request.str("activityid"));
            if (event == null) {
                return ApiServer.Reply.fail("1", "活动不存在");
            }
            JSONObject changed = read(request);
            String error = check(changed);
            if (error != null) {
                return ApiServer.Reply.fail("1", error);
            }
            synchronized (this) {
                event.putAll(changed);
            }
            return ApiServer.Reply.json("0", "修改成功", share(event));
        });
        server.api("activity.detail", request -> {
            Users.User user = server.users.of(request);
            JSONObject event = user == null ? null : own(user, request.str("activityid"));
            return event == null ? ApiServer.Reply.fail("1", "活动不存在") : ApiServer.Reply.ok(form(event));
        });
        server.userApi("activity.getList", "2", (request, user) -> {
            boolean finished = "2".equals(request.str("status"));
            List<JSONObject> events = of(user);
            Collections.reverse(events);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject event : events) {
                if (finished(event) == finished) {
                    found.add(event);
                }
            }
            int page = Math.max(1, request.num("page", 1));
            JSONArray rst = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                JSONObject event = found.get(i);
                JSONObject o = new JSONObject(true);
                o.put("activityid", event.getString("activityid"));
                o.put("title", event.getString("title"));
                o.put("thumb", event.getString("thumb"));
                o.put("type", "1");
                o.put("inputtime", event.getString("inputtime"));
                o.put("enrollNum", String.valueOf(event.getJSONArray("enrolls").size()));
                o.put("shortUrl", PAGE + event.getString("activityid"));
                rst.add(o);
            }
            return ApiServer.Reply.ok(rst);
        });
        server.api("activity.manage", request -> {
            Users.User user = server.users.of(request);
            JSONObject event = user == null ? null : own(user, request.str("activityid"));
            if (event == null) {
                return ApiServer.Reply.fail("1", "活动不存在");
            }
            JSONObject o = new JSONObject(true);
            for (String field : new String[]{"status", "isDate", "startDate", "endDate", "readNum", "shareNum",
                    "commentNum", "collectNum", "thumb", "title"}) {
                o.put(field, event.getString(field));
            }
            o.put("enrollNum", String.valueOf(event.getJSONArray("enrolls").size()));
            o.put("shortUrl", PAGE + event.getString("activityid"));
            o.put("detailUrl", PAGE + event.getString("activityid"));
            o.put("shareDesc", description(event));
            return ApiServer.Reply.ok(o);
        });
        server.api("activity.updateStatus", request -> {
            Users.User user = server.users.of(request);
            JSONObject event = user == null ? null : own(user, request.str("activityid"));
            if (event == null) {
                return ApiServer.Reply.fail("1", "活动不存在");
            }
            String status = request.str("status");
            if (!status.equals("1") && !status.equals("2")) {
                return ApiServer.Reply.fail("1", "状态不正确");
            }
            synchronized (this) {
                event.put("status", status);
            }
            return ApiServer.Reply.json("0", status.equals("1") ? "已上架" : "已下架", "");
        });
        server.api("activity.delete", request -> {
            Users.User user = server.users.of(request);
            JSONObject event = user == null ? null : own(user, request.str("activityid"));
            if (event == null) {
                return ApiServer.Reply.fail("1", "活动不存在");
            }
            synchronized (this) {
                byUid.get(user.uid).remove(event);
            }
            return ApiServer.Reply.json("0", "删除成功", "");
        });
        server.userApi("activity.evoucherValidate", "2", (request, user) -> {
            synchronized (this) {
                for (JSONObject event : of(user)) {
                    for (Object e : event.getJSONArray("enrolls")) {
                        JSONObject enroll = (JSONObject) e;
                        if (enroll.getString("evoucherNo").equals(request.str("evoucherNo").trim())) {
                            if ("1".equals(enroll.getString("used"))) {
                                return ApiServer.Reply.fail("1", "该券已使用");
                            }
                            enroll.put("used", "1");
                            JSONObject o = new JSONObject(true);
                            o.putAll(enroll);
                            o.put("activityid", event.getString("activityid"));
                            o.put("title", event.getString("title"));
                            return ApiServer.Reply.json("0", "验证成功", o);
                        }
                    }
                }
            }
            return ApiServer.Reply.fail("1", "无效的券码");
        });
        server.api("h5.php:activity.preview", request -> {
            JSONObject event;
            if (request.get("tplid") != null) {
                event = templates.get(request.str("tplid"));
            } else {
                Users.User user = server.users.byUuid(request.get("uuid"));
                synchronized (this) {
                    event = user == null ? null : caches.get(user.uid);
                }
            }
            return event == null ? ApiServer.Reply.notFound() : ApiServer.Reply.html(page(event, ""));
        });
        server.api("h5.php:activity", request -> {
            JSONObject event = find(request.str("activityid"));
            if (event == null) {
                return ApiServer.Reply.notFound();
            }
            synchronized (this) {
                event.put("readNum", String.valueOf(event.getIntValue("readNum") + 1));
            }
            StringBuilder form = new StringBuilder("<form method=\"post\" action=\"h5.php?m=activity.enroll&activityid=")
                    .append(event.getString("activityid")).append("\">");
            for (Object f : event.getJSONArray("enrollfield")) {
                String name = esc(((JSONObject) f).getString("fieldName"));
                form.append("<p>").append(name).append(" <input name=\"").append(name).append("\"></p>");
            }
            form.append("<button type=\"submit\">报名</button></form>");
            return ApiServer.Reply.html(page(event, form.toString()));
        });
        server.api("h5.php:activity.enroll", request -> {
            String voucher = enroll(request.str("activityid"), request.params);
            return ApiServer.Reply.html(html("报名", voucher.startsWith("!") ? "<p>" + esc(voucher.substring(1)) + "</p>"
                    : "<p>报名成功，您的电子券号：" + voucher + "</p>"));
        });
    }

    private synchronized JSONObject own(Users.User user, String activityid) {
        for (JSONObject event : byUid.computeIfAbsent(user.uid, k -> new ArrayList<>())) {
            if (event.getString("activityid").equals(activityid)) {
                return event;
            }
        }
        return null;
    }

    /** The event's form as the request sent it. */
    private JSONObject read(ApiServer.Request request) {
        JSONObject event = new JSONObject(true);
        event.put("title", request.str("title").trim());
        for (String field : FIELDS) {
            event.put(field, request.str(field));
        }
        if (event.getString("isDate").isEmpty()) {
            event.put("isDate", "0");
        }
        if (event.getString("situs").isEmpty()) {
            event.put("situs", "1");
        }
        event.put("salesWayStr", event.getString("salesWay").isEmpty() ? "" : linkage.name(event.getString("salesWay")));
        event.put("banner", list(request, "banner"));
        JSONArray fields = list(request, "enrollfield");
        for (Object f : fields) {
            JSONObject field = (JSONObject) f;
            if (field.getString("fieldid") == null || field.getString("fieldid").isEmpty()) {
                field.put("fieldid", String.valueOf(nextField.getAndIncrement()));
            }
        }
        event.put("enrollfield", fields);
        event.put("costSetting", list(request, "costSetting"));
        event.put("wapContent", list(request, "wapContent"));
        return event;
    }

    private static String check(JSONObject event) {
        if (event.getString("title").isEmpty()) {
            return "请填写活动名称";
        }
        if (event.getString("isDate").equals("1")
                && (event.getString("startDate").isEmpty() || event.getString("endDate").isEmpty())) {
            return "请选择活动时间";
        }
        if (event.getString("situs").equals("2") && event.getString("address").trim().isEmpty()) {
            return "请填写活动地址";
        }
        return null;
    }

    /** Unlisted, or its time range is over. */
    private static boolean finished(JSONObject event) {
        if (!"1".equals(event.getString("status"))) {
            return true;
        }
        if ("1".equals(event.getString("isDate"))) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(event.getString("endDate")).getTime()
                        < System.currentTimeMillis();
            } catch (ParseException e) {
                return false;
            }
        }
        return false;
    }

    /** The event (or template) as the create form reads it. */
    private static JSONObject form(JSONObject event) {
        JSONObject o = new JSONObject(true);
        o.putAll(event);
        o.remove("enrolls");
        o.put("activityTit", event.getString("title"));
        return o;
    }

    private static JSONObject share(JSONObject event) {
        JSONObject o = new JSONObject(true);
        o.put("activityid", event.getString("activityid"));
        o.put("shareTit", event.getString("title"));
        o.put("shareDesc", description(event));
        o.put("shareUrl", PAGE + event.getString("activityid"));
        o.put("shareImg", event.getString("thumb"));
        return o;
    }

    /** The first text block of the detail, or the title. */
    private static String description(JSONObject event) {
        for (Object b : event.getJSONArray("wapContent")) {
            JSONObject block = (JSONObject) b;
            if ("1".equals(block.getString("type")) && block.getString("text") != null && !block.getString("text").isEmpty()) {
                return block.getString("text");
            }
        }
        return event.getString("title");
    }

    /**
     * The fields name[i][key] (and deeper, name[i][key][j][key2]) of the request as a list of
     * objects in index order.
     */
    static JSONArray list(ApiServer.Request request, String name) {
        Map<String, Object> root = new HashMap<>();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (!e.getKey().startsWith(name + "[") || !e.getKey().endsWith("]")) {
                continue;
            }
            String[] path = e.getKey().substring(name.length() + 1, e.getKey().length() - 1).split("\\]\\[");
            Map<String, Object> node = root;
            for (int i = 0; i < path.length - 1; i++) {
                Object child = node.get(path[i]);
                if (!(child instanceof Map)) {
                    child = new HashMap<String, Object>();
                    node.put(path[i], child);
                }
                node = cast(child);
            }
            if (!(node.get(path[path.length - 1]) instanceof Map)) {
                node.put(path[path.length - 1], e.getValue());
            }
        }
        Object tree = tree(root);
        return tree instanceof JSONArray ? (JSONArray) tree : new JSONArray();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** A map whose keys are all numbers becomes an array in their order, any other an object. */
    private static Object tree(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = cast(node);
        boolean numbered = true;
        for (String key : map.keySet()) {
            numbered &= key.matches("\\d+");
        }
        if (numbered) {
            TreeMap<Integer, Object> sorted = new TreeMap<>();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                sorted.put(Integer.parseInt(e.getKey()), tree(e.getValue()));
            }
            return new JSONArray(new ArrayList<>(sorted.values()));
        }
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : map.entrySet()) {
            o.put(e.getKey(), tree(e.getValue()));
        }
        return o;
    }

    private static String page(JSONObject event, String extra) {
        StringBuilder body = new StringBuilder();
        body.append("<p>时间：").append("1".equals(event.getString("isDate"))
                ? esc(event.getString("startDate")) + " 至 " + esc(event.getString("endDate")) : "不限时").append("</p>");
        if (!"1".equals(event.getString("hideAddr"))) {
            body.append("<p>地点：").append("2".equals(event.getString("situs")) ? esc(event.getString("address")) : "线上活动")
                    .append("</p>");
        }
        if (!"1".equals(event.getString("hideFee"))) {
            for (Object c : event.getJSONArray("costSetting")) {
                JSONObject cost = (JSONObject) c;
                body.append("<p>费用：").append(esc(cost.getString("costName"))).append(" ")
                        .append(esc(cost.getString("costMoney"))).append("元</p>");
            }
        }
        if (!"1".equals(event.getString("hideEnroll")) && event.getJSONArray("enrolls") != null) {
            body.append("<p>已报名：").append(event.getJSONArray("enrolls").size()).append("人</p>");
        }
        if (event.getString("sponsorName") != null && !event.getString("sponsorName").isEmpty()) {
            body.append("<p>主办方：").append(esc(event.getString("sponsorName"))).append(" ")
                    .append(esc(event.getString("contact"))).append("</p>");
        }
        for (Object b : event.getJSONArray("wapContent")) {
            JSONObject block = (JSONObject) b;
            if ("1".equals(block.getString("type"))) {
                body.append("<p>").append(esc(block.getString("text"))).append("</p>");
            } else if (block.get("imgs") instanceof JSONArray) {
                for (Object i : block.getJSONArray("imgs")) {
                    body.append("<img src=\"").append(esc(((JSONObject) i).getString("url"))).append("\">");
                }
            }
        }
        return html(esc(event.getString("title")), body + extra);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void template(String classid, String title, String keyword, String text, String costName, String costMoney) {
        String tplid = String.valueOf(templates.size() + 1);
        JSONObject tpl = new JSONObject(true);
        tpl.put("tplid", tplid);
        tpl.put("classid", classid);
        tpl.put("title", title);
        tpl.put("keyword", keyword);
        tpl.put("thumb", "/tpl/" + tplid + ".png");
        tpl.put("isDate", "0");
        tpl.put("situs", "1");
        JSONArray banner = new JSONArray();
        JSONObject image = new JSONObject(true);
        image.put("url", "/tpl/" + tplid + ".png");
        image.put("sort", "0");
        image.put("alt", "");
        banner.add(image);
        tpl.put("banner", banner);
        JSONArray fields = new JSONArray();
        for (String name : new String[]{"姓名", "手机号"}) {
            JSONObject field = new JSONObject(true);
            field.put("fieldName", name);
            field.put("fieldType", "text");
            field.put("ismust", "1");
            fields.add(field);
        }
        tpl.put("enrollfield", fields);
        JSONArray costs = new JSONArray();
        JSONObject cost = new JSONObject(true);
        cost.put("costName", costName);
        cost.put("costMoney", costMoney);
        cost.put("costNum", "");
        costs.add(cost);
        tpl.put("costSetting", costs);
        JSONArray blocks = new JSONArray();
        JSONObject block = new JSONObject(true);
        block.put("type", "1");
        block.put("text", text);
        block.put("sort", "0");
        block.put("imgs", "");
        blocks.add(block);
        tpl.put("wapContent", blocks);
        templates.put(tplid, tpl);
    }

    private void seed() {
        String opening = linkage.id("3978", "0", "开业庆典");
        String sale = linkage.id("3978", "0", "节日促销");
        String meeting = linkage.id("3978", "0", "会议沙龙");
        String course = linkage.id("3978", "0", "培训课程");
        for (String way : new String[]{"限时折扣", "满减优惠", "拼团购买", "免费报名"}) {
            linkage.id("3996", "0", way);
        }
        template(opening, "新店开业大酬宾", "开业,促销", "开业当天到店即享全场八折，前五十名报名送精美礼品。", "门票", "0");
        template(sale, "节日限时特惠", "节日，折扣", "节日期间指定商品限时五折，报名锁定名额。", "定金", "10");
        template(meeting, "行业交流沙龙", "沙龙,交流", "邀请同行分享经营心得，现场交流答疑。", "门票", "50");
        template(course, "周末体验课", "培训,体验", "周末两小时体验课，小班教学，名额有限。", "课时费", "99");
    }
}
