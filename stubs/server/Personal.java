/*
 * Part of the backend stand-in: each user's profile, messages, WeChat binding status, posters and
 * feedback. user.getPersonalInfo answers the profile (the user's, as registration or
 * user.updatePersonalInfo stored it) with the names of its region, industry, job and trade area;
 * get.getTradArea lists the trade areas of a district (the catalogue, seeded with the regions it
 * belongs to); user.myPosters pages through the posters that poster.saveMemberPoster kept, newest
 * first, each picture named with its size and given as a path on the static host (which serves
 * the uploads under /static/); the message centre lists the user's messages (a
 * welcome message, then what the other modules post with post(...)), counts the unread ones and
 * marks one read; publics.feedback keeps what a user sends.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class Personal {
    private static final String[] PROFILE = {"sex", "region1", "region2", "region3", "industry1", "industry2", "industry3",
            "postsid", "tradeareaid"};

    private final Map<String, List<JSONObject>> messages = new ConcurrentHashMap<>();
    private final Map<String, List<String[]>> tradeAreas = new ConcurrentHashMap<>();
    private final Map<String, String> tradeAreaNames = new ConcurrentHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final AtomicInteger serial = new AtomicInteger(100);

    /** Adds an unread message for the user. */
    public synchronized void post(String uid, String title, String content) {
        JSONObject o = new JSONObject(true);
        o.put("mid", String.valueOf(serial.incrementAndGet()));
        o.put("title", title);
        o.put("content", content);
        o.put("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        o.put("isread", "0");
        messages(uid).add(0, o);
    }

    /** The feedback that the user has sent. */
    public synchronized List<String> feedback(String uid) {
        List<String> list = new ArrayList<>();
        for (JSONObject o : feedback) {
            if (o.getString("uid").equals(uid)) {
                list.add(o.getString("content"));
            }
        }
        return list;
    }

    private synchronized List<JSONObject> messages(String uid) {
        List<JSONObject> list = messages.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(uid, list);
            post(uid, "欢迎使用", "海报、活动、名片和客户管理，都在这里。");
        }
        return list;
    }

    private void tradeArea(String regionid, String name) {
        String areaid = String.valueOf(serial.incrementAndGet());
        tradeAreas.computeIfAbsent(regionid, k -> new ArrayList<>()).add(new String[]{areaid, name});
        tradeAreaNames.put(areaid, name);
    }

    private void seed(Linkage linkage) {
        String gd = linkage.id("1", "0", "广东省");
        String sz = linkage.id("1", gd, "深圳市");
        String ns = linkage.id("1", sz, "南山区");
        tradeArea(ns, "海岸城");
        tradeArea(ns, "科技园");
        String ft = linkage.id("1", sz, "福田区");
        tradeArea(ft, "华强北");
        tradeArea(ft, "车公庙");
        String gz = linkage.id("1", gd, "广州市");
        tradeArea(linkage.id("1", gz, "天河区"), "天河城");
        String bj = linkage.id("1", "0", "北京市");
        String bjc = linkage.id("1", bj, "北京市");
        tradeArea(linkage.id("1", bjc, "朝阳区"), "三里屯");
        tradeArea(linkage.id("1", bjc, "海淀区"), "中关村");
    }

    /** Names joined by sep, leaving out the empty ones. */
    private static String join(String sep, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (!name.isEmpty()) {
                sb.append(sb.length() > 0 ? sep : "").append(name);
            }
        }
        return sb.toString();
    }

    /**
     * The name of a kept picture with its size, "NAME_<width>x<height>.EXT" as the poster lists
     * read it (the file is kept under that name too), or null when the picture is not kept.
     */
    private static String sized(ApiServer server, String img) {
        if (img.matches(".*_\\d+x\\d+\\.\\w+")) {
            return img;
        }
        byte[] data = server.files.get(img);
        int dot = img.lastIndexOf('.');
        try {
            BufferedImage picture = data == null || dot < 0 ? null : ImageIO.read(new ByteArrayInputStream(data));
            if (picture == null) {
                return null;
            }
            String name = img.substring(0, dot) + "_" + picture.getWidth() + "x" + picture.getHeight() + img.substring(dot);
            server.files.put(name, data);
            return name;
        } catch (IOException e) {
            return null;
        }
    }

    void register(ApiServer server) {
        seed(server.linkage);
        server.userApi("get.unreadMsgNum", "1", (request, user) -> {
            int unread = 0;
            synchronized (this) {
                for (JSONObject o : messages(user.uid)) {
                    unread += "0".equals(o.getString("isread")) ? 1 : 0;
                }
            }
            return ApiServer.Reply.ok(String.valueOf(unread));
        });
        server.userApi("get.msgList", "1", (request, user) -> {
            int from = (Math.max(request.num("page", 1), 1) - 1) * 10;
            synchronized (this) {
                List<JSONObject> list = messages(user.uid);
                return ApiServer.Reply.ok(new JSONArray(new ArrayList<Object>(
                        list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size())))));
            }
        });
        server.userApi("user.readMsg", "1", (request, user) -> {
            synchronized (this) {
                for (JSONObject o : messages(user.uid)) {
                    if (o.getString("mid").equals(request.str("mid"))) {
                        o.put("isread", "1");
                        return ApiServer.Reply.json("0", "已读", "");
                    }
                }
            }
            return ApiServer.Reply.fail("2", "消息不存在");
        });
        server.userApi("user.getPersonalInfo", "1", (request, user) -> {
            JSONObject rst = new JSONObject(true);
            rst.put("nickname", user.nickname);
            rst.put("avatar", user.avatar);
            synchronized (user.profile) {
                for (String field : PROFILE) {
                    rst.put(field, user.profile.getString(field) == null ? "" : user.profile.getString(field));
                }
            }
            Linkage l = server.linkage;
            rst.put("regionStr", join(" ", l.name(rst.getString("region1")), l.name(rst.getString("region2")),
                    l.name(rst.getString("region3"))));
            rst.put("industryStr", join("-", l.name(rst.getString("industry1")), l.name(rst.getString("industry2")),
                    l.name(rst.getString("industry3"))));
            rst.put("postName", server.users.postName(rst.getString("postsid")));
            rst.put("tradeareaName", tradeAreaNames.getOrDefault(rst.getString("tradeareaid"), ""));
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("user.updatePersonalInfo", "1", (request, user) -> {
            if (request.str("nickname").isEmpty()) {
                return ApiServer.Reply.fail("2", "昵称不能为空");
            }
            synchronized (user.profile) {
                for (String field : PROFILE) {
                    if (request.get(field) != null) {
                        user.profile.put(field, request.get(field));
                    }
                }
            }
            user.nickname = request.str("nickname");
            if (request.get("avatar") != null) {
                user.avatar = request.get("avatar");
            }
            return ApiServer.Reply.json("0", "保存成功", "");
        });
        server.api("get.getTradArea", request -> {
            JSONArray rst = new JSONArray();
            for (String[] area : tradeAreas.getOrDefault(request.str("regionid"), new ArrayList<>())) {
                JSONObject o = new JSONObject(true);
                o.put("areaid", area[0]);
                o.put("areaName", area[1]);
                rst.add(o);
            }
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("user.bindStatus", "1", (request, user) -> {
            JSONObject rst = new JSONObject(true);
            rst.put("wx", !user.wxUid.isEmpty());
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("user.myPosters", "1", (request, user) -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject poster : server.posters.saved(user.uid)) {
                String img = sized(server, poster.getString("img"));
                if (img != null) {
                    JSONObject o = new JSONObject(true);
                    o.putAll(poster);
                    o.put("img", img);
                    all.add(0, o);
                }
            }
            int from = (Math.max(request.num("page", 1), 1) - 1) * 10;
            return ApiServer.Reply.ok(new JSONArray(new ArrayList<Object>(
                    all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())))));
        });
        server.path("/static/", request -> {
            byte[] data = server.files.get(request.path.substring("/static".length()));
            return data == null ? ApiServer.Reply.notFound() : ApiServer.Reply.bytes("application/octet-stream", data);
        });
        server.userApi("publics.feedback", "1", (request, user) -> {
            if (request.str("content").trim().isEmpty()) {
                return ApiServer.Reply.fail("2", "请填写您的建议");
            }
            JSONObject o = new JSONObject(true);
            o.put("uid", user.uid);
            o.put("content", request.str("content"));
            synchronized (this) {
                feedback.add(o);
            }
            return ApiServer.Reply.json("0", "感谢您的反馈", "");
        });
    }
}
