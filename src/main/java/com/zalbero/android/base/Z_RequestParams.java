/*
 * Builds the loopj RequestParams form parameters for the app's server calls. Each static method
 * creates a fresh RequestParams, fills it from its arguments or a bean, and returns it for the
 * caller to send. Many methods also add the signed-in identity read from BaseApplication's shared
 * preferences at call time: readUserId goes under "uid" or "memberid", and readUuId under "uuid".
 * List arguments are flattened into indexed keys such as "tags[0][gid]", and some methods send an
 * empty value under the bare key when a list is empty. Nothing is kept between calls, so each
 * result is independent.
 */
package com.zalbero.android.base;

import com.zalbero.android.bean.CompanyMessageBean;
import com.zalbero.android.bean.PersonalMessageBean;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.utils.LogUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Holds only static factory methods and no fields, so the returned parameters depend only on the
 * arguments and on the preference values read during the call.
 */
public class Z_RequestParams {

    /*
    获取用户id的参数
     */
    public static RequestParams getUserIdParams() {
        RequestParams params = new RequestParams();
        // Sends only the stored user id, read when the method is called rather than cached, so a
        // later login change shows up on the next call.
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    /*
    修改用户个人资料参数
     */
    public static RequestParams changeUserInfoParams(PersonalMessageBean bean) {
        RequestParams params = new RequestParams();
        // The sex field is always sent as "0", whatever the bean holds.
        params.put("sex", "0");
        // The bean's third region level is sent twice, once as the plain "region" key and once as
        // "region3", next to the other two levels.
        params.put("region", bean.getRegion3());
        params.put("region1", bean.getRegion1());
        params.put("region2", bean.getRegion2());
        params.put("region3", bean.getRegion3());
        params.put("industry1", bean.getIndustry1());
        params.put("industry2", bean.getIndustry2());
        params.put("industry3", bean.getIndustry3());
        // Sends the third industry level as "industry" when it is non-null and non-empty, and
        // otherwise falls back to the second level even if that one is empty; for example
        // industry3 "" and industry2 "12" give industry "12".
        if (bean.getIndustry3() != null && !"".equals(bean.getIndustry3())) {
            params.put("industry", bean.getIndustry3());
        } else {
            params.put("industry", bean.getIndustry2());
        }
        params.put("postsid", bean.getPostsid());
        params.put("tradeareaid", bean.getTradeareaid());
        // Identifies the user by the stored uuid instead of the uid used by other methods.
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("nickname", bean.getNickname());
        params.put("avatar", bean.getAvatar());
        return params;
    }

    public static RequestParams getUserInfoParams() {
        RequestParams params = new RequestParams();
        // Sends only the stored uuid.
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        return params;
    }

    //企业信息修改


    public static RequestParams changeCompanyMessage(CompanyMessageBean bean) {
        RequestParams params = new RequestParams();
        // The stored uuid identifies the caller, while memberid comes from the bean, not from
        // preferences.
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("memberid", bean.getMemberid());
        params.put("logo", bean.getLogo());
        params.put("companyName", bean.getCompanyName());
        params.put("address", bean.getAddress());
        params.put("contactWay", bean.getContactWay());
        params.put("intro", bean.getIntro());
        // As in the personal profile, the third region level doubles as the plain "region" value.
        params.put("region", bean.getRegion3());
        params.put("region1", bean.getRegion1());
        params.put("region2", bean.getRegion2());
        params.put("region3", bean.getRegion3());
        // Sends the deepest non-empty scope level as "operateScope"; for example scope3 null,
        // scope2 "7" and scope1 "3" give operateScope "7", operateScope2 "7" and operateScope1
        // "3", with no operateScope3 key.
        if (bean.getOperateScope3() != null && !"".equals(bean.getOperateScope3())) {
            params.put("operateScope", bean.getOperateScope3());
            params.put("operateScope3", bean.getOperateScope3());
            // When the third level is set, the second level is also sent, even if it is null or
            // empty, because this branch does not check it.
            params.put("operateScope2", bean.getOperateScope2());
        } else if (bean.getOperateScope2() != null && !"".equals(bean.getOperateScope2())) {
            params.put("operateScope", bean.getOperateScope2());
            params.put("operateScope2", bean.getOperateScope2());
        } else {

            // When neither deeper level is set, the first level becomes "operateScope" even if it
            // is empty too.
            params.put("operateScope", bean.getOperateScope1());
        }
        // operateScope1 is added after the branch, so it is sent in all three cases.
        params.put("operateScope1", bean.getOperateScope1());
        return params;
    }


    /*
    设置默认地址参数
     */
    public static RequestParams getSetDefaultParams(String addressid) {
        RequestParams params = new RequestParams();
        // Pairs the stored user id with the chosen address id.
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("addressid", addressid);
        return params;
    }

    /*
        获取相关资料
         */
    public static RequestParams getMaterialsParams(int page) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // The type is fixed at "1", matching the one addMaterials uses.
        params.put("type", "1");
        // Concatenating with an empty string turns the page number into text, so page 2 is sent as
        // "2".
        params.put("page", page + "");
        return params;
    }

