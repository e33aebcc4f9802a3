/*
 * Holds the app's compile-time configuration: build flags, the absolute hosts for the API, images
 * and sharing, and a long set of relative endpoint paths that other code appends to a base URL.
 * Nearly every member is a public static final String constant, so Java copies its value into each
 * caller when that caller is compiled, and changing one means recompiling those callers. The only
 * computed values are the local APK path, built once when the class loads, and
 * getCompleteImageUrl, which puts the picture host in front of an image path. Nothing here holds
 * mutable state, and no call order is needed.
 */
package com.zalbero.android.base;

import android.os.Environment;

/**
 * @describe：接口URL地址等
 */
public class BaseContent {
    /**
     * A non-static inner class used only as a namespace. Java allows it static members here
     * because each one is a compile-time constant, so they are read as BaseContent.Constants.NAME
     * without an instance of either class.
     */
    public class Constants {
        /**
         * These booleans are constants, so their values are copied into every class that tests
         * them, and an if on a false one can be dropped entirely at compile time; changing a flag
         * means rebuilding all of its readers.
         */
        public static final boolean IS_OFFICIAL = true;// true生产环境,false 开发环境
        public static final boolean DEFAULT_TOAST = true;
        public final static boolean DEBUGLEVEL = true;
        public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    }

    // 手机内存地址
    public static final String updateUrl = Environment.getExternalStorageDirectory()
            + "/Android/data/" + "com.beifanghudong.baoliyoujia.activity" + "/files/" + "banxiangmuying" + "/baoliyoujia.apk";

    /**
     * Ends with a slash, while the relative paths below have no leading slash, so plain
     * concatenation such as mBaseUrl + GO_LOGIN gives exactly one separator between the host and
     * api.php.
     */
    public static final String mBaseUrl = "https://api.backend.example/";

    /**
     * Same value as getPicturesBaseUrl and has no trailing slash, so any path appended to it has
     * to begin with its own slash.
     */
    public static final String mBaseImageUrl = "https://oss.backend.example/static";

    //分享接口
    public static final String mShareUrl = "https://share.backend.example";

    //斜杠传输图片前缀
    public static final String getPicturesBaseUrl = ("https://oss.backend.example/static");

    //拼接图片地址
    public static String getCompleteImageUrl(String url) {
        // Joins the two strings with no separator. For url "/a/b.jpg" the result is
        // getPicturesBaseUrl + "/a/b.jpg", while "a/b.jpg" would run straight into the last path
        // segment. A null url is not rejected: by Java string concatenation it yields the base
        // followed by the text "null".
        return getPicturesBaseUrl + url;
    }

    /**
     * Unlike the entries around it, this is a complete URL with its own host, script and query, so
     * it needs no base prefix.
     */
    public static final String ceshiListUrl = "http://www.shop-demo.example/api/index.php?act=shop&op=showslide";

    /**
     * 获取APP版本信息
     */
    public static final String Check_Version = "api.php?m=publics.checkVersion";
    /**
     * Each relative path already contains '?' and an m parameter, so any extra parameter must be
     * added with '&'. A second '?' would become part of the m value.
     */
    public static final String GET_APP_STATIC_CONTENT = "api.php?m=publics.getContentPage";
    public static final String GO_HTML5 = "api.php?m=h5";

    /**
     * 登录页
     */
    public static final String GO_LOGIN = "api.php?m=login";
    public static final String GET_VALIDATECODE = "api.php?m=login.send_pcode";
    public static final String GO_REGISTER = "api.php?m=login.register";
    public static final String GO_FORGET_PASSWORD = "api.php?m=user.findPassword";

    /**
     * 用户中心
     */
    public static final String Collect = "api.php?m=user.collect";
    public static final String GO_COLLECT = "api.php?m=my.commentCollect";
    public static final String GO_FOCUS_ARTIST = "api.php?m=home.actorFocus";
    public static final String GO_SUGESSTION = "api.php?m=publics.feedback";
    public static final String GO_UPDATE_PASSWORD = "api.php?m=my.updatePassword";
    // 红包链接
    public static final String RedBao_List = "index.php?m=h5/redpacketPartner.options";
    /**
     * The red-packet paths start with index.php and carry a slash inside the m value, unlike the
     * api.php entries, so they address a different script under the same base.
     */
    public static final String SaveConfig = "index.php?m=h5/redpacketPartner.saveConfig";
    public static final String Url_Redpacket = "index.php?m=h5/redpacketPartner.wechatPrepay";
    public static final String Url_SaveRed = "index.php?m=h5/redpacketPartner.saveRedpacketConfig";
    public static final String Url_Redpacket_Rback = "index.php?m=h5/redpacketPartner.wxpayNotify";
    // 授权第三方
    public static final String BangDingWx = "api.php?m=user.bindWxInfo";
    public static final String Music_List = "api.php?m=get.audioList";
    //文章列表
    public static final String GET_NEWSLIST = "api.php?m=get.articleList";
    //文章H5
    public static final String ArticleH5 = "api.php?m=link.marketing";
    // 段子列表
    public static final String GET_DUANZILIST = "api.php?m=get.contentList";
    /**
     * Both are absolute and end in a slash, so a page name is appended directly. They differ in
     * host and in the final directory name, so the two are not interchangeable.
     */
    public static final String Url_Info_H5 = "https://api.backend.example/statics/MX_mobile1/";
    public static final String Url_New_H5 = "https://backend.example/statics/MX_mobile/";

