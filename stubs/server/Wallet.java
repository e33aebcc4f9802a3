/*
 * Part of the backend stand-in: each user's wallet, VIP and red packets.
 * - The balance and its history (dotype 1 recharge, 2 withdrawal, 3 spending), the withdrawal
 *   methods (waytype 1 WeChat: there is one when the account is bound to WeChat; 2 bank cards the
 *   user adds), the withdrawal password (user.setWithdrawPwd: six digits, given with the login
 *   password) and the withdrawal: account.balanceWithdraw files it (sysSn) when the password is
 *   right, get.uToken hands out a one-time token, account.wxpayToAccount pays it out when its sign
 *   is the upper-case MD5 of
 *   "nonce_str=..&sysSn=..&timestamp=..&uToken=..&uid=..&uuid=..".
 * - Orders paid through WeChat Pay (billing): a balance recharge, a VIP plan, a red packet. Their
 *   prepay answers create a prepay id, and the order stays UNPAID until WeChat Pay's notification
 *   arrives: wxpayNotify(prepayid), which only tests call. Only then does the balance grow, VIP
 *   start or a red packet count as paid.
 * - The catalogue: the VIP plans (vip.getOpenService) and privileges (publics.getContentPage, each
 *   with its page h5(21, id)).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Wallet {

    /** One user's money. */
    static class Account {
        BigDecimal balance = BigDecimal.ZERO;
        final List<JSONObject> details = new ArrayList<>();
        final List<JSONObject> ways = new ArrayList<>();
        String uToken;
        String withdrawPwd;
    }

    /** An order that WeChat Pay is to pay: kind recharge, vip or redpacket. */
    static class Order {
        String sysSn;
        String uid;
        String kind;
        BigDecimal money;
        String servid;
        String prepayid;
        boolean paid;
    }

    /** A VIP plan of the catalogue. */
    static class Plan {
        final String servid, title, price, viptype;
        final int months;

        Plan(String servid, String title, String price, String viptype, int months) {
            this.servid = servid;
            this.title = title;
            this.price = price;
            this.viptype = viptype;
            this.months = months;
        }
    }

    private final List<Plan> plans = new ArrayList<>();
    private final List<String[]> privileges = new ArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> withdrawals = new ConcurrentHashMap<>();
    private final AtomicInteger serial = new AtomicInteger(100);
    private ApiServer server;

    public Wallet() {
        plans.add(new Plan("1", "月度会员", "30", "1", 1));
        plans.add(new Plan("2", "年度会员", "298", "2", 12));
        plans.add(new Plan("3", "三年会员", "698", "3", 36));
        privileges.add(new String[]{"31", "海量海报模板", "会员可使用全部海报模板，每周上新。"});
        privileges.add(new String[]{"32", "视频海报", "会员可制作视频海报并配上背景音乐。"});
        privileges.add(new String[]{"33", "活动不限量", "会员发布活动不限数量，报名信息自动进入客户管理。"});
        privileges.add(new String[]{"34", "专属客服", "会员享有一对一的专属客服。"});
    }

    synchronized Account account(String uid) {
        return accounts.computeIfAbsent(uid, k -> new Account());
    }

    /** The user's balance. */
    public synchronized BigDecimal balance(String uid) {
        return account(uid).balance;
    }

    /**
     * WeChat Pay's notification that the order with this prepay id is paid (called by tests, which
     * alone play WeChat Pay): settles the order once. False when there is no such unpaid order.
     */
    public synchronized boolean wxpayNotify(String prepayid) {
        for (Order order : orders.values()) {
            if (order.prepayid != null && order.prepayid.equals(prepayid) && !order.paid) {
                order.paid = true;
                settle(order);
                return true;
            }
        }
        return false;
    }

    /** Whether the order (sysSn, or a red packet's oid) is paid. */
    public synchronized boolean paid(String sysSn) {
        Order order = orders.get(sysSn);
        return order != null && order.paid;
    }

    private void settle(Order order) {
        Users.User user = server.users.byUid(order.uid);
        if ("recharge".equals(order.kind)) {
            Account account = account(order.uid);
            account.balance = account.balance.add(order.money);
            detail(account, "余额充值", "1", order.money);
            server.personal.post(order.uid, "充值成功", "您的余额已充值" + money(order.money) + "元");
        } else if ("vip".equals(order.kind)) {
            Plan plan = plan(order.servid);
            Calendar end = Calendar.getInstance();
            Date current = vipEnd(user);
            if (current != null && current.after(end.getTime())) {
                end.setTime(current);
            }
            end.add(Calendar.MONTH, plan.months);
            user.viptype = plan.viptype;
            user.vipdate = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
            server.personal.post(order.uid, "会员开通成功", plan.title + "已开通，有效期至" + user.vipdate);
        } else {
            server.personal.post(order.uid, "红包已支付", "您的红包已支付，快分享给好友吧");
        }
    }

    /** When the user's VIP ends, or null when the user has none. */
    private static Date vipEnd(Users.User user) {
        if ("0".equals(user.viptype) || user.vipdate.isEmpty()) {
            return null;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd").parse(user.vipdate);
            Calendar day = Calendar.getInstance();
            day.setTime(end);
            day.add(Calendar.DAY_OF_MONTH, 1);
            return day.getTime().after(new Date()) ? day.getTime() : null;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private Plan plan(String servid) {
        for (Plan plan : plans) {
            if (plan.servid.equals(servid)) {
                return plan;
            }
        }
        return null;
    }

    private static void detail(Account account, String title, String dotype, BigDecimal money) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        o.put("dotype", dotype);
        o.put("money", money(money));
        account.details.add(0, o);
    }

    static String money(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount, or null when it is not a positive number. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            return money.signum() > 0 ? money : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private synchronized Order order(Users.User user, String kind, BigDecimal money, String servid) {
        Order order = new Order();
        order.sysSn = "SN" + System.currentTimeMillis() + serial.incrementAndGet();
        order.uid = user.uid;
        order.kind = kind;
        order.money = money;
        order.servid = servid;
        orders.put(order.sysSn, order);
        return order;
    }

    /** The WeChat Pay request fields for the user's unpaid order of this kind, with money as asked. */
    private synchronized ApiServer.Reply prepay(Users.User user, String sysSn, String kind, String money) {
        Order order = orders.get(sysSn);
        if (order == null || !order.kind.equals(kind) || (user != null && !order.uid.equals(user.uid))) {
            return ApiServer.Reply.fail("1", "订单不存在");
        }
        if (order.paid) {
            return ApiServer.Reply.fail("2", "订单已支付");
        }
        BigDecimal asked = money == null ? order.money : amount(money);
        if (asked == null || asked.compareTo(order.money) != 0) {
            return ApiServer.Reply.fail("3", "金额与订单不符");
        }
        order.prepayid = "wx" + UUID.randomUUID().toString().replace("-", "");
        JSONObject rst = new JSONObject(true);
        rst.put("appid", "YOUR_WECHAT_APP_ID");
        rst.put("partnerid", "1900000109");
        rst.put("prepayid", order.prepayid);
        rst.put("noncestr", Users.md5(UUID.randomUUID().toString()));
        rst.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign hashes the request fields joined in key-name order, with package=Sign=WXPay
        // among them, and appends no merchant key. WeChat Pay's MD5 signing differs: it appends
        // "&key=" and the merchant's API key before hashing. The answer also leaves out the
        // package field, although its value is part of the signed string.
        rst.put("sign", Users.md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + rst.getString("noncestr") + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + order.prepayid + "&timestamp=" + rst.getString("timestamp")).toUpperCase());
        return ApiServer.Reply.ok(rst);
    }

    /** The user's withdrawal methods of the type (all types for ""). */
    private synchronized JSONArray ways(Users.User user, String waytype) {
        JSONArray list = new JSONArray();
        if (!user.wxUid.isEmpty() && (waytype.isEmpty() || "1".equals(waytype))) {
            JSONObject wx = new JSONObject(true);
            wx.put("wayid", "wx" + user.uid);
            wx.put("waytype", "1");
            wx.put("accountName", user.wxNickname);
            wx.put("number", user.wxUid);
            wx.put("depositbank", "微信");
            wx.put("issmsCheck", "0");
            list.add(wx);
        }
        for (JSONObject way : account(user.uid).ways) {
            if (waytype.isEmpty() || way.getString("waytype").equals(waytype)) {
                list.add(way);
            }
        }
        return list;
    }

    void register(ApiServer server) {
        this.server = server;
        for (String[] privilege : privileges) {
            server.home.page("21", privilege[0], privilege[1], "<p>" + privilege[2] + "</p>");
        }
        server.userApi("user.getBalance", "1", (request, user) -> {
            JSONObject rst = new JSONObject(true);
            rst.put("balance", money(balance(user.uid)));
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("user.getBalanceDetail", "1", (request, user) -> {
            JSONArray all = new JSONArray();
            synchronized (this) {
                for (JSONObject o : account(user.uid).details) {
                    if (request.str("dotype").isEmpty() || o.getString("dotype").equals(request.str("dotype"))) {
                        all.add(o);
                    }
                }
            }
            int from = (Math.max(request.num("page", 1), 1) - 1) * 10;
            return ApiServer.Reply.ok(new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size()))));
        });
        server.userApi("user.getWithdrawWay", "1", (request, user) -> ApiServer.Reply.ok(ways(user, request.str("waytype"))));
        server.userApi("user.addWithdrawWay", "1", (request, user) -> {
            if (!"2".equals(request.str("waytype")) || request.str("accountName").isEmpty() || request.str("number").isEmpty()
                    || request.str("depositbank").isEmpty()) {
                return ApiServer.Reply.fail("2", "请填写完整的银行卡信息");
            }
            JSONObject way = new JSONObject(true);
            way.put("wayid", "card" + serial.incrementAndGet());
            way.put("waytype", "2");
            way.put("accountName", request.str("accountName"));
            way.put("number", request.str("number"));
            way.put("depositbank", request.str("depositbank"));
            way.put("issmsCheck", "0");
            synchronized (this) {
                account(user.uid).ways.add(way);
            }
            JSONObject rst = new JSONObject(true);
            rst.put("wayid", way.getString("wayid"));
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("user.setWithdrawPwd", "1", (request, user) -> {
            if (user.password.isEmpty() || !user.password.equals(Users.md5(request.str("password")))) {
                return ApiServer.Reply.fail("2", "登录密码错误");
            }
            if (!request.str("withdrawPwd").matches("[0-9]{6}")) {
                return ApiServer.Reply.fail("3", "提现密码为6位数字");
            }
            synchronized (this) {
                account(user.uid).withdrawPwd = request.str("withdrawPwd");
            }
            return ApiServer.Reply.json("0", "提现密码设置成功", "");
        });
        server.userApi("account.balanceWithdraw", "1", (request, user) -> {
            BigDecimal money = amount(request.str("money"));
            boolean known = false;
            for (Object way : ways(user, "")) {
                known |= ((JSONObject) way).getString("wayid").equals(request.str("wayid"));
            }
            if (!known) {
                return ApiServer.Reply.fail("2", "提现方式不存在");
            }
            synchronized (this) {
                String pwd = account(user.uid).withdrawPwd;
                if (pwd == null) {
                    return ApiServer.Reply.fail("4", "请先设置提现密码");
                }
                if (!pwd.equals(request.str("password"))) {
                    return ApiServer.Reply.fail("5", "提现密码错误");
                }
            }
            if (money == null || money.compareTo(balance(user.uid)) > 0) {
                return ApiServer.Reply.fail("3", "提现金额不正确");
            }
            JSONObject withdrawal = new JSONObject(true);
            withdrawal.put("sysSn", "TX" + System.currentTimeMillis() + serial.incrementAndGet());
            withdrawal.put("uid", user.uid);
            withdrawal.put("money", money);
            withdrawals.put(withdrawal.getString("sysSn"), withdrawal);
            JSONObject rst = new JSONObject(true);
            rst.put("sysSn", withdrawal.getString("sysSn"));
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("get.uToken", "1", (request, user) -> {
            JSONObject rst = new JSONObject(true);
            synchronized (this) {
                Account account = account(user.uid);
                if (account.uToken == null || "1".equals(request.str("isflush"))) {
                    account.uToken = Users.md5(UUID.randomUUID().toString());
                }
                rst.put("uToken", account.uToken);
            }
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("account.wxpayToAccount", "1", (request, user) -> {
            synchronized (this) {
                Account account = account(user.uid);
                String sign = Users.md5("nonce_str=" + request.str("nonce_str") + "&sysSn=" + request.str("sysSn") + "&timestamp="
                        + request.str("timestamp") + "&uToken=" + account.uToken + "&uid=" + request.str("uid") + "&uuid="
                        + request.str("uuid")).toUpperCase();
                if (account.uToken == null || !sign.equals(request.str("sign"))) {
                    return ApiServer.Reply.fail("2", "签名错误");
                }
                account.uToken = null;
                JSONObject withdrawal = withdrawals.get(request.str("sysSn"));
                if (withdrawal == null || !withdrawal.getString("uid").equals(user.uid) || withdrawal.containsKey("done")) {
                    return ApiServer.Reply.fail("3", "提现单不存在");
                }
                BigDecimal money = withdrawal.getBigDecimal("money");
                if (money.compareTo(account.balance) > 0) {
                    return ApiServer.Reply.fail("4", "余额不足");
                }
                withdrawal.put("done", "1");
                account.balance = account.balance.subtract(money);
                detail(account, "提现到微信", "2", money);
            }
            return ApiServer.Reply.ok("");
        });
        server.api("account.balanceRecharge", request -> {
            Users.User user = server.users.of(request);
            BigDecimal money = amount(request.str("money"));
            if (user == null) {
                return ApiServer.Reply.fail("1", "请先登录");
            }
            if (money == null) {
                return ApiServer.Reply.fail("2", "请输入正确的充值金额");
            }
            JSONObject rst = new JSONObject(true);
            rst.put("sysSn", order(user, "recharge", money, null).sysSn);
            return ApiServer.Reply.ok(rst);
        });
        server.api("account.balanceRechargePrepay", request ->
                prepay(server.users.of(request), request.str("syssn"), "recharge", request.str("money")));
        server.api("vip.getOpenService", request -> {
            JSONArray data = new JSONArray();
            for (Plan plan : plans) {
                JSONObject o = new JSONObject(true);
                o.put("servid", plan.servid);
                o.put("title", plan.title);
                o.put("price", plan.price);
                data.add(o);
            }
            JSONObject rst = new JSONObject(true);
            rst.put("data", data);
            return ApiServer.Reply.ok(rst);
        });
        server.api("publics.getContentPage", request -> {
            JSONArray data = new JSONArray();
            if ("1".equals(request.str("catid"))) {
                for (String[] privilege : privileges) {
                    JSONObject o = new JSONObject(true);
                    o.put("title", privilege[1]);
                    o.put("http", "https://api.vipapp.example/api.php?m=h5&mid=21&f=contents&id=" + privilege[0]);
                    data.add(o);
                }
            }
            JSONObject rst = new JSONObject(true);
            rst.put("data", data);
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("vip.vipRecharge", "1", (request, user) -> {
            Plan plan = plan(request.str("servid"));
            if (plan == null) {
                return ApiServer.Reply.fail("2", "请选择会员套餐");
            }
            JSONObject rst = new JSONObject(true);
            rst.put("sysSn", order(user, "vip", new BigDecimal(plan.price), plan.servid).sysSn);
            return ApiServer.Reply.ok(rst);
        });
        server.api("vip.vipRechargePrepay", request ->
                prepay(server.users.of(request), request.str("syssn"), "vip", request.str("money")));
        server.userApi("user.getVipdate", "1", (request, user) -> {
            if (vipEnd(user) == null) {
                return ApiServer.Reply.fail("2", "您还不是会员");
            }
            JSONObject rst = new JSONObject(true);
            rst.put("vipdate", user.vipdate);
            rst.put("viptype", user.viptype);
            return ApiServer.Reply.ok(rst);
        });
        server.userApi("h5/redpacketPartner.saveRedpacketConfig", "1", (request, user) -> {
            int num = request.num("redpacketNum", 0);
            BigDecimal amount = amount(request.str("redpacketAmount"));
            if (num < 1 || num > 100 || amount == null || amount.compareTo(BigDecimal.ONE) < 0
                    || amount.compareTo(new BigDecimal(200L * num)) > 0 || amount.compareTo(new BigDecimal(20000)) > 0) {
                return ApiServer.Reply.fail("2", "红包个数或金额不正确");
            }
            Order order = order(user, "redpacket", amount, null);
            JSONObject rst = new JSONObject(true);
            rst.put("oid", order.sysSn);
            rst.put("shareTitle", user.nickname + "发了" + num + "个红包");
            rst.put("shareDesc", request.str("text").isEmpty() ? "恭喜发财，大吉大利" : request.str("text"));
            rst.put("shareUrl", "https://api.shop-service.example/index.php?m=h5/redpacketPartner.show&oid=" + order.sysSn);
            return ApiServer.Reply.ok(rst);
        });
        server.api("h5/redpacketPartner.wechatPrepay", request -> prepay(null, request.str("oid"), "redpacket", null));
    }
}