    /*
    添加相关资料
     */
    public static RequestParams addMaterials(String src) {
        RequestParams params = new RequestParams();
        // memberid here is the stored user id, the same value other methods send as "uid".
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("type", "1");
        params.put("src", src);
        return params;
    }

    /*
    开通服务参数
     */
    public static RequestParams getOpenService() {
        RequestParams params = new RequestParams();
        // Returns parameters with no keys at all.
        return params;
    }

    /*
    获取条约内容参数
     */
    public static RequestParams getContentPage() {
        RequestParams params = new RequestParams();

        // The category id is always "1", so every call returns the same parameters.
        params.put("catid", "1");
        return params;
    }


    /*
        客户列表
     */

    public static RequestParams getCrmListParams(int page, String keysword, String tagids, String activityid) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // Each filter is added only when non-null, so an empty string is still sent as a key; the
        // activity id travels under the "fromid" key.
        if (keysword != null) {
            params.put("keysword", keysword);
        }
        if (tagids != null) {
            params.put("tagids", tagids);
        }
        if (activityid != null) {
            params.put("fromid", activityid);
        }
        // The page is always sent, even when no filters are given.
        params.put("page", page + "");
        return params;
    }

    //添加和修改CRM资料


    public static RequestParams addChangeCrmMessage(String name, String phone, String company, String job, String address, String beizhu, String fromid, List<CommonTagBean> list) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        // All text fields are sent as given, without null checks, unlike ChangeCrmMessage.
        params.put("fullName", name);
        params.put("mobile", phone);
        params.put("companyName", company);
        params.put("job", job);
        params.put("address", address);
        params.put("remark", beizhu);
        // The presence of fromid decides the "from" flag: "1" together with fromid, or "0" with no
        // fromid key.
        if (fromid != null) {
            params.put("fromid", fromid);
            params.put("from", "1");
        } else {
            params.put("from", "0");
        }
        // Each tag adds two keys; with two tags this gives tags[0][gid], tags[0][tagid],
        // tags[1][gid] and tags[1][tagid], while an empty list adds no tag keys. The list must not
        // be null, because size() is called on it.
        for (int i = 0; i < list.size(); i++) {
            params.put("tags[" + i + "][gid]", list.get(i).getGid());
            params.put("tags[" + i + "][tagid]", list.get(i).getTagid());
        }

        return params;
    }