    //视频详情中更多视频推荐
    public static final String Video_detail_tuijian = "";
    public static final String Video_List = "api.php?m=video.videoList";
    public static final String Video_Recommend = "api.php?m=get.videoRecommend";
    public static final String Video_Detail = "api.php?m=get.videoDetail";//详细信息
    /**
     * Stops at a trailing underscore with no id or extension, so it is only the prefix of a file
     * path, not a complete location.
     */
    public static final String Video_Zip = "var/marketingVideo/marketingVideo_";
    //用户信息
    public static final String Get_Member = "api.php?m=user.getPersonalInfo";
    public static final String Update_Member = "api.php?m=user.updatePersonalInfo";
    //更新密码
    public static final String Update_Password = "api.php?m=user.updatePassword";
    //获取海报列表
    public static final String Poster_List = "api.php?m=poster.posterList";
    public static final String Poster_Video_List = "api.php?m=poster.videoPosterList";
    /**
     * The literal text "(id)" is a marker, not a format specifier, so String.format leaves it
     * unchanged. It has to be replaced by text substitution before the path can be used.
     */
    public static final String Poster_PostQrCode_Zip = "var/posterQrCode/posterQrCode_(id).zip";
    public static final String Poster_PostWaterMark_Zip = "var/posterWaterMark/posterWaterMark_(id).zip";
    public static final String Poster_QrCode = "api.php?m=poster.posterQrCode";
    public static final String Poster_Sticker = "api.php?m=poster.posterSticker";
    public static final String Poster_WaterMark = "api.php?m=poster.posterWaterMark";
    public static final String Poster_Tags = "api.php?m=poster.posterTags";
    public static final String Poster_Tags_Zip = "var/posterTags/posterTags_(id).zip";
    /**
     * The three upload constants point at one script and differ only in the mode value: 1, 2 or 3.
     */
    public static final String Upload_Api = "kindeditor/php/uploadApi.php?mode=1";
    public static final String UploadSucai = "kindeditor/php/uploadApi.php?mode=2";
    public static final String Upload_Touxiang = "kindeditor/php/uploadApi.php?mode=3";
    public static final String Poster_Linkage = "api.php?m=linkage.all";
    public static final String SucaiData = "api.php?m=get.materialLibrary";

    //---------------------------------------------视频海报接口-----------------------------------

    public static final String H5_List = "api.php?m=get.htmlList";
    public static final String Url_Video_List = "api.php?m=marketingItems.getList";
    public static final String VideoPoster_List = "api.php?m=video.videoPosterList";
    public static final String VideoSticker = "api.php?m=video.videoSticker";

    public static final String thirdBoundState = "api.php?m=user.bindStatus";
    public static final String changeCompanyInfo = "api.php?m=user.updateCompanyInfo";// 修改公司资料
    public static final String getTurnAd = "api.php?m=data.ad";//获取广告
    public static final String getDefaultBacImage = "api.php?m=get.thumbs";//获取默认背景图
    public static final String getUnreadMsgNum = "api.php?m=get.unreadMsgNum";//获取消息条数
    public static final String getTradArea = "api.php?m=get.getTradArea";
    public static final String getJobMessgae = "api.php?m=get.getPostsByIndustry";
    public static final String Msg_List = "api.php?m=get.msgList";//消息列表
    public static final String isReadMessage = "api.php?m=user.readMsg";
    public static final String myMakePostor = "api.php?m=user.myPosters";
    public static final String getVipLimitDate = "api.php?m=user.getVipdate";

