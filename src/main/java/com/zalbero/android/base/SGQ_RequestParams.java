/*
 * Builds the form parameter sets that the app's HTTP calls send, each as a new loopj
 * `RequestParams`. Each static method fills its keys from its arguments, and some also add the
 * stored user id or uuid, read from `BaseApplication`'s shared preferences when the method runs.
 * Optional fields are added only when `TextUtils.isEmpty` is false, so the server sees no key at
 * all for them. Integer page values are sent as decimal strings. The class holds no state, so the
 * methods can be called in any order.
 */
package com.zalbero.android.base;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class SGQ_RequestParams {
    //根据ID获取个人信息
    public static RequestParams getUserIdParams() {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        return params;
    }
    /**
     * `classid` and `type` are left out when null or empty, while page, pagesize, uid and platform
     * are always sent. For example, page 3 with pagesize 20 sends "3" and "20", and platform is
     * fixed to "2".
     */
    public static RequestParams getVdieoListDataParams(int page, int pagesize, String classid, String type) {
        RequestParams params = new RequestParams();
        if(!TextUtils.isEmpty(classid)){params.put("classid", classid);}
        if(!TextUtils.isEmpty(type)){params.put("type", type);}
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("platform", "2");
        return params;
    }
    /**
     * The argument is sent under "videoId", together with the uid read at call time.
     */
    public static RequestParams getVideoRecommendParams(String classid){
        RequestParams params = new RequestParams();
        params.put("videoId", classid);
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }
    /**
     * The argument is sent under "newsId", together with the uid read at call time.
     */
    public static RequestParams getArticleRecommendParams(String classid){
        RequestParams params = new RequestParams();
        params.put("newsId", classid);
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }
    /**
     * Sends all four fields with no emptiness check, with platform fixed to "2" as in the video
     * list call.
     */
    public static RequestParams  getPosterListDataParams(String tagId, int page,String scene){
        RequestParams params = new RequestParams();
        params.put("tagid",tagId);
        params.put("page",String.valueOf(page));
        params.put("platform","2");
        params.put("scene", scene);
        return params;
    }


    /**
     * Sends classid and the page as a string, with no user fields.
     */
    public static RequestParams  getMarkerListDataParams(String classid, int page){
        RequestParams params = new RequestParams();
        params.put("classid",classid);
        params.put("page",String.valueOf(page));
        return params;
    }

    public static RequestParams  getPosterVideoListDataParams(String scene, String classid, int page){
        RequestParams params = new RequestParams();
        params.put("scene",scene);
        // The page number is converted to text, so page 1 becomes "1".
        params.put("page",String.valueOf(page));
        params.put("size", String.valueOf(classid));
        return params;
    }
    //传入"1"时发送status=0，否则发送status=1
    public static RequestParams getCollectParams(String did, String type, String status) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("did", did);
        params.put("type",type);
        if ("1".equals(status)) {
            // `0 + ""` builds the string "0".
            params.put("status", 0 + "");
        } else {
            params.put("status", 1 + "");
        }
        return params;
    }


    /**
     * Passes `keyid` and `mtime` through unchanged, with no user fields.
     */
    public static RequestParams getTitleParams(String keyid, String mtime){
        RequestParams params = new RequestParams();
        params.put("keyid", keyid);
        params.put("mtime", mtime);
        return params;
    }

    /**
     * Sends the page as a string, together with the stored uid.
     */
    public static RequestParams getDuanZiParams(int mPage){
        RequestParams params = new RequestParams();
        params.put("page",String.valueOf(mPage));
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }
    /**
     * The stored user id is sent as memberid and the stored uuid as uuid, and waytype is fixed to
     * "1".
     */
    public static RequestParams getBindParams(String mobile, String smsCode, String depositbank, String number) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("waytype", "1");
        params.put("depositbank", "");
        params.put("accountName", depositbank);
        params.put("number",number);
        return params;
    }


    //第三方登录接口
    public static RequestParams getThirdLoginParams(String token, String keyValue, String mode) {
        RequestParams params = new RequestParams();
        params.put("t", token);
        params.put(mode, keyValue);
        return params;
    }


    /**
     * Sends only the argument under "mobile", without the "t" field that `getSendCodeParams` adds.
     */
    public static RequestParams getfirstSendCodeParams(String unionid) {
        RequestParams params = new RequestParams();
        params.put("mobile", unionid);
        return params;
    }

    //获取验证码
    public static RequestParams getSendCodeParams(String unionid, String t) {
        RequestParams params = new RequestParams();
        params.put("t", t);
        params.put("mobile", unionid);
        return params;
    }

    //注册接口
    public static RequestParams getRegisterParams(String username, String userword, String userphone, String uModelid,
                                                  String pfMode, String pfUid, String pfNickName, String pfAvatar) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", userword);
        params.put("mobile", userphone);
        params.put("uModelid", uModelid);
        if (!TextUtils.isEmpty(pfMode) && !TextUtils.isEmpty(pfUid)) {
            params.put(pfMode, pfUid);
            params.put("WXnickname", pfNickName);
            params.put("WXavatar", pfAvatar);
        }
        return params;
    }

    //根据手机号重置登录密码
    public static RequestParams getFindPwdParams(String userword, String userphone) {
        RequestParams params = new RequestParams();
        params.put("mobile", userphone);
        params.put("password", userword);
        return params;
    }

    //根据旧密码重置新密码
    public static RequestParams getChangePwdParams(String oldPassword, String newPassword) {
        RequestParams params = new RequestParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    //上传文件
    public static RequestParams getFileUploadParams(File file, String type) {
        RequestParams params = new RequestParams();
        try {
            params.put("imgFile", file);
            params.put("mode", type);
            params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    //微信绑定接口

    public static RequestParams BangdingWxParams(String nikename, String avatar, String openid, String unionid, String sex) {
        RequestParams params = new RequestParams();
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        if (!TextUtils.isEmpty(nikename)) {
            params.put("wxnickname",nikename);
        }
        if (!TextUtils.isEmpty(avatar)){
            params.put("wxavatar",avatar);
        }
        if (!TextUtils.isEmpty(sex)){
            params.put("sex",sex);
        }
        params.put("wxUid",openid);
        params.put("wxunionid",unionid);
        return params;
    }

    //背景音乐列表
    public static RequestParams getMusicListParams(String classid, String page) {
        RequestParams params = new RequestParams();
        params.put("classid", classid);
        params.put("page",page);

        return params;
    }

    /**
     * Sends the stored uid together with the caller's type.
     */
    public static RequestParams getArticleH5Params(String type) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", type);
        return params;
    }

    /**
     * Each of the three filters is added only when non-empty, so three empty arguments give params
     * with no fields.
     */
    public static RequestParams getSpecialTopic(String type, String recommend, String istop) {
        RequestParams params = new RequestParams();
       if(!TextUtils.isEmpty(type)){
           params.put("type",type);
       }
        if(!TextUtils.isEmpty(recommend)){
            params.put("recommend",recommend);
        }
        if(!TextUtils.isEmpty(istop)){
            params.put("istop",istop);
        }
        return params;
    }

    /**
     * `type` and `dataids` are each sent only when non-empty.
     */
    public static RequestParams specialTopicDetail(String type, String dataids) {
        RequestParams params = new RequestParams();
        if(!TextUtils.isEmpty(type)){
            params.put("type",type);
        }
        if(!TextUtils.isEmpty(dataids)){
            params.put("dataids",dataids);
        }
        return params;
    }

    //手机号和密码登录
    public static RequestParams getLoginParams(String userphone, String userword) {
        RequestParams params = new RequestParams();
        params.put("t", "password");
        params.put("mobile", userphone);
        params.put("password", userword);
        return params;
    }
    /**
     * Sends the stored uuid together with the page and status strings, unchecked.
     */
    public static RequestParams getMyActivitiesList(String page, String status) {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("page",page);
        params.put("status",status);
        return params;
    }


    /**
     * The argument is sent under "activityid".
     */
    public static RequestParams getMyActivitiesDetails(String classid) {
        RequestParams params = new RequestParams();
        params.put("activityid",classid);
        return params;
    }
    /**
     * Page is always sent, while classid and keyword are added only when non-empty.
     */
    public static RequestParams gettextLibrarylist(String classid,String page,String keyword) {
        RequestParams params = new RequestParams();
        if(!TextUtils.isEmpty(classid)){params.put("classid",classid);}
        params.put("page",page);
        if(!TextUtils.isEmpty(keyword)){params.put("keyword",keyword);}
        return params;
    }


    /**
     * Both stored identifiers are sent, the user id as memberid and the uuid as uuid, along with
     * the img string.
     */
    public static RequestParams savemyPoseter(String img) {
        RequestParams params = new RequestParams();
        params.put("memberid",BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("img",img);

        return params;
    }
}