/*
    标签的参数
     */


    public static RequestParams getCrmTagList() {
        RequestParams params = new RequestParams();
        // Sends both the stored user id and the stored uuid.
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        return params;
    }

    //添加标签


    public static RequestParams addTag(String groupName, String color, List<CommonTagBean> list) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("groupName", groupName);
        params.put("color", color);

        // An empty list is sent as a bare "tags" key with an empty value instead of no key.
        if (list.size() == 0) {
            params.put("tags", "");
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Entries whose name equals "" are skipped but keep their index, so the names "a",
                // "", "b" give tags[0]=a and tags[2]=b, leaving a gap.
                if (!"".equals(list.get(i).getTagName())) {
                    params.put("tags[" + i + "]", list.get(i).getTagName());
                }
            }
        }
        return params;
    }

    //修改单一标签


    public static RequestParams changeTags(String gid, String groupName, String color, List<CommonTagBean> list, List<String> addTags, List<String> delTags, List<CommonTagBean> updTags) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("gid", gid);
        params.put("groupName", groupName);
        params.put("color", color);
        // Each of the four lists is sent either as a bare key with an empty value when it is
        // empty, or as indexed keys; unlike addTag, newTags does not skip empty names.
        if (list.size() == 0) {
            params.put("newTags", "");
        } else {
            for (int i = 0; i < list.size(); i++) {
                params.put("newTags[" + i + "]", list.get(i).getTagName());
            }
        }


        // addTags and delTags hold plain strings, so each entry maps directly to one indexed key.
        if (addTags.size() == 0) {
            params.put("addTags", "");
        } else {
            for (int i = 0; i < addTags.size(); i++) {
                params.put("addTags[" + i + "]", addTags.get(i));
            }
        }
        if (delTags.size() == 0) {
            params.put("delTags", "");
        } else {
            for (int i = 0; i < delTags.size(); i++) {
                params.put("delTags[" + i + "]", delTags.get(i));
            }
        }
        if (updTags.size() == 0) {
            params.put("updTags", "");
        } else {
            // Each updated tag sends a pair of keys, its tagid and its new tagName, under the same
            // index.
            for (int i = 0; i < updTags.size(); i++) {
                params.put("updTags[" + i + "][tagid]", updTags.get(i).getTagid());
                params.put("updTags[" + i + "][tagName]", updTags.get(i).getTagName());
            }
        }

        return params;
    }

    //删除单一标签


    public static RequestParams deleteTags(String gid, List<CommonTagBean> list) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("gid", gid);
        // Like addTag, entries whose tagid equals "" are skipped and leave index gaps, and an
        // empty list becomes a bare "tags" key with an empty value.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!"".equals(list.get(i).getTagid())) {
                    params.put("tags[" + i + "]", list.get(i).getTagid());
                }
            }
        } else {
            params.put("tags", "");
        }
        return params;
    }

    /*
        修改crm资料的参数


     */

    public static RequestParams ChangeCrmMessage(String customId, String name, String phone, String company, String job, String address, String beizhu, String fromid, List<CommonTagBean> list) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // customid is always sent, while the fields below are added only when non-null, so the
        // caller can send only the fields that changed.
        params.put("customid", customId);
        if (name != null) {
            params.put("fullName", name);
        }
        if (phone != null) {
            params.put("mobile", phone);
        }
        if (company != null) {
            params.put("companyName", company);
        }
        if (job != null) {
            params.put("job", job);
        }
        if (address != null) {
            params.put("address", address);
        }
        if (beizhu != null) {
            params.put("remark", beizhu);
        }
        // Uses the same fromid rule as addChangeCrmMessage: from "1" with fromid, else from "0".
        if (fromid != null) {
            params.put("fromid", fromid);
            params.put("from", "1");
        } else {
            params.put("from", "0");
        }
        // Tags are flattened as in addChangeCrmMessage; an empty list sends no tag keys, and a
        // null list fails.
        for (int i = 0; i < list.size(); i++) {
            params.put("tags[" + i + "][gid]", list.get(i).getGid());
            params.put("tags[" + i + "][tagid]", list.get(i).getTagid());
        }
        return params;
    }

    /*
    投诉建议
     */
    public static RequestParams getSuggestionParams(String content) {
        RequestParams params = new RequestParams();
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("content", content);
        // Logs the finished parameters through LogUtils.e, so the log shows every key added above.
        LogUtils.e("===========投诉建议参数", params.toString());
        return params;
    }

    /*
    修改密码
     */
    public static RequestParams getChangePasswordParams(String oldPassword, String newPassword) {
        RequestParams params = new RequestParams();
        // Both passwords are sent as given, next to the stored user id.
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        return params;
    }

    /*
    获取我的评价
     */
    public static RequestParams getCommentListParams(String type, String page) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", type);
        // The page arrives as a string here, so it is passed on unchanged.
        params.put("page", page);
        LogUtils.e("===========我的评价参数", params.toString());
        return params;
    }

    /*
    获取我的评价详情
     */
    public static RequestParams getCommentDetailsParams(String cid) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("cid", cid);
        LogUtils.e("===========我的评价详情参数", params.toString());
        return params;
    }

    /*
    删除评论参数
     */
    public static RequestParams getDeleteCommentParams(String cid) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("cid", cid);
        // Logs the parameters after building, the same way the other logging methods below do.
        LogUtils.e("===========删除评论参数", params.toString());
        return params;
    }

    /*
    添加银行卡参数
     */
    public static RequestParams getAddCardParams(String username, String cardNum, String bankId, String branch, String mobile) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("username", username);
        params.put("cardNum", cardNum);
        params.put("bankId", bankId);
        params.put("branch", branch);
        params.put("mobile", mobile);
        // The logged text includes the card number and mobile as built above.
        LogUtils.e("===========添加银行卡参数", params.toString());
        return params;
    }

    /*
    提现参数
     */
    public static RequestParams getCashParams(String bankid, String amount) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("bankid", bankid);
        params.put("amount", amount);
        // The amount is passed through as a string with no checking.
        LogUtils.e("==========提现参数", params.toString());
        return params;
    }

    /*
    订单列表参数
     */
    public static RequestParams getOrderListParams(String orderstatus, String page) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("orderstatus", orderstatus);
        params.put("page", page);
        // The page size is always "10", so callers choose only the status and the page.
        params.put("pagesize", "10");
        LogUtils.e("===========订单列表参数", params.toString());
        return params;
    }

    /*
    订单详情参数
     */
    public static RequestParams getOrderDetailsParams(String oid) {
        RequestParams params = new RequestParams();
        // Only the order id is sent, with no stored identity.
        params.put("oid", oid);
        LogUtils.e("===========订单详情参数", params.toString());
        return params;
    }

    /*
    订单签到列表参数
     */
    public static RequestParams getSignListParams(String oid) {
        RequestParams params = new RequestParams();
        params.put("oid", oid);
        LogUtils.e("===========订单签到列表参数", params.toString());
        return params;
    }

    /*
    订单日期参数
     */
    public static RequestParams getAppointmentDateParams(String oid) {
        RequestParams params = new RequestParams();
        params.put("oid", oid);
        // iscts is always "0".
        params.put("iscts", "0");
        LogUtils.e("===========订单日期参数", params.toString());
        return params;
    }

    /*
     修改订单参数
     */
    public static RequestParams getUpdateOrderParams(String oid, String addressid, String sked, String status, String remark) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("oid", oid);
        // Every argument is sent as given, with no null checks.
        params.put("addressid", addressid);
        params.put("sked", sked);
        params.put("status", status);
        params.put("remark", remark);
        LogUtils.e("===========修改订单参数", params.toString());
        return params;
    }


    /**
     * 获取商圈和岗位信息
     *
     * @param state true代表获取商圈 false代表获取岗位
     */


    public static RequestParams getTradArea(String regionid, boolean state) {
        RequestParams params = new RequestParams();
        // The state flag decides the key: true sends the argument as "regionid", false sends the
        // same value as "industry".
        if (state) {
            params.put("regionid", regionid);
        } else {
            params.put("industry", regionid);
        }
        return params;
    }




    /*
    续单参数
     */

    public static RequestParams getContinueOrderParams(String oid, String appendtime) {
        RequestParams params = new RequestParams();
        params.put("oid", oid);
        // Sends the order id and the appended time, with no stored identity.
        params.put("appendtime", appendtime);
        LogUtils.e("===========续单参数", params.toString());
        return params;
    }

    /*
    删除银行卡参数
     */
    public static RequestParams getDeleteCardParams(String bankid) {
        RequestParams params = new RequestParams();
        // The stored user id goes with the bank id of the card.
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("bankid", bankid);
        LogUtils.e("===========刪除銀行卡參數", params.toString());
        return params;
    }

    /*
    第三方支付参数
     */
    public static RequestParams getThirdPayParams(String oid, String ip, String couponid, String payment, String type) {
        RequestParams params = new RequestParams();
        params.put("oid", oid);
        params.put("ip", ip);
        // All five values are sent as given, including couponid, which may be whatever the caller
        // passes.
        params.put("couponid", couponid);
        params.put("payment", payment);
        params.put("type", type);
        LogUtils.e("===========第三方支付参数", params.toString());
        return params;
    }


    /**
     * 视频贴纸参数分类
     */
    public static RequestParams getVideoStickerParams(String classId, int page) {
        RequestParams params = new RequestParams();
        params.put("classid", classId);
        // String.valueOf turns the page into text, so page 1 is sent as "1".
        params.put("page", String.valueOf(page));
        return params;
    }


    /**
     * 视频贴纸参数参数
     */
    public static RequestParams getVideoStickerClassifyParams(String classid) {
        RequestParams params = new RequestParams();
        // The class id is sent under the "keyid" key, and mtime is always "0".
        params.put("keyid", classid);
        params.put("mtime", "0");
        return params;
    }


    /**
     * 获取推荐视频海报
     */
    public static RequestParams getRecommendVideoPoster(String videoId) {
        RequestParams params = new RequestParams();
        params.put("videoid", videoId);
        return params;
    }


    /**
     * 获取营销活动类型
     */
    public static RequestParams getActivityType() {
        RequestParams params = new RequestParams();
        // Takes no arguments and uses a fixed keyid, so each call returns the same parameters.
        params.put("keyid", "3978");
        return params;
    }


    /**
     * 推推结合获取营销活动类型
     */
    public static RequestParams getSaleType() {
        RequestParams params = new RequestParams();
        // Same shape as getActivityType, but with a different fixed keyid.
        params.put("keyid", "3996");
        return params;
    }


    /**
     * 获取模板列表
     */
    public static RequestParams getActivityTypeList(String classid, int page) {
        RequestParams params = new RequestParams();
        // Sends the stored uuid with the class id and the page.
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("classid", classid);
        params.put("page", page + "");
        return params;
    }


    /**
     * 获取默认内容
     */
    public static RequestParams getDefaultActivitData(String tplid) {
        RequestParams params = new RequestParams();
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // The template id goes with the stored uuid.
        params.put("tplid", tplid);
        return params;
    }


    /**
     * 获取活动详情
     */
    public static RequestParams getActivityManager(String activityid) {
        RequestParams params = new RequestParams();
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // The activity id goes with the stored uuid.
        params.put("activityid", activityid);
        return params;
    }


    /**
     * 上下架和删除活动
     */
    public static RequestParams deleteUpDownActivity(String activityid,String status) {
        RequestParams params = new RequestParams();
        params.put("activityid", activityid);
        // status is optional: when it is null, only activityid and uuid are sent.
        if (status != null)
            params.put("status", status);
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        return params;
    }

    /**
     * 获取活动统计数据
     */
    public static RequestParams getActivityDetails(String activityid) {
        RequestParams params = new RequestParams();
        // Same keys as getActivityManager, added in the opposite order.
        params.put("activityid", activityid);
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        return params;
    }


    /*
    获取默认背景图参数
     */
    public static RequestParams getDefaultBacImage() {
        // Returns parameters with no keys, like getOpenService.
        RequestParams params = new RequestParams();
        return params;
    }

    /**
     * 筛選二次卷
     */
    public static RequestParams screenSecondCode(String videoId) {
        RequestParams params = new RequestParams();
        // The argument is sent under the "evoucherNo" key.
        params.put("evoucherNo",videoId);
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        return params;
    }

    /**
     * 筛选普通码
     */
    public static RequestParams screenCommonCode(String videoId) {
        RequestParams params = new RequestParams();
        // The argument is sent under the "str" key, together with the stored uuid.
        params.put("str", videoId);
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        return params;
    }


}
