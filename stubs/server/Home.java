/*
 * Part of the backend stand-in: the home screen's catalogue. data.ad answers the ads of one cid
 * (4008 home banner, 4020 home topic list, 3808 VIP banner) as a bare JSON array, as its callers
 * read it; the CMS pages api.php?m=h5&mid=..&id=.. and the static pages under /statics/ are plain
 * HTML. A "poster" ad names a template of the Posters module, which serves its zip. The pictures of
 * the seeded ads are one-colour PNGs kept with the uploads, so served under /static/ad/.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Home {
    private static final String API = "https://api.sample-app.example/api.php";

    private final Map<String, List<JSONObject>> ads = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    /** Adds an ad to the list of cid: its type, title, description, image path, link and data id. */
    public synchronized JSONObject ad(String cid, String type, String title, String description, String imgurl, String http, String dataid) {
        JSONObject ad = new JSONObject(true);
        ad.put("type", type);
        ad.put("title", title);
        ad.put("description", description);
        ad.put("imgurl", imgurl);
        ad.put("http", http);
        ad.put("dataid", dataid);
        ads.computeIfAbsent(cid, k -> new ArrayList<>()).add(ad);
        return ad;
    }

    /** Adds the CMS page h5(mid, id). */
    public void page(String mid, String id, String title, String body) {
        pages.put(mid + "/" + id, html(title, body));
    }

    void register(ApiServer server) {
        seed(server);
        server.api("data.ad", request -> {
            List<JSONObject> list = ads.get(request.str("cid"));
            JSONArray array = new JSONArray();
            if (list != null) {
                synchronized (this) {
                    array.addAll(list);
                }
            }
            return ApiServer.Reply.bytes("application/json; charset=utf-8", array.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
        server.api("h5", request -> {
            String page = pages.get(request.str("mid") + "/" + request.str("id"));
            return page == null ? ApiServer.Reply.notFound() : ApiServer.Reply.html(page);
        });
        server.path("/statics/", request -> {
            String page = pages.get(request.path.replaceAll("/+$", ""));
            return page == null ? ApiServer.Reply.notFound() : ApiServer.Reply.html(page);
        });
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private void seed(ApiServer server) {
        page("21", "1", "用户协议", "<p>使用本应用即表示您同意遵守本协议：请合法使用营销工具，不发布违法或侵权内容。</p>");
        page("21", "5", "钱包常见问题", "<p>余额可用于购买服务；提现需先绑定提现方式，最低提现金额为1元。</p>");
        page("21", "8", "活动报名", "<p>发布活动后，客户通过活动页面填写报名表，报名信息会进入客户管理。</p>");
        page("21", "9", "活动范文", "<p>开业庆典、节日促销、新品体验：选择模板，修改时间地点即可发布。</p>");
        page("21", "10", "营销管理", "<p>在这里查看活动、海报和名片带来的客户，并按标签分组跟进。</p>");
        page("21", "11", "开业活动怎么做", "<p>提前一周发布活动页面，配合海报在朋友圈转发，现场扫码报名。</p>");
        page("21", "12", "节日海报合集", "<p>节日前三天发布海报效果最好，记得附上门店地址和电话。</p>");
        pages.put("/statics/MX_mobile", html("关于我们", "<p>一款面向小商家的营销工具：海报、活动、名片和客户管理。</p>"
                + "<p><a href=\"/statics/MX_mobile/video\">营销视频</a> <a href=\"/statics/MX_mobile/poster\">微海报</a>"
                + " <a href=\"/statics/MX_mobile/article\">营销文章</a></p>"));
        pages.put("/statics/MX_mobile1", html("资料详情", "<p>红包活动：设置红包个数与金额，客户参与活动后随机领取。</p>"));

        String opening = server.linkage.id("3978", "0", "开业庆典");
        ad("4008", "1", "开业活动怎么做", "三步做好开业活动", "/ad/banner_open.png", API + "?m=h5&mid=21&f=contents&id=11", "");
        ad("4008", "poster", "盛大开业海报", "一键套用", "/ad/banner_poster.png", "", "1001");
        ad("4008", "activityTplList", "开业活动模板", "", "/ad/banner_tpl.png", "", opening);
        ad("4008", "posterList", "全部海报", "", "/ad/banner_posters.png", "", "");
        ad("4008", "businesscard", "做一张微名片", "", "/ad/banner_card.png", "", "");
        ad("4020", "1", "节日海报合集", "节日营销必备", "/ad/topic_holiday_750x420.png", API + "?m=h5&mid=21&f=contents&id=12", "");
        ad("4020", "activityTpl", "开业活动怎么做", "活动范文", "/ad/topic_open_750x420.png", API + "?m=h5&mid=21&f=contents&id=11", "");
        ad("3808", "1", "会员特权", "开通会员享更多模板", "/ad/vip_banner.png", API + "?m=h5&mid=21&f=contents&id=31", "");
        for (List<JSONObject> list : ads.values()) {
            for (JSONObject ad : list) {
                server.files.put(ad.getString("imgurl"), Posters.png(0xff3498db, 75, 42));
            }
        }
    }
}
