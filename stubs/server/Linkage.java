/*
 * Part of the backend stand-in: linkage.all, the app's trees of categories, one tree per keyid
 * (1 regions, 3376/3809 industries, 3755 poster, 3731 video, 3783 video-poster, 3716 sticker,
 * 3772 music, 3922 text categories, 3978 event types, 3996 promotion ways). The modules of each
 * area add their nodes; the reply is rst {"mtime", "data": [node, ...]} with each node's children
 * under "child".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Linkage {
    private final List<JSONObject> nodes = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(10000);

    /** Adds a node under parentid ("0" for the top) of the keyid's tree and returns its linkageid. */
    public synchronized String add(String keyid, String parentid, String name) {
        JSONObject node = new JSONObject(true);
        node.put("linkageid", String.valueOf(nextId.incrementAndGet()));
        // The tag that content lists (poster.posterList tagid) filter by: the node's own id.
        node.put("tagid", node.getString("linkageid"));
        node.put("keyid", keyid);
        node.put("parentid", parentid);
        node.put("name", name);
        nodes.add(node);
        return node.getString("linkageid");
    }

    /** The linkageid of the named node under parentid of the keyid's tree, adding it when it is missing. */
    public synchronized String id(String keyid, String parentid, String name) {
        for (JSONObject node : nodes) {
            if (node.getString("keyid").equals(keyid) && node.getString("parentid").equals(parentid)
                    && node.getString("name").equals(name)) {
                return node.getString("linkageid");
            }
        }
        return add(keyid, parentid, name);
    }

    /** The name of the node linkageid, or "" when there is none. */
    public synchronized String name(String linkageid) {
        for (JSONObject node : nodes) {
            if (node.getString("linkageid").equals(linkageid)) {
                return node.getString("name");
            }
        }
        return "";
    }

    private synchronized JSONArray tree(String keyid, String parentid) {
        JSONArray level = new JSONArray();
        for (JSONObject node : nodes) {
            if (node.getString("keyid").equals(keyid) && node.getString("parentid").equals(parentid)) {
                JSONObject copy = new JSONObject(true);
                copy.putAll(node);
                JSONArray child = tree(keyid, node.getString("linkageid"));
                copy.put("child", child);
                copy.put("subclassIsTrue", child.isEmpty() ? "0" : "1");
                level.add(copy);
            }
        }
        return level;
    }

    void register(ApiServer server) {
        server.api("linkage.all", request -> {
            JSONObject rst = new JSONObject(true);
            rst.put("mtime", "1");
            rst.put("data", tree(request.str("keyid"), "0"));
            return ApiServer.Reply.ok(rst);
        });
    }
}