    /**
     * Ends with "&id=", so an id is concatenated straight onto the end; for example, gethelperData
     * + "7" gives "api.php?m=get.helpimgs&id=7".
     */
    public static final String gethelperData = "api.php?m=get.helpimgs&id=";
    //提现相关
    public static final String getMaterials = "api.php?m=user.getMaterials";//素材列表列表
    public static final String addMaterials = "api.php?m=user.addMaterials";//上传素材
    public static final String getMoneyType = "api.php?m=user.getWithdrawWay";//获取提现方式，银行也好，支付宝也好
    public static final String addMoneyType = "api.php?m=user.addWithdrawWay";//添加提现方式
    public static final String balanceWithdraw = "api.php?m=account.balanceWithdraw";//提现
    public static final String wxpayToAccount = "api.php?m=account.wxpayToAccount";//微信提现
    public static final String getToken = "api.php?m=get.uToken";//获取token
    //获取充值订单号
    public static final String creatChargeOrder = "api.php?m=account.balanceRecharge";
    public static final String getVipPrepareOrder = "api.php?m=vip.vipRechargePrepay";
    public static final String creatVipOrder = "api.php?m=vip.vipRecharge";
    public static final String openVipSecvice = "api.php?m=vip.getOpenService";
    public static final String getPrepareOrder = "api.php?m=account.balanceRechargePrepay";
    public static final String getCompanyInfo = "api.php?m=user.getCompanyInfo";
    public static final String getWallMoney = "api.php?m=user.getBalance";
    //专题列表
    public static final String specialTopic = "api.php?m=get.specialTopic";
    //专题详情
    public static final String specialTopicDetail = "api.php?m=get.specialTopicDetail";
    //用户财富
    public static final String GetIncomeDetail = "api.php?m=user.getBalanceDetail";
    public static final String GetCity_ID = "api.php?m=get.getCityID";
    /**
     * Same value as getJobMessgae, so both names resolve to one endpoint.
     */
    public static final String GetPostsByindustry = "api.php?m=get.getPostsByIndustry";
    public static final String News_Recommend = "api.php?m=get.newsRecommend";
    public static final String Font_List = "api.php?m=poster.fontList";

    public static final String recommendsticker = "api.php?m=poster.recommendSticker";//获取推荐贴纸
    public static final String similarStickers = "api.php?m=poster.similarStickers";//获取相似贴纸
    public static final String recommendMasterimg = "api.php?m=poster.recommendMasterimg";//个人特色模板
    public static final String saveMemberPoster = "api.php?m=poster.saveMemberPoster";//保存用户海报
    /**
     * An absolute URL ending in a slash, unlike the relative poster paths, so a file name goes
     * directly after it without mBaseUrl.
     */
    public static final String posterBaseDownloadUrl = "https://oss.backend.example/poster/A/";//海报下载地址
    public static final String getposterText = "api.php?m=poster.posterText";//词库
    /**
     * Identical to VideoSticker above. Editing one without the other would make the two names
     * point at different endpoints.
     */
    public static final String VideoPoster_Sticker = "api.php?m=video.videoSticker";

    public static final String RecommendVideoPoster = "api.php?m=video.recommendVideoPoster";

    /**
     * 客户管理（CRM）接口
     */
    public static final String getAllCrmTag = "api.php?m=crm.getTagsData";
    public static final String changeCrmTag = "api.php?m=crm.saveTagGroup";
    public static final String delectCrmTag = "api.php?m=crm.delTagGroup";
    public static final String addCrmTag = "api.php?m=crm.addTagGroup";
    public static final String getCrmist = "api.php?m=crm.getCustom";
    public static final String changeCrmMessage = "api.php?m=crm.updCustom";
    public static final String addCrmMessage = "api.php?m=crm.addCustom";
    public static final String screenCommonCode = "api.php?m=scan";
    public static final String changeTeamerMessage = "";

    public static final String creatTeam = ""; //创建团队
    public static final String setCurrentTeam = "";//设置当前团队
    public static final String checkTeam = "";//查询是否有团队
    public static final String getTeamListActivity = "";//活动自带查询是否有团队并返回团队id;
    public static final String quitTeam = "";//退出团队

    /**
     * 活动相关接口
     */

    public static final String activitygetList = "api.php?m=activity.getList";
    public static final String editActivity = "api.php?m=activity.editInfo";
    public static final String screenErweima = "api.php?m=activity.evoucherValidate";
    public static final String activitygetdetails = "api.php?m=activity.detail";
    public static final String updownActivity = "api.php?m=activity.updateStatus";//更新活动状态
    public static final String getActivityManagerDetails = "api.php?m=activity.manage";
    public static final String activitypublish = "api.php?m=activity.publish";
    public static final String deleteActivity = "api.php?m=activity.delete";
    public static final String getDefaulActivityData = "api.php?m=activity.getTplData";
    public static final String getFormtypeActivity = "api.php?m=activity.getTpls";
    /**
     * 业务名片的业务标签接口
     */
    public static final String addServiceTags = "api.php?m=businesscard.addServiceGroup";
    public static final String changeServiceTags = "api.php?m=businesscard.saveServiceGroup";
    public static final String deleteServiceTags = "api.php?m=businesscard.delServiceGroup";
    public static final String getsysservice = "api.php?m=businesscard.services";

    /*****************************商务名片接口************************************/
    public static final String getbusinesscardDetails = "api.php?m=businesscard.detail";
    /**
     * getbusinesscardDetails and getcardShareInfo hold the same path. getCardshareInfo differs
     * from getcardShareInfo only in capitalisation but adds getway=shareInfo, so the case of the
     * name decides which request is sent.
     */
    public static final String getcardShareInfo = "api.php?m=businesscard.detail";
    public static final String getCardshareInfo = "api.php?m=businesscard.detail&getway=shareInfo";
    public static final String addEnterpriseCard = "api.php?m=businesscard.publish";
    public static final String editCardurl = "api.php?m=businesscard.editInfo";
    public static final String businesscardPreView = "api.php?m=businesscard.saveCache";

}
