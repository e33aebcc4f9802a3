/*
 * Part of the backend stand-in: each user's customers (CRM) and customer tag groups.
 * crm.getTagsData lists the tag groups as an object keyed by gid; crm.addTagGroup,
 * crm.saveTagGroup (name, colour and the changes to its tags) and crm.delTagGroup edit them.
 * crm.getCustom pages through the customers, newest first, filtered by keyword (name, phone or
 * company), by tags (every one of tagids) and by source event (fromid); crm.addCustom and
 * crm.updCustom store them with their tags (gid/tagid pairs of the user's groups).
 * crm.getActivity lists the user's events (from the events module) for the source picker; the
 * sign-ups of those events become customers whose source is the event when the list is read.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Crm {
    static final int PAGE_SIZE = 10;

    private final Map<String, TagGroups> tags = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> customers = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> imported = new ConcurrentHashMap<>();
    private final AtomicInteger nextCustomer = new AtomicInteger(5000);

    /**
     * One user's groups of tags (customer tags here, card service groups in Cards): each group has
     * a gid, a groupName, a colour (hex without '#') and its tags (tagid, tagName).
     */
    static class TagGroups {
        private static final AtomicInteger nextGid = new AtomicInteger(1000);
        private static final AtomicInteger nextTagid = new AtomicInteger(100000);
        final Map<String, JSONObject> groups = new LinkedHashMap<>();

        synchronized JSONObject all() {
            JSONObject rst = new JSONObject(true);
            for (JSONObject group : groups.values()) {
                rst.put(group.getString("gid"), group);
            }
            return rst;
        }

        /** The tag tagid of group gid, or null. */
        synchronized JSONObject tag(String gid, String tagid) {
            JSONObject group = groups.get(gid);
            if (group != null) {
                for (Object o : group.getJSONArray("tags")) {
                    if (((JSONObject) o).getString("tagid").equals(tagid)) {
                        return (JSONObject) o;
                    }
                }
            }
            return null;
        }

        /** addTagGroup: groupName, color, tags[i] (names; "tags" empty for none). */
        synchronized ApiServer.Reply add(ApiServer.Request request) {
            if (request.str("groupName").trim().isEmpty()) {
                return ApiServer.Reply.fail("1", "名称不可为空");
            }
            JSONObject group = new JSONObject(true);
            group.put("gid", String.valueOf(nextGid.incrementAndGet()));
            group.put("groupName", request.str("groupName").trim());
            group.put("color", request.str("color"));
            group.put("tags", new JSONArray());
            for (String name : indexed(request, "tags")) {
                addTag(group, name);
            }
            groups.put(group.getString("gid"), group);
            return ApiServer.Reply.json("0", "添加成功", group);
        }

        /**
         * saveTagGroup: gid, groupName, color, addTags[i] (names of new tags), delTags[i] (tagids),
         * updTags[i][tagid] with updTags[i][tagName] (renames).
         */
        synchronized ApiServer.Reply save(ApiServer.Request request) {
            JSONObject group = groups.get(request.str("gid"));
            if (group == null) {
                return ApiServer.Reply.fail("1", "分组不存在");
            }
            if (request.str("groupName").trim().isEmpty()) {
                return ApiServer.Reply.fail("1", "名称不可为空");
            }
            group.put("groupName", request.str("groupName").trim());
            if (!request.str("color").isEmpty()) {
                group.put("color", request.str("color"));
            }
            List<String> deleted = indexed(request, "delTags");
            JSONArray kept = new JSONArray();
            for (Object o : group.getJSONArray("tags")) {
                if (!deleted.contains(((JSONObject) o).getString("tagid"))) {
                    kept.add(o);
                }
            }
            group.put("tags", kept);
            for (Map<String, String> upd : indexedObjects(request, "updTags")) {
                JSONObject tag = tag(group.getString("gid"), upd.get("tagid"));
                if (tag != null && upd.get("tagName") != null && !upd.get("tagName").trim().isEmpty()) {
                    tag.put("tagName", upd.get("tagName").trim());
                }
            }
            for (String name : indexed(request, "addTags")) {
                addTag(group, name);
            }
            return ApiServer.Reply.json("0", "保存成功", group);
        }

        /** delTagGroup: gid. */
        synchronized ApiServer.Reply delete(ApiServer.Request request) {
            return groups.remove(request.str("gid")) == null ? ApiServer.Reply.fail("1", "分组不存在")
                    : ApiServer.Reply.json("0", "删除成功", "");
        }

        private static void addTag(JSONObject group, String name) {
            if (!name.trim().isEmpty()) {
                JSONObject tag = new JSONObject(true);
                tag.put("tagid", String.valueOf(nextTagid.incrementAndGet()));
                tag.put("tagName", name.trim());
                group.getJSONArray("tags").add(tag);
            }
        }
    }

    /** The values of the fields name[0], name[1] ... in index order (indexes may have gaps). */
    static List<String> indexed(ApiServer.Request request, String name) {
        Pattern p = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)\\]");
        TreeMap<Integer, String> values = new TreeMap<>();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            Matcher m = p.matcher(e.getKey());
            if (m.matches()) {
                values.put(Integer.parseInt(m.group(1)), e.getValue());
            }
        }
        return new ArrayList<>(values.values());
    }

    /** The objects sent as name[i][field] fields, in index order. */
    static List<Map<String, String>> indexedObjects(ApiServer.Request request, String name) {
        Pattern p = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)\\]\\[(\\w+)\\]");
        TreeMap<Integer, Map<String, String>> values = new TreeMap<>();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            Matcher m = p.matcher(e.getKey());
            if (m.matches()) {
                values.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new LinkedHashMap<>()).put(m.group(2), e.getValue());
            }
        }
        return new ArrayList<>(values.values());
    }

    private TagGroups tagsOf(Users.User user) {
        return tags.computeIfAbsent(user.uid, k -> new TagGroups());
    }

    private List<JSONObject> customersOf(Users.User user) {
        return customers.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    /** The customer as the app reads it: its tags as JSON text with their current names. */
    private JSONObject view(Users.User user, JSONObject customer) {
        JSONObject o = new JSONObject(true);
        o.putAll(customer);
        JSONArray list = new JSONArray();
        for (Object t : customer.getJSONArray("tags")) {
            JSONObject ref = (JSONObject) t;
            JSONObject tag = tagsOf(user).tag(ref.getString("gid"), ref.getString("tagid"));
            if (tag != null) {
                JSONObject shown = new JSONObject(true);
                shown.put("gid", ref.getString("gid"));
                shown.put("tagid", tag.getString("tagid"));
                shown.put("tagName", tag.getString("tagName"));
                list.add(shown);
            }
        }
        o.put("tags", list.toJSONString());
        return o;
    }

    /** Sets the fields of a customer from an add or update request; only the fields sent change. */
    private ApiServer.Reply fill(Users.User user, JSONObject customer, ApiServer.Request request, ApiServer server) {
        for (String field : Arrays.asList("fullName", "mobile", "companyName", "job", "address", "remark")) {
            if (request.get(field) != null) {
                customer.put(field, request.get(field).trim());
            }
        }
        if (customer.getString("fullName").isEmpty()) {
            return ApiServer.Reply.fail("1", "姓名不能为空");
        }
        if (!customer.getString("mobile").matches("1\\d{10}")) {
            return ApiServer.Reply.fail("1", "手机号信息不正确");
        }
        String fromid = "1".equals(request.get("from")) ? request.str("fromid") : "";
        customer.put("fromid", fromid);
        customer.put("fromTit", fromid.isEmpty() ? "" : title(server, user, fromid));
        JSONArray refs = new JSONArray();
        for (Map<String, String> ref : indexedObjects(request, "tags")) {
            if (tagsOf(user).tag(ref.get("gid"), ref.get("tagid")) == null) {
                return ApiServer.Reply.fail("1", "标签不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("gid", ref.get("gid"));
            o.put("tagid", ref.get("tagid"));
            refs.add(o);
        }
        customer.put("tags", refs);
        return null;
    }

    /** The user's events (kept by the events module) for the source picker: activityid and title. */
    private List<JSONObject> activities(ApiServer server, Users.User user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject event : server.events.of(user)) {
            JSONObject o = new JSONObject(true);
            o.put("activityid", event.getString("activityid"));
            o.put("title", event.getString("title"));
            list.add(o);
        }
        return list;
    }

    /**
     * Makes each sign-up of the user's events (name, phone, and the optional address and job) a
     * customer whose source is that event, once.
     */
    private void importSignUps(ApiServer server, Users.User user) {
        Set<String> done = imported.computeIfAbsent(user.uid, k -> new HashSet<>());
        synchronized (server.events) {
            for (JSONObject event : server.events.of(user)) {
                JSONArray enrolls = event.getJSONArray("enrolls");
                for (int i = 0; enrolls != null && i < enrolls.size(); i++) {
                    JSONObject enroll = enrolls.getJSONObject(i);
                    String name = enroll.getString("姓名") == null ? "" : enroll.getString("姓名");
                    String mobile = enroll.getString("手机号") == null ? "" : enroll.getString("手机号");
                    if (name.isEmpty() || !mobile.matches("\\d+")
                            || !done.add(event.getString("activityid") + "/" + enroll.getString("evoucherNo"))) {
                        continue;
                    }
                    JSONObject customer = newCustomer();
                    customer.put("fullName", name);
                    customer.put("mobile", mobile);
                    customer.put("address", enroll.getString("公司地址") == null ? "" : enroll.getString("公司地址"));
                    customer.put("job", enroll.getString("职业") == null ? "" : enroll.getString("职业"));
                    customer.put("fromid", event.getString("activityid"));
                    customer.put("fromTit", event.getString("title"));
                    customer.put("tags", new JSONArray());
                    customersOf(user).add(customer);
                }
            }
        }
    }

    private JSONObject newCustomer() {
        JSONObject customer = new JSONObject(true);
        customer.put("customid", String.valueOf(nextCustomer.incrementAndGet()));
        for (String field : Arrays.asList("fullName", "mobile", "companyName", "job", "address", "remark")) {
            customer.put(field, "");
        }
        customer.put("avatar", "");
        customer.put("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        return customer;
    }

    private String title(ApiServer server, Users.User user, String activityid) {
        for (JSONObject a : activities(server, user)) {
            if (a.getString("activityid").equals(activityid)) {
                return a.getString("title");
            }
        }
        return "";
    }

    void register(final ApiServer server) {
        server.userApi("crm.getTagsData", "2", (request, user) -> ApiServer.Reply.ok(tagsOf(user).all()));
        server.userApi("crm.addTagGroup", "2", (request, user) -> tagsOf(user).add(request));
        server.userApi("crm.saveTagGroup", "2", (request, user) -> tagsOf(user).save(request));
        server.userApi("crm.delTagGroup", "2", (request, user) -> tagsOf(user).delete(request));
        server.userApi("crm.getActivity", "2", (request, user) -> {
            JSONArray rst = new JSONArray();
            rst.addAll(activities(server, user));
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("crm.getCustom", "2", (request, user) -> {
            String keyword = request.str("keysword").trim();
            List<String> tagids = request.str("tagids").isEmpty() ? new ArrayList<String>()
                    : Arrays.asList(request.str("tagids").split(","));
            List<JSONObject> found = new ArrayList<>();
            synchronized (this) {
                importSignUps(server, user);
                List<JSONObject> all = customersOf(user);
                for (int i = all.size() - 1; i >= 0; i--) {
                    JSONObject c = all.get(i);
                    boolean match = keyword.isEmpty() || c.getString("fullName").contains(keyword)
                            || c.getString("mobile").contains(keyword) || c.getString("companyName").contains(keyword);
                    if (request.get("fromid") != null && !request.get("fromid").equals(c.getString("fromid"))) {
                        match = false;
                    }
                    for (String tagid : tagids) {
                        boolean has = false;
                        for (Object t : c.getJSONArray("tags")) {
                            has |= ((JSONObject) t).getString("tagid").equals(tagid.trim());
                        }
                        match &= has;
                    }
                    if (match) {
                        found.add(c);
                    }
                }
            }
            int page = Math.max(1, request.num("page", 1));
            JSONArray rst = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                rst.add(view(user, found.get(i)));
            }
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("crm.addCustom", "2", (request, user) -> {
            JSONObject customer = newCustomer();
            synchronized (this) {
                ApiServer.Reply error = fill(user, customer, request, server);
                if (error != null) {
                    return error;
                }
                customersOf(user).add(customer);
            }
            return ApiServer.Reply.json("0", "添加成功", view(user, customer));
        });
        server.userApi("crm.updCustom", "2", (request, user) -> {
            synchronized (this) {
                for (JSONObject customer : customersOf(user)) {
                    if (customer.getString("customid").equals(request.str("customid"))) {
                        JSONObject changed = new JSONObject(true);
                        changed.putAll(customer);
                        ApiServer.Reply error = fill(user, changed, request, server);
                        if (error != null) {
                            return error;
                        }
                        customer.putAll(changed);
                        return ApiServer.Reply.json("0", "修改成功", view(user, customer));
                    }
                }
            }
            return ApiServer.Reply.fail("1", "客户不存在");
        });
    }
}
