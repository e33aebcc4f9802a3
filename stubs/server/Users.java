/*
 * Part of the backend stand-in: the accounts. Each user has a uid and a uuid (the token the app
 * stores and sends back). Login: t=auto finds the user by that uuid, t=sms by mobile and the SMS
 * code, t=password by mobile and password, t=wx by the WeChat id (errno 4 when no account has it,
 * so that the app binds a phone first). login.send_pcode issues a code for a mobile and keeps it;
 * as no SMS leaves this machine, a user of the run reads the code with lastCode(mobile) or
 * GET /sms?mobile=NUMBER, as he would from his phone. Passwords are kept as MD5 hex: register and
 * login send them plain, user.findPassword sends the MD5 itself, with the SMS code.
 * Seeds the catalogue no user can create: regions (linkage keyid 1), industries (3376, 3809) and
 * the job positions of each industry (get.getPostsByIndustry).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

public class Users {

    /** One account and what the login reply tells of it. */
    public static class User {
        public String uid;
        public String uuid;
        public String mobile = "";
        /** MD5 hex of the password; "" when none is set. */
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        public String viptype = "0";
        public String islock = "0";
        public String vipdate = "";
        public String wxUid = "";
        public String wxNickname = "";
        public String wxAvatar = "";
        /** "0" when the business card is complete, "1" for a new account without one. */
        public String businesscardPerfectStatus = "0";
        /** The profile fields sent with registration and profile completion, under the app's names. */
        public final JSONObject profile = new JSONObject(true);

        JSONObject login() {
            JSONObject o = new JSONObject(true);
            o.put("uid", uid);
            o.put("uUid", uuid);
            o.put("nickname", nickname);
            o.put("avatar", avatar);
            o.put("viptype", viptype);
            o.put("islock", islock);
            o.put("vipdate", vipdate);
            o.put("wxUid", wxUid);
            o.put("WXnickname", wxNickname);
            o.put("WXavatar", wxAvatar);
            o.put("businesscardPerfectStatus", businesscardPerfectStatus);
            return o;
        }
    }

    private static final String[] PROFILE_FIELDS = {"sex", "region", "region1", "region2", "region3", "industry",
            "industry1", "industry2", "industry3", "postsid", "companyName", "address", "tradeareaName", "mainBusiness"};

    private final Map<String, User> byUid = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(1000);
    private final Map<String, List<String>> codes = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> posts = new ConcurrentHashMap<>();
    private final AtomicInteger nextPost = new AtomicInteger(0);

    /** A new account with a fresh uid and uuid; password is its MD5 hex or "". */
    public User add(String mobile, String password) {
        User user = new User();
        user.uid = String.valueOf(nextUid.incrementAndGet());
        user.uuid = UUID.randomUUID().toString().replace("-", "");
        user.mobile = mobile;
        user.password = password;
        byUid.put(user.uid, user);
        return user;
    }

    public User byUid(String uid) {
        return uid == null ? null : byUid.get(uid);
    }

    public User byUuid(String uuid) {
        for (User user : byUid.values()) {
            if (user.uuid.equals(uuid)) {
                return user;
            }
        }
        return null;
    }

    public User byMobile(String mobile) {
        for (User user : byUid.values()) {
            if (!user.mobile.isEmpty() && user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private User byWxUid(String wxUid) {
        for (User user : byUid.values()) {
            if (!user.wxUid.isEmpty() && user.wxUid.equals(wxUid)) {
                return user;
            }
        }
        return null;
    }

    /** The user that a request names by its uuid, else by its uid or memberid. */
    public User of(ApiServer.Request request) {
        User user = byUuid(request.get("uuid"));
        if (user == null) {
            user = byUid(request.get("uid"));
        }
        return user != null ? user : byUid(request.get("memberid"));
    }

    /** The last SMS code sent to the mobile, or null when none was sent. */
    public String lastCode(String mobile) {
        List<String> sent = codes.get(mobile);
        return sent == null ? null : sent.get(sent.size() - 1);
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean codeMatches(String mobile, String code) {
        return !code.isEmpty() && code.equals(lastCode(mobile));
    }

    private static ApiServer.Reply loggedIn(User user) {
        return user == null ? ApiServer.Reply.fail("1", "登录已失效") : ApiServer.Reply.ok(user.login());
    }

    private ApiServer.Reply login(ApiServer.Request request) {
        String mobile = request.str("mobile");
        switch (request.str("t")) {
            case "auto":
                return loggedIn(byUuid(request.get("uuid")));
            case "sms": {
                if (!codeMatches(mobile, request.str("smsCode"))) {
                    return ApiServer.Reply.fail("1", "验证码错误");
                }
                User user = byMobile(mobile);
                return user == null ? ApiServer.Reply.fail("1", "该手机号尚未注册") : loggedIn(user);
            }
            case "password": {
                User user = byMobile(mobile);
                if (user == null || user.password.isEmpty() || !user.password.equals(md5(request.str("password")))) {
                    return ApiServer.Reply.fail("1", "手机号或密码错误");
                }
                return loggedIn(user);
            }
            case "wx": {
                String wxUid = request.str("wxUid");
                if (wxUid.isEmpty()) {
                    return ApiServer.Reply.fail("1", "缺少微信账号");
                }
                User user = byWxUid(wxUid);
                return user == null ? ApiServer.Reply.fail("4", "请绑定手机号") : loggedIn(user);
            }
            default:
                return ApiServer.Reply.fail("1", "不支持的登录方式");
        }
    }

    private ApiServer.Reply sendCode(ApiServer.Request request) {
        String mobile = request.str("mobile");
        if (mobile.isEmpty()) {
            return ApiServer.Reply.fail("1", "手机号不能为空");
        }
        User user = byMobile(mobile);
        if ("2".equals(request.get("t")) && user == null) {
            return ApiServer.Reply.fail("1", "该手机号尚未注册");
        }
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        codes.computeIfAbsent(mobile, m -> new ArrayList<>()).add(code);
        JSONObject rst = new JSONObject(true);
        rst.put("code", code);
        rst.put("uuid", user == null ? "" : user.uuid);
        return ApiServer.Reply.json("0", "验证码已发送", rst);
    }

    private static void keepProfile(User user, ApiServer.Request request) {
        for (String field : PROFILE_FIELDS) {
            if (request.get(field) != null) {
                user.profile.put(field, request.get(field));
            }
        }
    }

    /**
     * A new account for a mobile not yet taken (a given SMS code must be the last one sent to it),
     * with the WeChat account sent beside it; with "id", the profile completion of that account.
     */
    private ApiServer.Reply register(ApiServer.Request request) {
        User user;
        if (!request.str("id").isEmpty()) {
            user = byUid(request.get("id"));
            if (user == null) {
                return ApiServer.Reply.fail("1", "用户不存在");
            }
        } else {
            String mobile = request.str("mobile");
            String wxUid = request.str("wxUid");
            if (mobile.isEmpty()) {
                return ApiServer.Reply.fail("1", "手机号不能为空");
            }
            if (byMobile(mobile) != null) {
                return ApiServer.Reply.fail("1", "该手机号已注册");
            }
            if (request.get("smsCode") != null && !codeMatches(mobile, request.str("smsCode"))) {
                return ApiServer.Reply.fail("1", "验证码错误");
            }
            if (!wxUid.isEmpty() && byWxUid(wxUid) != null) {
                return ApiServer.Reply.fail("1", "该微信已绑定其他帐号");
            }
            String password = request.str("password");
            user = add(mobile, password.isEmpty() ? "" : md5(password));
            user.nickname = request.str("nickname");
            user.avatar = request.str("avatar");
            user.wxUid = wxUid;
            user.wxNickname = request.str("WXnickname");
            user.wxAvatar = request.str("WXavatar");
            user.businesscardPerfectStatus = "1";
        }
        keepProfile(user, request);
        JSONObject rst = new JSONObject(true);
        rst.put("uid", user.uid);
        rst.put("uuid", user.uuid);
        return ApiServer.Reply.json("0", "注册成功", rst);
    }

    private ApiServer.Reply findPassword(ApiServer.Request request) {
        User user = byMobile(request.str("mobile"));
        if (user == null) {
            return ApiServer.Reply.fail("1", "该手机号尚未注册");
        }
        if (!codeMatches(user.mobile, request.str("smsCode"))) {
            return ApiServer.Reply.fail("1", "验证码错误");
        }
        if (request.str("password").isEmpty()) {
            return ApiServer.Reply.fail("1", "密码不能为空");
        }
        user.password = request.str("password");
        return ApiServer.Reply.json("0", "密码已重置", "");
    }

    private ApiServer.Reply bindWx(ApiServer.Request request) {
        User user = of(request);
        String wxUid = request.str("wxUid");
        if (user == null) {
            return ApiServer.Reply.fail("1", "请先登录");
        }
        if (wxUid.isEmpty()) {
            return ApiServer.Reply.fail("1", "缺少微信账号");
        }
        User holder = byWxUid(wxUid);
        if (holder != null && holder != user) {
            return ApiServer.Reply.fail("1", "该微信已绑定其他帐号");
        }
        user.wxUid = wxUid;
        user.wxNickname = request.str("wxnickname");
        user.wxAvatar = request.str("wxavatar");
        return ApiServer.Reply.json("0", "绑定成功", user.login());
    }

    /** The name of the job position postsid, or "" when there is none. */
    public String postName(String postsid) {
        for (JSONArray list : posts.values()) {
            for (Object post : list) {
                if (((JSONObject) post).getString("postsid").equals(postsid)) {
                    return ((JSONObject) post).getString("postName");
                }
            }
        }
        return "";
    }

    private void addPosts(String industry, String... names) {
        JSONArray list = new JSONArray();
        for (String name : names) {
            JSONObject post = new JSONObject(true);
            post.put("postsid", String.valueOf(nextPost.incrementAndGet()));
            post.put("postName", name);
            list.add(post);
        }
        posts.put(industry, list);
    }

    private void seed(Linkage linkage) {
        String[][] regions = {{"广东省", "广州市", "天河区", "越秀区"}, {"广东省", "深圳市", "南山区", "福田区"},
                {"浙江省", "杭州市", "西湖区", "上城区"}, {"北京市", "北京市", "朝阳区", "海淀区"}};
        for (String[] r : regions) {
            String city = linkage.id("1", linkage.id("1", "0", r[0]), r[1]);
            for (int i = 2; i < r.length; i++) {
                linkage.id("1", city, r[i]);
            }
        }
        String[][] industries = {{"餐饮美食", "中餐", "西餐", "奶茶饮品"}, {"美容美发", "美发", "美甲", "美容"},
                {"教育培训", "少儿培训", "职业培训"}, {"零售", "服装", "超市便利"}};
        for (String[] industry : industries) {
            String top = linkage.add("3376", "0", industry[0]);
            for (int i = 1; i < industry.length; i++) {
                addPosts(linkage.add("3376", top, industry[i]), "店长", "销售顾问", "客服");
            }
        }
        String[][] shopTypes = {{"餐饮", "快餐", "火锅"}, {"生活服务", "家政", "维修"}, {"购物", "服饰", "数码"}};
        for (String[] type : shopTypes) {
            String top = linkage.add("3809", "0", type[0]);
            for (int i = 1; i < type.length; i++) {
                linkage.add("3809", top, type[i]);
            }
        }
    }

    void register(ApiServer server) {
        seed(server.linkage);
        server.api("login", this::login);
        server.api("login.send_pcode", this::sendCode);
        server.api("login.register", this::register);
        server.api("user.findPassword", this::findPassword);
        server.api("user.bindWxInfo", this::bindWx);
        server.api("get.getPostsByIndustry", request -> {
            JSONArray list = posts.get(request.str("industry"));
            return ApiServer.Reply.ok(list == null ? new JSONArray() : list);
        });
        server.path("/sms", request -> {
            String code = lastCode(request.str("mobile"));
            return code == null ? ApiServer.Reply.fail("1", "未发送验证码") : ApiServer.Reply.ok(code);
        });
    }
}
