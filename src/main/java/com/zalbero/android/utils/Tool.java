/*
 * Decides from a ShareSDK platform's name whether user info can be fetched from it. A null
 * platform gives false.
 */
package com.zalbero.android.utils;

import cn.sharesdk.framework.Platform;

public class Tool {
  public static boolean canGetUserInfo(Platform plat) {
    if (plat != null) {
      String platform = plat.getName();
      // For Wechat the answer depends on whether the platform reports a valid client.
      if ("Wechat".equals(platform)) {
        // 微信分享时，只有微信客户端时才能获取用户信息
        return plat.isClientValid();
      } else if ("WechatMoments".equals(platform) || "WechatFavorite".equals(platform)
          || "ShortMessage".equals(platform) || "Email".equals(platform)
          || "Pinterest".equals(platform) || "Yixin".equals(platform)
          || "YixinMoments".equals(platform) || "Line".equals(platform)
          || "Bluetooth".equals(platform) || "WhatsApp".equals(platform)
          || "Pocket".equals(platform) || "BaiduTieba".equals(platform)
          || "Laiwang".equals(platform) || "LaiwangMoments".equals(platform)
          || "Alipay".equals(platform)) {
        // 微信朋友圈，微信收藏，短信，邮箱，Pinterest，易信，易信朋友圈，LINE，
        // 手机蓝牙，WhatsApp，Pocket，百度贴吧，来往，来往动态，支付宝不支持获取用户信息
        return false;
      } else {
        // Any name not listed here, including unknown ones, counts as able to give user info.
        return true;
      }
    } else {
      return false;
    }
  }
}
