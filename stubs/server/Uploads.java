/*
 * Part of the backend stand-in: the upload endpoint kindeditor/php/uploadApi.php?mode=N keeps the
 * posted file (field imgFile) and answers with the path ("url", "/files/MODE/N.EXT") it is served
 * back from, under /files/ (and under /static/files/, see Personal).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

class Uploads {
    private static final AtomicInteger counter = new AtomicInteger();

    static void register(final ApiServer server) {
        server.path("/kindeditor/php/uploadApi.php", request -> {
            byte[] data = request.files.get("imgFile");
            if (data == null) {
                return ApiServer.Reply.fail("1", "没有文件");
            }
            String name = request.fileNames.get("imgFile");
            String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String path = "/files/" + request.str("mode") + "/" + counter.incrementAndGet() + ext;
            server.files.put(path, data);
            JSONObject reply = new JSONObject(true);
            reply.put("errno", "0");
            reply.put("errmsg", "上传成功");
            reply.put("url", path);
            return ApiServer.Reply.bytes("application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
        server.path("/files/", request -> {
            byte[] data = server.files.get(request.path);
            return data == null ? ApiServer.Reply.notFound() : ApiServer.Reply.bytes("application/octet-stream", data);
        });
    }
}
