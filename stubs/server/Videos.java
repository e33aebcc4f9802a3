/*
 * Part of the backend stand-in: marketing videos, video posters and background music.
 * - Category trees (linkage.all): 3731 video, 3783 video-poster and 3772 music categories.
 * - video.videoList (optional classid, page, pagesize) and get.videoRecommend (the other videos
 *   of a video's category); each video has its h5 page (mid 18) and its template zip
 *   var/marketingVideo/marketingVideo_<id>.zip, built from the video's template: either an
 *   editable one (config.json with bgVideo, aideo, canChangeNum, cut, stickers, and the
 *   decoration<n>.png and data<n>.txt keyframes of each photo group) or a plain one (config.json
 *   naming the video to play).
 * - poster.videoPosterList and video.videoPosterList (scene = category, size = the video's "w*h",
 *   page): the video-poster templates of that category and of the video's orientation; each
 *   template's zip (var/videoPoster/videoposter_<id>.zip) holds its template json and images.
 * - video.videoSticker (classid, page) and get.audioList (classid, page); the music files are
 *   short WAV tones made here.
 * - Video topics (type 2 of get.specialTopic / get.specialTopicDetail, kept by Posters): their
 *   items are the videos their dataids name.
 * The JDK has no video encoder, so the videos served are placeholder bytes, not playable clips.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Videos {
    private static final String MEDIA = "https://media.app.example/";
    private static final int PAGE = 10;

    /** Catalogue entries with the category they belong to under "classid". */
    private final List<JSONObject> videos = new ArrayList<>();
    private final List<JSONObject> posters = new ArrayList<>();
    private final List<JSONObject> stickers = new ArrayList<>();
    private final List<JSONObject> audios = new ArrayList<>();
    /** The linkageids of the categories of the three trees. */
    private final Set<String> categories = ConcurrentHashMap.newKeySet();
    /** Files served under /var/, by path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The video with this id as video.videoList lists it, or null. */
    public synchronized JSONObject video(String videoId) {
        for (JSONObject v : videos) {
            if (v.getString("videoId").equals(videoId)) {
                return bean(v);
            }
        }
        return null;
    }

    void register(ApiServer server) {
        seed(server);
        server.api("video.videoList", request -> {
            // Favourites: this app has no way to collect a video, so a user has none.
            if ("collect".equals(request.str("type"))) {
                return ApiServer.Reply.ok(new JSONArray());
            }
            return ApiServer.Reply.ok(page(of(videos, request.str("classid")), request.num("page", 1), request.num("pagesize", PAGE)));
        });
        server.api("get.videoRecommend", request -> {
            JSONObject video = find(videos, "videoId", request.str("videoId"));
            if (video == null) {
                return ApiServer.Reply.fail("1", "视频不存在");
            }
            JSONArray rst = new JSONArray();
            for (JSONObject v : of(videos, video.getString("classid"))) {
                if (!v.getString("videoId").equals(video.getString("videoId"))) {
                    rst.add(v);
                }
            }
            return ApiServer.Reply.ok(rst);
        });
        ApiServer.Endpoint posterList = request -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : of(posters, request.str("scene"))) {
                if (sameShape(p.getString("size"), request.str("size"))) {
                    list.add(p);
                }
            }
            return ApiServer.Reply.ok(page(list, request.num("page", 1), PAGE));
        };
        server.api("poster.videoPosterList", posterList);
        server.api("video.videoPosterList", posterList);
        server.api("video.videoSticker", request ->
                ApiServer.Reply.ok(page(of(stickers, request.str("classid")), request.num("page", 1), PAGE)));
        server.api("get.audioList", request ->
                ApiServer.Reply.ok(page(of(audios, request.str("classid")), request.num("page", 1), PAGE)));
        server.path("/var/", request -> {
            byte[] data = files.get(request.path);
            return data == null ? ApiServer.Reply.notFound() : ApiServer.Reply.bytes("application/octet-stream", data);
        });
    }

    /** The entries of the category; all of them when classid is none of this module's categories. */
    private synchronized List<JSONObject> of(List<JSONObject> all, String classid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : all) {
            if (!categories.contains(classid) || o.getString("classid").equals(classid)) {
                list.add(bean(o));
            }
        }
        return list;
    }

    private synchronized JSONObject find(List<JSONObject> all, String key, String value) {
        for (JSONObject o : all) {
            if (o.getString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The entry as the app reads it, without the server's own classid. */
    private static JSONObject bean(JSONObject o) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(o);
        copy.remove("classid");
        return copy;
    }

    /** The page'th run of size entries of the list (pages from 1). */
    static JSONArray page(List<JSONObject> list, int page, int size) {
        JSONArray rst = new JSONArray();
        for (int i = Math.max(page - 1, 0) * size; i < list.size() && i < page * size; i++) {
            rst.add(list.get(i));
        }
        return rst;
    }

    /** Whether a template of size "w*h" suits a video of size "w*h": both landscape or both not. */
    private static boolean sameShape(String template, String video) {
        String[] t = template.split("\\*");
        String[] v = video.split("\\*");
        try {
            int vw = Integer.parseInt(v[0].trim()), vh = Integer.parseInt(v[1].trim());
            if (vw <= 0 || vh <= 0) {
                return true;
            }
            return (Integer.parseInt(t[0]) > Integer.parseInt(t[1])) == (vw > vh);
        } catch (RuntimeException e) {
            return true;
        }
    }

    private synchronized void addVideo(String classid, String id, String title, String description, boolean editable) {
        JSONObject v = new JSONObject(true);
        v.put("classid", classid);
        v.put("videoId", id);
        v.put("title", title);
        v.put("description", description);
        v.put("videoTime", "00:15");
        v.put("isVIP", "0");
        v.put("thumb", "var/marketingVideo/thumb_" + id + "_720x1280.png");
        v.put("mp4", MEDIA + "var/marketingVideo/video_" + id + ".mp4");
        v.put("zip", MEDIA + "var/marketingVideo/marketingVideo_" + id + ".zip");
        v.put("shareUrl", MEDIA + "api.php?m=h5&mid=18&id=" + id);
        v.put("shareImg", MEDIA + "var/marketingVideo/thumb_" + id + "_720x1280.png");
        JSONArray tags = new JSONArray();
        tags.add(title);
        v.put("tags", tags);
        videos.add(v);
        files.put("/var/marketingVideo/thumb_" + id + "_720x1280.png", png(0xffcc3333));
        files.put("/var/marketingVideo/video_" + id + ".mp4", placeholderVideo(id));
        files.put("/var/marketingVideo/marketingVideo_" + id + ".zip", zip(editable ? editableTemplate(title) : plainTemplate(id)));
    }

    /** A template whose two photos are pinned on the background video, with one text. */
    private static Map<String, byte[]> editableTemplate(String text) {
        JSONObject config = new JSONObject(true);
        config.put("bwVideo", "bg.mp4");
        config.put("bgVideo", "bg.mp4");
        config.put("aideo", "bg.wav");
        JSONObject num = new JSONObject(true);
        num.put("0", "2");
        config.put("canChangeNum", num);
        JSONObject cut = new JSONObject(true);
        cut.put("0", "{600,600}");
        config.put("cut", cut);
        JSONObject sticker = new JSONObject(true);
        sticker.put("deafult_text", text);
        sticker.put("font_size", "16");
        sticker.put("frame", "{60,80,600,100}");
        JSONArray stickers = new JSONArray();
        stickers.add(sticker);
        config.put("stickers", stickers);
        Map<String, byte[]> zip = new LinkedHashMap<>();
        zip.put("config.json", config.toJSONString().getBytes(StandardCharsets.UTF_8));
        zip.put("bg.mp4", placeholderVideo("bg"));
        zip.put("bg.wav", tone(440));
        zip.put("decoration0.png", png(0xff3366cc));
        zip.put("data0.txt", cornerPin(50, 60, 300, 660, 900).getBytes(StandardCharsets.UTF_8));
        return zip;
    }

    /** A template that is played as it is. */
    private static Map<String, byte[]> plainTemplate(String id) {
        Map<String, byte[]> zip = new LinkedHashMap<>();
        zip.put("config.json", "{\"video\":\"video.mp4\"}".getBytes(StandardCharsets.UTF_8));
        zip.put("video.mp4", placeholderVideo(id));
        return zip;
    }

    /**
     * Corner-pin keyframes of one photo group for the frames 0..frames-1, in the layout the editor
     * reads: one block per corner (upper left, upper right, lower left, lower right), each a
     * "Y pixels" header followed by frame, x and y separated by tabs.
     */
    private static String cornerPin(int frames, int left, int top, int right, int bottom) {
        String[] names = {"Upper Left", "Upper Right", "Lower Left", "Lower Right"};
        int[][] corners = {{left, top}, {right, top}, {left, bottom}, {right, bottom}};
        StringBuilder s = new StringBuilder("Adobe After Effects 8.0 Keyframe Data\n\n");
        for (int c = 0; c < 4; c++) {
            s.append("Effects\tCorner Pin #1\t").append(names[c]).append('\n');
            s.append("Frame\tX pixels\tY pixels\t\n");
            for (int f = 0; f < frames; f++) {
                s.append(f).append('\t').append(corners[c][0]).append('\t').append(corners[c][1]).append("\t\n");
            }
            s.append('\n');
        }
        return s.append("End of Keyframe Data\n").toString();
    }

    private synchronized void addPoster(String classid, String id, int w, int h, String text) {
        JSONObject p = new JSONObject(true);
        p.put("classid", classid);
        p.put("postId", id);
        p.put("size", w + "*" + h);
        p.put("thumb", MEDIA + "var/videoPoster/thumb_" + id + "_" + w + "x" + h + ".png");
        p.put("isVIP", "0");
        p.put("fileurl", MEDIA + "var/videoPoster/videoposter_" + id + ".zip");
        posters.add(p);
        files.put("/var/videoPoster/thumb_" + id + "_" + w + "x" + h + ".png", png(0xff339966));

        JSONObject t = new JSONObject(true);
        t.put("target_size", "[" + w + "," + h + "]");
        t.put("back_color", "");
        t.put("userImages", "[{\"view_id\":\"101\",\"frames\":{\"frame\":\"" + w / 12 + "," + h / 6 + "," + w / 3 + "," + w / 3 + "\"}}]");
        t.put("sysImages", "[{\"view_id\":\"102\",\"frame\":\"0,0," + w + "," + h / 8 + "\",\"image_name\":\"banner\"}]");
        t.put("texts", "[{\"view_id\":\"103\",\"frame\":\"" + w / 12 + "," + h * 2 / 3 + "," + w * 5 / 6 + "," + h / 10
                + "\",\"deafult_text\":\"" + text + "\",\"text_color\":\"#ffffff\",\"alignment\":\"17\",\"font_size\":\"40\"}]");
        t.put("qrs", "[{\"view_id\":\"104\",\"frame\":\"" + (w - w / 4) + "," + (h - w / 4) + "," + w / 5 + "," + w / 5 + "\"}]");
        Map<String, byte[]> zip = new LinkedHashMap<>();
        zip.put("template.json", t.toJSONString().getBytes(StandardCharsets.UTF_8));
        zip.put("banner.png", png(0xffff9900));
        files.put("/var/videoPoster/videoposter_" + id + ".zip", zip(zip));
    }

    private synchronized void addSticker(String classid, String id) {
        JSONObject s = new JSONObject(true);
        s.put("classid", classid);
        s.put("pid", id);
        s.put("thumb", MEDIA + "var/videoSticker/sticker_" + id + ".png");
        s.put("fileurl", MEDIA + "var/videoSticker/sticker_" + id + ".png");
        s.put("isvip", "0");
        stickers.add(s);
        files.put("/var/videoSticker/sticker_" + id + ".png", png(0xffffcc00));
    }

    private synchronized void addAudio(String classid, String id, String name, int hz) {
        JSONObject a = new JSONObject(true);
        a.put("classid", classid);
        a.put("audioId", id);
        a.put("name", name);
        a.put("duration", "00:02");
        a.put("thumb", MEDIA + "var/audio/thumb_" + id + ".png");
        a.put("fileurl", MEDIA + "var/audio/audio_" + id + ".wav");
        a.put("isvip", "0");
        audios.add(a);
        files.put("/var/audio/thumb_" + id + ".png", png(0xff9966cc));
        files.put("/var/audio/audio_" + id + ".wav", tone(hz));
    }

    private String category(ApiServer server, String keyid, String name) {
        String id = server.linkage.add(keyid, "0", name);
        categories.add(id);
        return id;
    }

    private void seed(ApiServer server) {
        String festival = category(server, "3731", "节日祝福");
        String sale = category(server, "3731", "门店促销");
        addVideo(festival, "1", "新春祝福", "换上门店照片，一键生成新春祝福视频", true);
        addVideo(festival, "2", "中秋团圆", "中秋节门店祝福视频", true);
        addVideo(sale, "3", "开业大吉", "开业宣传短片", false);
        for (JSONObject v : videos) {
            server.home.page("18", v.getString("videoId"), v.getString("title"), "<p>" + v.getString("description") + "</p>");
        }
        // Video topics (type 2) list the videos their dataids name.
        server.posters.topicItems("2", request -> {
            JSONArray rst = new JSONArray();
            for (String id : request.str("dataids").split(",")) {
                JSONObject v = video(id);
                if (v != null) {
                    rst.add(v);
                }
            }
            return rst;
        });
        server.posters.addTopic("2", "节日营销视频", "1,2", true, false);

        String opening = category(server, "3783", "开业");
        String holiday = category(server, "3783", "节日");
        addPoster(opening, "201", 720, 1280, "盛大开业");
        addPoster(opening, "202", 1280, 720, "开业酬宾");
        addPoster(holiday, "203", 720, 1280, "节日快乐");
        addSticker(opening, "301");
        addSticker(holiday, "302");

        String light = category(server, "3772", "轻快");
        String calm = category(server, "3772", "舒缓");
        addAudio(light, "401", "阳光早晨", 523);
        addAudio(light, "402", "欢乐时光", 659);
        addAudio(calm, "403", "安静午后", 392);
    }

    private static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** An 8x8 PNG of one colour (ARGB). */
    private static byte[] png(int argb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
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

    /** Two seconds of a sine tone as 8 kHz 8-bit mono WAV. */
    private static byte[] tone(int hz) {
        int rate = 8000, n = rate * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return b.array();
    }

    private static byte[] placeholderVideo(String name) {
        return ("placeholder video " + name).getBytes(StandardCharsets.UTF_8);
    }
}
