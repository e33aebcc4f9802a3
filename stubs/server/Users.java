/*
 * Part of the backend stand-in: the accounts. Each user has a uid and a uuid (the token the app
 * stores and sends back); login with t=auto finds the user by that uuid.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Users {

    /** One account and what the login reply tells of it. */
    public static class User {
        public String uid;
        public String uuid;
        public String mobile = "";
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        public String viptype = "0";
        public String islock = "0";
        public String vipdate = "";
        public String wxUid = "";
        public String wxNickname = "";
        public String wxAvatar = "";
        public String businesscardPerfectStatus = "0";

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

    private final Map<String, User> byUid = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(1000);

    /** A new account with a fresh uid and uuid. */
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

    /** The user that a request names by its uuid, else by its uid or memberid. */
    public User of(ApiServer.Request request) {
        User user = byUuid(request.get("uuid"));
        if (user == null) {
            user = byUid(request.get("uid"));
        }
        return user != null ? user : byUid(request.get("memberid"));
    }

    void register(ApiServer server) {
        server.api("login", request -> {
            if ("auto".equals(request.get("t"))) {
                User user = byUuid(request.get("uuid"));
                return user == null ? ApiServer.Reply.fail("1", "登录已失效") : ApiServer.Reply.ok(user.login());
            }
            return ApiServer.Reply.fail("1", "不支持的登录方式");
        });
    }
}
