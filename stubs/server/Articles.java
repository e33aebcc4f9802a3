/*
 * Part of the backend stand-in: marketing articles. link.marketing lists the tabs of the marketing
 * article screen (each an article's h5 page) and, with type=1, records a share; get.articleList
 * pages through the articles of a class; get.newsRecommend lists the other articles of an
 * article's class. The h5 page of each article (api.php?m=h5&mid=1&id=..) is a CMS page of the Home
 * module; its thumb is a one-colour PNG kept with the uploads, so served under /files/.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Articles {

    /** One article of the catalogue. */
    static class Article {
        final String id;
        final String classid;
        final String title;
        final String description;

        Article(String id, String classid, String title, String description) {
            this.id = id;
            this.classid = classid;
            this.title = title;
            this.description = description;
        }

        JSONObject bean() {
            JSONObject o = new JSONObject(true);
            o.put("articleId", id);
            o.put("title", title);
            o.put("description", description);
            o.put("thumb", "https://api.service.example/files/article_" + id + ".png");
            return o;
        }

        String link() {
            return "https://api.service.example/api.php?m=h5&mid=1&id=" + id + "&f=content";
        }
    }

    private final List<Article> articles = new ArrayList<>();
    private final Map<String, Integer> shares = new ConcurrentHashMap<>();

    public Articles() {
        articles.add(new Article("1", "1", "节日祝福送给老顾客", "一张贺卡拉近与顾客的距离"));
        articles.add(new Article("2", "1", "开业大吉邀请函", "邀请好友来店里看看"));
        articles.add(new Article("3", "2", "三招做好朋友圈营销", "发什么、何时发、怎么互动"));
        articles.add(new Article("4", "2", "老带新活动怎么做", "用优惠让老顾客带来新顾客"));
        articles.add(new Article("5", "2", "会员储值的小技巧", "让顾客愿意充值的方法"));
        articles.add(new Article("6", "3", "小店如何做好口碑", "服务与分享的力量"));
    }

    private Article find(String id) {
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** How many shares the user has reported. */
    public int shares(String uid) {
        return shares.getOrDefault(uid, 0);
    }

    void register(ApiServer server) {
        for (Article a : articles) {
            server.home.page("1", a.id, a.title, "<p>" + a.description + "</p>");
            server.files.put("/files/article_" + a.id + ".png", Posters.png(0xff8e44ad, 40, 40));
        }
        server.api("link.marketing", request -> {
            if ("1".equals(request.get("type"))) {
                shares.merge(request.str("uid"), 1, Integer::sum);
                return ApiServer.Reply.ok("");
            }
            JSONArray tabs = new JSONArray();
            for (Article a : articles) {
                JSONObject tab = new JSONObject(true);
                tab.put("title", a.title);
                tab.put("http", a.link());
                tabs.add(tab);
            }
            return ApiServer.Reply.ok(tabs);
        });
        server.api("get.articleList", request -> {
            String classid = request.get("classid");
            int page = Math.max(request.num("page", 1), 1);
            int size = Math.max(request.num("pagesize", 10), 1);
            List<Article> match = new ArrayList<>();
            for (Article a : articles) {
                if (classid == null || classid.isEmpty() || a.classid.equals(classid)) {
                    match.add(a);
                }
            }
            JSONArray rst = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, match.size()); i++) {
                rst.add(match.get(i).bean());
            }
            return ApiServer.Reply.ok(rst);
        });
        server.api("get.newsRecommend", request -> {
            Article of = find(request.str("newsId"));
            if (of == null) {
                return ApiServer.Reply.fail("1", "文章不存在");
            }
            JSONArray rst = new JSONArray();
            for (Article a : articles) {
                if (a.classid.equals(of.classid) && a != of) {
                    rst.add(a.bean());
                }
            }
            return ApiServer.Reply.ok(rst);
        });
    }
}
