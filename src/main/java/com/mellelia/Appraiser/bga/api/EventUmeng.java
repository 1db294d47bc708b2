/*
 * Holds string constants that name user-interaction events, grouped by screen area: login and
 * registration, bottom-tab switches, picture details and chat, the following feed, the 6_6_6
 * section, appraisal pages and error reports. Each value is a lowercase, underscore-separated
 * string whose prefix usually repeats its group. Code refers to the constants by name, but the
 * string itself is the event identifier.
 */
package com.mellelia.Appraiser.bga.api;

public class EventUmeng
{
    // 登录注册
    public static final String  LOGIN_SHOW          = "login_show";                // 显示登录
    /**
     * Login and registration each have a show and a cancel event, while LOGINED and LOGOUT below
     * record how a session ends up.
     */
    public static final String  LOGIN_CANCEL        = "login_cancel";       // 取消登录

    public static final String  REGISTRY_SHOW       = "registry_show";       // 显示注册
    public static final String  REGISTRY_CANCEL     = "registry_cancel";       // 取消注册

    public static final String  LOGINED        = "logined";       // 登录成功
    public static final String  LOGOUT         = "logout";       // 登出

    // 底部栏切换
    public static final String  SHOWTAB_FOLLOWING   = "showtab_following";
    public static final String  SHOWTAB_DISCOVER    = "showtab_discover";
    public static final String  SHOWTAB_MAIL        = "showtab_mail";
    public static final String  SHOWTAB_ME          = "showtab_me";                 // 显示我
    public static final String  SHOWTAB_GIRL        = "showtab_girl";
    /**
     * The value uses the digits 6666, the same prefix SIX_DETAILS carries, instead of the word in
     * the constant's name.
     */
    public static final String  SHOWTAB_SIXSIX      = "showtab_6666";                // 显示6_6_6

    // 所有图片
    public static final String  ALL_DETAILS         = "all_details";                    // 图片详情
    public static final String  ALL_START_TALK      = "all_start_talk";                 // 详情区点进对话
    public static final String  ALL_TAKE_PHOTO      = "all_take_photo";                 // 拍照

    public static final String  ALL_TALK_SENT       = "all_talk_sent";                  // 发送对话


    // 我的关注
    public static final String  FOLLOWING_REFRESH   = "following_refresh";      // 刷新
    public static final String  FOLLOWING_EYE       = "following_eye";          // 眼睛点击
    public static final String  FOLLOWING_DETAILS   = "following_details";      // 图片详情
    public static final String  FOLLOWING_START_TALK = "following_start_talk";  // 详情区点进对话
    public static final String  FOLLOWING_SHARE_SHOW = "following_share_show";  // 显示分享
    public static final String  FOLLOWING_TAKE_PHOTO = "following_take_photo";  // 拍照
    /**
     * The name says TAKE but the value is following_talk_sent, which pairs it with ALL_TALK_SENT
     * and not with the photo events.
     */
    public static final String  FOLLOWING_TAKE_SENT  = "following_talk_sent";   // 发送对话


    // 6_6_6
    public static final String  SIX_DETAILS          = "6666_details";          // 图片详情

    // 鉴宝
    public static final String JIANBAO_BANNER_CLICK = "jianbao_banner_click";   // 广告或者banner点击
    /**
     * Values in this group repeat the constant names in lowercase, spelling included, so a value
     * can be found by lowercasing its name.
     */
    public static final String JIANBAO_IDENTIFY = "jianbao_identify";         // 鉴定
    public static final String JIANBAO_TOOLS = "jianbao_tools";                 // 社区工具
    public static final String JIANBAO_SHARE = "jianbao_share";                 // 分享
    public static final String JIANBAO_ATTEST_PERSIONAL = "jianbao_attest_persional";   // 个人鉴定师
    public static final String JIANBAO_ATTEST_AGENCY = "jianbao_attest_agency";         // 机构鉴定师
    public static final String JIANBAO_ARTICLE = "jianbao_article";                     // 鉴宝文章

    // 鉴宝详情
    public static final String JIANBAO_IDENTIFY_FOR_OTHER = "jianbao_identify_for_other"; // 为他人付费鉴定
    public static final String JIANBAO_COMMENT_FOR_OTHER = "jianbao_comment_for_other";                 // 为他人鉴定评论

    // 异常上报
    public static final String ERR_TAKE_PHOTO_FAILED = "err_take_photo_failed";                 // 拍照失败
}
