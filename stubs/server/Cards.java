/*
 * Part of the backend stand-in: each user's business card, its service groups, its enterprise
 * materials and company profile.
 * businesscard.publish creates the card and businesscard.editInfo changes it (the card form sends
 * every field, its address among them; the first-login form only the name and industry, which
 * leaves the rest as it is); businesscard.saveCache keeps a draft for the preview page;
 * businesscard.detail answers the card (with getway=shareInfo: what sharing it needs).
 * businesscard.services and add/save/delServiceGroup keep the user's service groups like the
 * customer tag groups. The card pages h5.php?m=businesscard&uuid= (the published card) and
 * h5.php?m=businesscard.preview&uuid= (the draft) are plain HTML.
 * user.addMaterials keeps the material pictures (uploaded paths) and user.getMaterials answers each
 * as the full address on the static host (/static + path) that the materials grid loads;
 * user.getCompanyInfo / user.updateCompanyInfo keep the company profile, with the names of its
 * region and scope taken from the linkage trees.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Cards {
    static final String SHARE_PAGE = "https://share.app.example/h5.php?m=businesscard&uuid=";
    static final int MATERIALS_PAGE_SIZE = 12;
    private static final List<String> CARD_FIELDS = Arrays.asList("companyName", "industry", "industry1", "industry2",
            "industry3", "industryStr", "contact", "qrcode", "lat", "lng", "address");
    private static final List<String> COMPANY_FIELDS = Arrays.asList("logo", "companyName", "address", "contactWay",
            "intro", "region1", "region2", "region3", "operateScope1", "operateScope2", "operateScope3");

    private final Map<String, JSONObject> cards = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> drafts = new ConcurrentHashMap<>();
    private final Map<String, Crm.TagGroups> services = new ConcurrentHashMap<>();
    private final Map<String, List<String>> materials = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> companies = new ConcurrentHashMap<>();

    private Crm.TagGroups servicesOf(Users.User user) {
        return services.computeIfAbsent(user.uid, k -> new Crm.TagGroups());
    }

    /** Sets the card's fields from a publish, edit or preview request. */
    private static void fill(JSONObject card, ApiServer.Request request) {
        for (String field : CARD_FIELDS) {
            if (request.get(field) != null) {
                card.put(field, request.get(field).trim());
            }
        }
        if (request.get("address") == null) {
            return;
        }
        JSONArray service = new JSONArray();
        service.addAll(Crm.indexed(request, "service"));
        card.put("service", service);
        JSONArray banner = new JSONArray();
        for (Map<String, String> b : Crm.indexedObjects(request, "banner")) {
            banner.add(new JSONObject(new LinkedHashMap<String, Object>(b)));
        }
        card.put("banner", banner);
        TreeMap<Integer, JSONObject> blocks = new TreeMap<>();
        Pattern field = Pattern.compile("wapContent\\[(\\d+)\\]\\[(type|text|sort)\\]");
        Pattern img = Pattern.compile("wapContent\\[(\\d+)\\]\\[imgs\\]\\[(\\d+)\\]\\[(url|sort)\\]");
        Map<Integer, TreeMap<Integer, JSONObject>> imgs = new TreeMap<>();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            Matcher m = field.matcher(e.getKey());
            if (m.matches()) {
                blocks.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new JSONObject(true)).put(m.group(2), e.getValue());
            }
            m = img.matcher(e.getKey());
            if (m.matches()) {
                imgs.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new TreeMap<>())
                        .computeIfAbsent(Integer.parseInt(m.group(2)), k -> new JSONObject(true)).put(m.group(3), e.getValue());
            }
        }
        JSONArray wapContent = new JSONArray();
        for (Map.Entry<Integer, JSONObject> b : blocks.entrySet()) {
            JSONArray list = new JSONArray();
            if (imgs.containsKey(b.getKey())) {
                list.addAll(imgs.get(b.getKey()).values());
            }
            b.getValue().put("imgs", list);
            wapContent.add(b.getValue());
        }
        card.put("wapContent", wapContent);
    }

    private static JSONObject newCard() {
        JSONObject card = new JSONObject(true);
        for (String field : CARD_FIELDS) {
            card.put(field, "");
        }
        card.put("service", new JSONArray());
        card.put("banner", new JSONArray());
        card.put("wapContent", new JSONArray());
        return card;
    }

    /** The names of the card's services, from the user's service groups. */
    private List<String> serviceNames(Users.User user, JSONObject card) {
        List<String> names = new ArrayList<>();
        Crm.TagGroups groups = servicesOf(user);
        for (Object id : card.getJSONArray("service")) {
            for (String gid : groups.all().keySet()) {
                JSONObject tag = groups.tag(gid, String.valueOf(id));
                if (tag != null) {
                    names.add(tag.getString("tagName"));
                }
            }
        }
        return names;
    }

    /** The card as the card screen reads it: its lists as JSON text. */
    private JSONObject detail(Users.User user, JSONObject card) {
        JSONObject o = new JSONObject(true);
        for (String field : CARD_FIELDS) {
            o.put(field, card.getString(field));
        }
        o.put("serviceStr", String.join("，", serviceNames(user, card)));
        o.put("service", card.getJSONArray("service").toJSONString());
        o.put("banner", card.getJSONArray("banner").toJSONString());
        JSONArray blocks = new JSONArray();
        for (Object b : card.getJSONArray("wapContent")) {
            JSONObject block = new JSONObject(true);
            block.putAll((JSONObject) b);
            block.put("imgs", ((JSONObject) b).getJSONArray("imgs").toJSONString());
            blocks.add(block);
        }
        o.put("wapContent", blocks.toJSONString());
        return o;
    }

    private JSONObject shareInfo(Users.User user, JSONObject card) {
        JSONObject o = new JSONObject(true);
        o.put("companyName", card.getString("companyName"));
        o.put("address", card.getString("address"));
        o.put("contact", card.getString("contact"));
        o.put("shareTit", card.getString("companyName"));
        o.put("shareDesc", (card.getString("industryStr") + " " + card.getString("address")).trim());
        JSONArray banner = card.getJSONArray("banner");
        o.put("shareImg", banner.isEmpty() ? card.getString("qrcode") : banner.getJSONObject(0).getString("url"));
        o.put("shareUrl", SHARE_PAGE + user.uuid);
        return o;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private ApiServer.Reply page(Users.User user, JSONObject card) {
        if (user == null || card == null) {
            return ApiServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>微主页</title></head>"
                    + "<body><p>名片不存在</p></body></html>");
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(card.getString("companyName"))).append("</title></head><body>");
        b.append("<h1>").append(esc(card.getString("companyName"))).append("</h1>");
        b.append("<p>").append(esc(card.getString("industryStr"))).append("</p>");
        b.append("<p><a href=\"tel:").append(esc(card.getString("contact"))).append("\">")
                .append(esc(card.getString("contact"))).append("</a></p>");
        b.append("<p>").append(esc(card.getString("address"))).append("</p>");
        b.append("<p>").append(esc(String.join("，", serviceNames(user, card)))).append("</p>");
        for (Object o : card.getJSONArray("wapContent")) {
            JSONObject block = (JSONObject) o;
            if ("1".equals(block.getString("type"))) {
                b.append("<p>").append(esc(block.getString("text"))).append("</p>");
            } else {
                for (Object i : block.getJSONArray("imgs")) {
                    b.append("<img src=\"").append(esc(((JSONObject) i).getString("url"))).append("\">");
                }
            }
        }
        return ApiServer.Reply.html(b.append("</body></html>").toString());
    }

    private JSONObject companyOf(Users.User user) {
        return companies.computeIfAbsent(user.uid, k -> {
            JSONObject c = new JSONObject(true);
            c.put("memberid", user.uid);
            for (String field : COMPANY_FIELDS) {
                c.put(field, "");
            }
            return c;
        });
    }

    private static String names(ApiServer server, JSONObject o, String prefix, String separator) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String name = o.getString(prefix + i).isEmpty() ? "" : server.linkage.name(o.getString(prefix + i));
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return String.join(separator, names);
    }

    void register(final ApiServer server) {
        server.userApi("businesscard.detail", "2", (request, user) -> {
            JSONObject card = cards.get(user.uid);
            if (card == null) {
                return ApiServer.Reply.fail("1", "名片不存在");
            }
            synchronized (card) {
                return ApiServer.Reply.ok("shareInfo".equals(request.get("getway")) ? shareInfo(user, card) : detail(user, card));
            }
        });
        server.userApi("businesscard.publish", "2", (request, user) -> {
            JSONObject card = newCard();
            fill(card, request);
            if (cards.putIfAbsent(user.uid, card) != null) {
                return ApiServer.Reply.fail("1", "名片已发布");
            }
            perfect(user, card);
            return ApiServer.Reply.json("0", "发布成功", "");
        });
        server.userApi("businesscard.editInfo", "2", (request, user) -> {
            JSONObject card = cards.get(user.uid);
            if (card == null) {
                return ApiServer.Reply.fail("1", "名片不存在");
            }
            synchronized (card) {
                fill(card, request);
                perfect(user, card);
            }
            return ApiServer.Reply.json("0", "保存成功", "");
        });
        server.userApi("businesscard.saveCache", "2", (request, user) -> {
            JSONObject draft = newCard();
            fill(draft, request);
            drafts.put(user.uid, draft);
            return ApiServer.Reply.json("0", "已保存", "");
        });
        server.api("h5.php:businesscard", request -> {
            Users.User user = server.users.byUuid(request.get("uuid"));
            return page(user, user == null ? null : cards.get(user.uid));
        });
        server.api("h5.php:businesscard.preview", request -> {
            Users.User user = server.users.byUuid(request.get("uuid"));
            return page(user, user == null ? null : drafts.get(user.uid));
        });
        server.userApi("businesscard.services", "2", (request, user) -> ApiServer.Reply.ok(servicesOf(user).all()));
        server.userApi("businesscard.addServiceGroup", "2", (request, user) -> servicesOf(user).add(request));
        server.userApi("businesscard.saveServiceGroup", "2", (request, user) -> servicesOf(user).save(request));
        server.userApi("businesscard.delServiceGroup", "2", (request, user) -> servicesOf(user).delete(request));
        server.userApi("user.getMaterials", "2", (request, user) -> {
            List<String> all = materials.computeIfAbsent(user.uid, k -> new ArrayList<>());
            int page = Math.max(1, request.num("page", 1));
            JSONArray rst = new JSONArray();
            synchronized (all) {
                for (int i = (page - 1) * MATERIALS_PAGE_SIZE; i < Math.min(all.size(), page * MATERIALS_PAGE_SIZE); i++) {
                    JSONObject o = new JSONObject(true);
                    o.put("src", "http://" + request.host + "/static" + all.get(i));
                    rst.add(o);
                }
            }
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("user.addMaterials", "2", (request, user) -> {
            if (request.str("src").isEmpty()) {
                return ApiServer.Reply.fail("1", "没有图片");
            }
            List<String> all = materials.computeIfAbsent(user.uid, k -> new ArrayList<>());
            synchronized (all) {
                all.add(request.str("src"));
            }
            return ApiServer.Reply.json("0", "添加成功", "");
        });
        server.userApi("user.getCompanyInfo", "2", (request, user) -> {
            JSONObject company = companyOf(user);
            synchronized (company) {
                JSONObject rst = new JSONObject(true);
                rst.putAll(company);
                rst.put("regionStr", names(server, company, "region", " "));
                rst.put("operateScopeStr", names(server, company, "operateScope", "-"));
                return ApiServer.Reply.ok(rst);
            }
        });
        server.userApi("user.updateCompanyInfo", "2", (request, user) -> {
            JSONObject company = companyOf(user);
            synchronized (company) {
                for (String field : COMPANY_FIELDS) {
                    company.put(field, request.str(field).trim());
                }
            }
            return ApiServer.Reply.json("0", "保存成功", "");
        });
    }

    /** A card with a name and an industry is complete: the user no longer needs to fill it in at login. */
    private static void perfect(Users.User user, JSONObject card) {
        if (!card.getString("companyName").isEmpty() && !card.getString("industryStr").isEmpty()) {
            user.businesscardPerfectStatus = "0";
        }
    }
}
