/*
 * Part of the backend stand-in: posters, their templates and what the poster editor offers.
 * - Category trees (linkage.all): 3755 poster, 3716 sticker and 3922 text categories.
 * - poster.posterList (tagid = a category, else scene = a top category, else all; page): the
 *   poster templates. Each template's zip, poster/A/poster_<id>.zip, is built here from the
 *   template's data in one of the two formats the editor reads: the old one (poster_<id>.json with
 *   target_size, sysImages, userImages, texts, qrs, contacts, ydImages, sticker) or the new one
 *   (totleSize, cellFrames/cellPaths/cellZIndexs/cellIDs, views), with the PNGs it names.
 * - get.specialTopic (type, recommend, istop) and get.specialTopicDetail (type, dataids): topics of
 *   a type (1 posters; other types' items come from the module that registers them with
 *   topicItems, e.g. 2 videos).
 * - poster.recommendMasterimg (backgrounds), poster.recommendSticker, poster.similarStickers (the
 *   other stickers of a sticker's category), poster.posterSticker (classid, page),
 *   poster.fontList with font zips (each a copy of a TrueType font this machine has),
 *   poster.posterText (classid, keyword, page) and get.helpimgs (id).
 * - poster.saveMemberPoster (uuid or memberid, img): records a poster the user made; saved(uid)
 *   lists them for user.myPosters.
 * - The site root "/" answers that no method was named (the editor posts there and only checks that
 *   the site answers).
 * Images are PNGs of one colour made here and served under /poster/img/; the URLs in replies are
 * absolute, on the address the client reached this server by, and the names of the list pictures
 * end in "_<width>x<height>" of the picture they stand for, which the lists read.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Posters {
    private static final int PAGE = 10;

    /** Poster templates: postId and title, with "tagid" (their category) and "scene" (its top category). */
    private final List<JSONObject> posters = new ArrayList<>();
    /** Template data by poster id: the json and the images it names. */
    private final Map<String, Map<String, Object>> templates = new ConcurrentHashMap<>();
    private final List<JSONObject> topics = new ArrayList<>();
    private final Map<String, Function<ApiServer.Request, JSONArray>> topicItems = new ConcurrentHashMap<>();
    private final List<JSONObject> backgrounds = new ArrayList<>();
    /** Stickers with their category under "classid". */
    private final List<JSONObject> stickers = new ArrayList<>();
    private final List<JSONObject> fonts = new ArrayList<>();
    private final Map<String, byte[]> fontFiles = new ConcurrentHashMap<>();
    /** Texts with their category under "classid". */
    private final List<JSONObject> texts = new ArrayList<>();
    private final Map<String, List<String>> helpImages = new ConcurrentHashMap<>();
    /** PNGs served under /poster/img/, by name (without .png). */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The posters each user saved, by uid. */
    private final Map<String, List<JSONObject>> saved = new ConcurrentHashMap<>();

    /** The posters the user uid saved, newest last: mpid, img (the uploaded file's path), inputtime. */
    public List<JSONObject> saved(String uid) {
        List<JSONObject> list = saved.get(uid);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /**
     * Adds a special topic of the type listing the items that dataids (comma separated) names;
     * recommend and istop mark it for the lists that ask for them.
     */
    public synchronized void addTopic(String type, String title, String dataids, boolean recommend, boolean istop) {
        JSONObject t = new JSONObject(true);
        t.put("dataids", dataids);
        t.put("title", title);
        t.put("type", type);
        t.put("publisher", "官方");
        t.put("description", title);
        t.put("thumb", "topic_" + (topics.size() + 1) + "_750x400");
        t.put("surfaceImg", "topic_" + (topics.size() + 1) + "_750x400");
        t.put("recommend", recommend ? "1" : "0");
        t.put("istop", istop ? "1" : "0");
        images.put("topic_" + (topics.size() + 1) + "_750x400", png(0xffe67e22, 75, 40));
        topics.add(t);
    }

    /** Answers get.specialTopicDetail for the topics of the type with what items returns. */
    public void topicItems(String type, Function<ApiServer.Request, JSONArray> items) {
        topicItems.put(type, items);
    }

    void register(ApiServer server) {
        seed(server);
        server.api("poster.posterList", request -> {
            String tagid = request.str("tagid");
            String scene = request.str("scene");
            List<JSONObject> found = new ArrayList<>();
            synchronized (this) {
                for (JSONObject p : posters) {
                    if (!tagid.isEmpty() ? tagid.equals(p.getString("tagid")) || tagid.equals(p.getString("scene"))
                            : scene.isEmpty() || scene.equals(p.getString("scene")) || scene.equals(p.getString("tagid"))) {
                        found.add(p);
                    }
                }
            }
            return ApiServer.Reply.ok(page(found, request, this::poster));
        });
        server.api("get.specialTopic", request -> {
            JSONArray rst = new JSONArray();
            synchronized (this) {
                for (JSONObject t : topics) {
                    if ((request.str("type").isEmpty() || request.str("type").equals(t.getString("type")))
                            && (!"1".equals(request.str("recommend")) || "1".equals(t.getString("recommend")))
                            && (!"1".equals(request.str("istop")) || "1".equals(t.getString("istop")))) {
                        JSONObject copy = new JSONObject(true);
                        copy.putAll(t);
                        copy.put("thumb", url(request, "img/" + t.getString("thumb") + ".png"));
                        copy.put("surfaceImg", url(request, "img/" + t.getString("surfaceImg") + ".png"));
                        rst.add(copy);
                    }
                }
            }
            return ApiServer.Reply.ok(rst);
        });
        topicItems("1", request -> {
            List<String> ids = Arrays.asList(request.str("dataids").split(","));
            JSONArray rst = new JSONArray();
            synchronized (this) {
                for (JSONObject p : posters) {
                    if (ids.contains(p.getString("postId"))) {
                        rst.add(poster(request, p));
                    }
                }
            }
            return rst;
        });
        server.api("get.specialTopicDetail", request -> {
            Function<ApiServer.Request, JSONArray> items = topicItems.get(request.str("type"));
            return items == null ? ApiServer.Reply.fail("1", "没有这类专题") : ApiServer.Reply.ok(items.apply(request));
        });
        server.api("poster.recommendMasterimg", request -> {
            JSONArray rst = new JSONArray();
            synchronized (this) {
                for (JSONObject b : backgrounds) {
                    JSONObject copy = new JSONObject(true);
                    copy.putAll(b);
                    copy.put("thumb", url(request, "img/" + b.getString("thumb") + ".png"));
                    copy.put("img", url(request, "img/" + b.getString("img") + ".png"));
                    rst.add(copy);
                }
            }
            return ApiServer.Reply.ok(rst);
        });
        server.api("poster.recommendSticker", request -> {
            JSONArray rst = new JSONArray();
            synchronized (this) {
                for (JSONObject s : stickers) {
                    if ("1".equals(s.getString("recommend"))) {
                        rst.add(sticker(request, s));
                    }
                }
            }
            return ApiServer.Reply.ok(rst);
        });
        server.api("poster.similarStickers", request -> {
            JSONObject rst = new JSONObject(true);
            JSONArray others = new JSONArray();
            synchronized (this) {
                JSONObject of = null;
                for (JSONObject s : stickers) {
                    if (s.getString("sid").equals(request.str("sid"))) {
                        of = s;
                    }
                }
                if (of == null) {
                    return ApiServer.Reply.fail("1", "贴纸不存在");
                }
                for (JSONObject s : stickers) {
                    if (s != of && s.getString("classid").equals(of.getString("classid"))) {
                        others.add(sticker(request, s));
                    }
                }
                rst.put("sid", of.getString("sid"));
            }
            rst.put("otherImgs", others);
            return ApiServer.Reply.ok(rst);
        });
        server.api("poster.posterSticker", request -> {
            String classid = request.str("classid");
            List<JSONObject> found = new ArrayList<>();
            synchronized (this) {
                for (JSONObject s : stickers) {
                    if (classid.isEmpty() || classid.equals(s.getString("classid"))) {
                        found.add(s);
                    }
                }
            }
            return ApiServer.Reply.ok(page(found, request, this::sticker));
        });
        server.api("poster.fontList", request -> {
            JSONArray rst = new JSONArray();
            synchronized (this) {
                for (JSONObject f : fonts) {
                    JSONObject copy = new JSONObject(true);
                    copy.putAll(f);
                    copy.put("thumb", url(request, "img/" + f.getString("thumb") + ".png"));
                    copy.put("fileurl", url(request, "font/" + f.getString("fileName")));
                    rst.add(copy);
                }
            }
            return ApiServer.Reply.ok(rst);
        });
        server.api("poster.posterText", request -> {
            String classid = request.str("classid");
            String keyword = request.str("keyword");
            List<JSONObject> found = new ArrayList<>();
            synchronized (this) {
                for (JSONObject t : texts) {
                    if ((classid.isEmpty() || classid.equals(t.getString("classid")))
                            && (keyword.isEmpty() || t.getString("text").contains(keyword))) {
                        found.add(t);
                    }
                }
            }
            return ApiServer.Reply.ok(page(found, request, (r, t) -> {
                JSONObject o = new JSONObject(true);
                o.put("text", t.getString("text"));
                return o;
            }));
        });
        server.api("get.helpimgs", request -> {
            List<String> names = helpImages.get(request.str("id"));
            if (names == null) {
                return ApiServer.Reply.fail("1", "没有帮助图片");
            }
            JSONArray rst = new JSONArray();
            for (String name : names) {
                JSONObject o = new JSONObject(true);
                o.put("imgurl", url(request, "img/" + name + ".png"));
                rst.add(o);
            }
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("poster.saveMemberPoster", "2", (request, user) -> {
            if (request.str("img").isEmpty()) {
                return ApiServer.Reply.fail("1", "海报图片不能为空");
            }
            List<JSONObject> list = saved.computeIfAbsent(user.uid, k -> new ArrayList<>());
            JSONObject p = new JSONObject(true);
            synchronized (list) {
                p.put("mpid", user.uid + "-" + (list.size() + 1));
                p.put("img", request.str("img"));
                p.put("inputtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                list.add(p);
            }
            return ApiServer.Reply.json("0", "保存成功", p);
        });
        // The site root (the poster editor posts its text-template request to the bare base URL):
        // a request that names no method. Other unknown paths stay not found.
        server.path("/", request -> "/".equals(request.path) ? ApiServer.Reply.fail("1", "缺少接口名") : ApiServer.Reply.notFound());
        server.path("/poster/A/poster_", request -> {
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            Map<String, Object> files = name.endsWith(".zip") ? templates.get(name.substring(7, name.length() - 4)) : null;
            return files == null ? ApiServer.Reply.notFound() : ApiServer.Reply.bytes("application/zip", zip(files));
        });
        server.path("/poster/img/", request -> {
            String name = request.path.substring("/poster/img/".length()).replace(".png", "");
            byte[] png = images.get(name);
            return png == null ? ApiServer.Reply.notFound() : ApiServer.Reply.bytes("image/png", png);
        });
        server.path("/poster/font/", request -> {
            byte[] zip = fontFiles.get(request.path.substring("/poster/font/".length()));
            return zip == null ? ApiServer.Reply.notFound() : ApiServer.Reply.bytes("application/zip", zip);
        });
    }

    private interface Item {
        JSONObject of(ApiServer.Request request, JSONObject entry);
    }

    /** The page'th ten of the list (page from 1), each as item makes it. */
    private static JSONArray page(List<JSONObject> list, ApiServer.Request request, Item item) {
        int from = (Math.max(1, request.num("page", 1)) - 1) * PAGE;
        JSONArray rst = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
            rst.add(item.of(request, list.get(i)));
        }
        return rst;
    }

    private static String url(ApiServer.Request request, String path) {
        return "http://" + request.host + "/poster/" + path;
    }

    private JSONObject poster(ApiServer.Request request, JSONObject p) {
        JSONObject o = new JSONObject(true);
        o.put("postId", p.getString("postId"));
        o.put("title", p.getString("title"));
        o.put("thumb", url(request, "img/thumb_" + p.getString("postId") + "_600x1067.png"));
        o.put("img", url(request, "img/thumb_" + p.getString("postId") + "_600x1067.png"));
        o.put("fileurl", "poster_" + p.getString("postId") + ".zip");
        o.put("isVIP", "0");
        return o;
    }

    private JSONObject sticker(ApiServer.Request request, JSONObject s) {
        JSONObject o = new JSONObject(true);
        o.put("sid", s.getString("sid"));
        o.put("stickerId", s.getString("sid"));
        o.put("title", s.getString("title"));
        o.put("thumb", url(request, "img/" + s.getString("image") + ".png"));
        o.put("url", url(request, "img/" + s.getString("image") + ".png"));
        o.put("isVIP", "0");
        return o;
    }

    private static byte[] zip(Map<String, Object> files) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, Object> e : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                Object v = e.getValue();
                zip.write(v instanceof byte[] ? (byte[]) v : v.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A PNG of one colour (ARGB). */
    static byte[] png(int argb, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private synchronized void addPoster(String id, String title, String tagid, String scene, int color,
                                        Map<String, Object> template) {
        JSONObject p = new JSONObject(true);
        p.put("postId", id);
        p.put("title", title);
        p.put("tagid", tagid);
        p.put("scene", scene);
        posters.add(p);
        images.put("thumb_" + id + "_600x1067", png(color, 60, 106));
        templates.put(id, template);
    }

    private static JSONObject view(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /**
     * An old-format template (750x1334): a full-size system image, one photo cell, a sticker, a
     * headline and the company name, a QR code and the company phone with its icon.
     */
    private Map<String, Object> oldTemplate(String id, String backColor, int imageColor, String headline, String stickerSid) {
        Map<String, Object> files = new LinkedHashMap<>();
        JSONObject json = new JSONObject(true);
        json.put("target_size", "[750,1334]");
        json.put("back_color", backColor);
        json.put("sysImages", Arrays.asList(view("view_id", "1", "z_index", "1", "frame", "0,0,750,1334",
                "image_name", "sys_back_" + id)));
        json.put("userImages", Arrays.asList(view("view_id", "101", "z_index", "2",
                "frames", view("1", "75,260,600,450"), "masks", "", "image_name", "")));
        json.put("ydImages", new JSONArray());
        json.put("sticker", Arrays.asList(view("image_name", "st_" + stickerSid, "tid", stickerSid, "sticker_id", stickerSid,
                "view_id", "150", "z_index", "1", "frame", "560,90,150,150")));
        json.put("texts", Arrays.asList(
                view("view_id", "201", "z_index", "3", "frame", "75,780,600,100", "font_size", "64",
                        "text_color", "#C0392B", "deafult_text", headline, "isMoreLine", "0"),
                view("view_id", "202", "z_index", "3", "frame", "75,900,600,60", "font_size", "32",
                        "text_color", "#333333", "deafult_text", "$Cname$", "isMoreLine", "0")));
        json.put("qrs", Arrays.asList(view("view_id", "301", "z_index", "4", "frame", "560,1120,150,150")));
        json.put("contacts", Arrays.asList(view(
                "text", view("view_id", "401", "z_index", "4", "frame", "120,1150,420,60", "font_size", "28",
                        "text_color", "#333333", "deafult_text", "电话：010-12345678", "alignment", "16"),
                "icon", view("view_id", "402", "z_index", "4", "frame", "60,1155,50,50", "image_name", "icon_phone_" + id))));
        files.put("poster_" + id + ".json", json.toJSONString());
        files.put("sys_back_" + id + ".png", png(imageColor, 75, 133));
        files.put("st_" + stickerSid + ".png", png(0xfff1c40f, 120, 120));
        files.put("icon_phone_" + id + ".png", png(0xff27ae60, 16, 16));
        return files;
    }

    /** A new-format template (750x1334): a base image, one photo cell, a headline, a QR code and a logo. */
    private Map<String, Object> newTemplate(String id, String backColor, int imageColor, String headline) {
        Map<String, Object> files = new LinkedHashMap<>();
        JSONObject json = new JSONObject(true);
        json.put("totleSize", "750,1334");
        json.put("imageCount", "1");
        json.put("back_color", backColor);
        json.put("cellFrames", Arrays.asList("75,300,600,450"));
        json.put("cellPaths", Arrays.asList(""));
        json.put("cellZIndexs", Arrays.asList("2"));
        json.put("cellIDs", Arrays.asList("501"));
        json.put("views", Arrays.asList(
                view("view_id", "0", "z_index", "1", "frame", "0,0,750,1334", "image_name", "base_" + id),
                view("view_id", "602", "z_index", "3", "frame", "75,820,600,100", "deafult_text", headline,
                        "alignment", "17", "font_size", "48", "text_color", "#FFFFFF"),
                view("view_id", "601", "z_index", "4", "frame", "560,1120,150,150", "qrType", "1"),
                view("view_id", "603", "z_index", "4", "frame", "60,1140,120,120", "image_name", "logo_" + id)));
        files.put("poster_" + id + ".json", json.toJSONString());
        files.put("base_" + id + ".png", png(imageColor, 75, 133));
        files.put("logo_" + id + ".png", png(0xff2980b9, 24, 24));
        return files;
    }

    /** The two smallest TrueType fonts of this machine. */
    private static List<Path> machineFonts() {
        try (Stream<Path> walk = Files.walk(Paths.get("/usr/share/fonts"))) {
            return walk.filter(p -> p.toString().toLowerCase().endsWith(".ttf"))
                    .sorted(Comparator.comparingLong(p -> p.toFile().length())).limit(2).collect(Collectors.toList());
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private void addFont(String id, String name, String fileName, byte[] ttf) {
        Map<String, Object> files = new LinkedHashMap<>();
        files.put(fileName, ttf);
        fontFiles.put("font_" + id + ".zip", zip(files));
        JSONObject f = new JSONObject(true);
        f.put("fontId", id);
        f.put("name", name);
        f.put("font_name", name);
        f.put("thumb", "font_" + id);
        f.put("fileName", "font_" + id + ".zip");
        fonts.add(f);
        images.put("font_" + id, png(0xff7f8c8d, 48, 16));
    }

    private void seed(ApiServer server) {
        Linkage linkage = server.linkage;
        String festival = linkage.add("3755", "0", "节日");
        String spring = linkage.add("3755", festival, "春节");
        String autumn = linkage.add("3755", festival, "中秋");
        String sale = linkage.add("3755", "0", "促销");
        String opening = linkage.add("3755", "0", "开业");

        String face = linkage.add("3716", "0", "表情");
        String decor = linkage.add("3716", "0", "装饰");
        String[][] stickerSeeds = {{"s1", "笑脸", face, "0xffffcc00", "1"}, {"s2", "爱心", face, "0xffe74c3c", "1"},
                {"s3", "星星", decor, "0xfff1c40f", "1"}, {"s4", "彩带", decor, "0xff9b59b6", "0"},
                {"s5", "灯笼", decor, "0xffc0392b", "1"}};
        for (String[] s : stickerSeeds) {
            JSONObject o = new JSONObject(true);
            o.put("sid", s[0]);
            o.put("title", s[1]);
            o.put("classid", s[2]);
            o.put("image", "st_" + s[0]);
            o.put("recommend", s[4]);
            stickers.add(o);
            images.put("st_" + s[0], png((int) Long.parseLong(s[3].substring(2), 16), 120, 120));
        }

        addPoster("1001", "盛大开业海报", opening, opening, 0xffd35400,
                oldTemplate("1001", "#FFF5E1", 0xffe67e22, "盛大开业", "s3"));
        addPoster("2001", "新春大促", spring, festival, 0xffc0392b,
                oldTemplate("2001", "#FDEDEC", 0xffe74c3c, "新春大促", "s5"));
        addPoster("2002", "中秋礼盒", autumn, festival, 0xfff39c12, newTemplate("2002", "#FEF9E7", 0xfff5b041, "中秋礼盒 团圆价"));
        addPoster("2003", "限时特惠", sale, sale, 0xff8e44ad, newTemplate("2003", "#F4ECF7", 0xffa569bd, "限时特惠 全场五折"));
        addPoster("2004", "周末秒杀", sale, sale, 0xff2471a3, oldTemplate("2004", "#EBF5FB", 0xff5dade2, "周末秒杀", "s1"));

        addTopic("1", "节日海报精选", "2001,2002", true, true);
        addTopic("1", "促销必备", "2003,2004", true, false);

        int[] bgColors = {0xfffadbd8, 0xffd5f5e3, 0xffd6eaf8};
        for (int i = 0; i < bgColors.length; i++) {
            JSONObject b = new JSONObject(true);
            b.put("postId", "b" + (i + 1));
            b.put("title", "背景" + (i + 1));
            b.put("thumb", "bg_" + (i + 1));
            b.put("img", "bg_" + (i + 1));
            backgrounds.add(b);
            images.put("bg_" + (i + 1), png(bgColors[i], 75, 133));
        }

        String[] fontNames = {"黑体", "圆体"};
        List<Path> ttfs = machineFonts();
        for (int i = 0; i < ttfs.size(); i++) {
            try {
                addFont(String.valueOf(i + 1), fontNames[i], ttfs.get(i).getFileName().toString(), Files.readAllBytes(ttfs.get(i)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (ttfs.isEmpty()) {
            try (InputStream in = Posters.class.getResourceAsStream("/fonts/DroidSansMono.ttf")) {
                if (in != null) {
                    addFont("1", fontNames[0], "DroidSansMono.ttf", ApiServer.readAll(in));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        String wishes = linkage.add("3922", "0", "节日祝福");
        String promo = linkage.add("3922", "0", "促销文案");
        String[][] textSeeds = {{wishes, "新春快乐，万事如意！"}, {wishes, "花好月圆，阖家团圆。"},
                {wishes, "感恩有你，一路同行。"}, {promo, "全场五折，仅限今天！"}, {promo, "买一送一，先到先得。"},
                {promo, "新店开业，进店有礼。"}};
        for (String[] t : textSeeds) {
            JSONObject o = new JSONObject(true);
            o.put("classid", t[0]);
            o.put("text", t[1]);
            texts.add(o);
        }

        String[][] help = {{"13", "help_poster_1", "help_poster_2", "help_poster_3"}, {"18", "help_event_1"},
                {"19", "help_card_1"}, {"20", "help_event_detail_1"}};
        for (String[] h : help) {
            List<String> names = new ArrayList<>(Arrays.asList(h).subList(1, h.length));
            helpImages.put(h[0], names);
            for (String name : names) {
                images.put(name, png(0xff95a5a6, 75, 133));
            }
        }
    }
}
