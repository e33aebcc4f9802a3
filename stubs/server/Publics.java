/*
 * Part of the backend stand-in: the app's release record for publics.checkVersion. A client whose
 * version is older than the release is offered it (with its download link and whether it is
 * required); others get an empty rst.
 */
package server;

import com.alibaba.fastjson.JSONObject;

public class Publics {
    public String clientVersion = "1.0";
    public String applink = "";
    public String isRequired = "0";

    void register(ApiServer server) {
        server.api("publics.checkVersion", request -> {
            if (compare(request.str("version"), clientVersion) >= 0) {
                return ApiServer.Reply.ok("");
            }
            JSONObject rst = new JSONObject(true);
            rst.put("clientVersion", clientVersion);
            rst.put("applink", applink);
            rst.put("isRequired", isRequired);
            return ApiServer.Reply.ok(rst);
        });
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
