/*
 * Names the web pages the app opens, each built as a fixed path appended to EnvConfig.ocUrl and
 * kept whole in the url field. All the strings are built once, when the enum class first
 * initializes, so EnvConfig.ocUrl must already hold the right base by then, and later changes to
 * it are not seen. Some paths use a hash route and some carry a query string; ANIME_CLASS ends
 * with an empty tabIndex= parameter. WebJsBridge compares nextUrl against BUY_COURSE with contains
 * when a page closes.
 */
package com.normerex.cat_practice.module.webview;

import app.startup.EnvConfig;

public enum WebViewRoute {

    PLAYBILLS(EnvConfig.ocUrl + "/#/playbills"),
    PAGE_INDEX(EnvConfig.ocUrl + "/#/pageindex"),
    DAILY(EnvConfig.ocUrl + "/aiTraining/daily"),
    ORDER(EnvConfig.ocUrl + "/aiTraining/package/order"),
    COUPON(EnvConfig.ocUrl + "/aiTraining/package/coupon"),
    MALL(EnvConfig.ocUrl + "/aiTraining/mall"),
    LIST(EnvConfig.ocUrl + "/aiTraining/package/list"),
    MANUAL(EnvConfig.ocUrl + "/aiTraining/manual"),
    DETAIL(EnvConfig.ocUrl + "/aiTraining/package/detail"),
    TASKS(EnvConfig.ocUrl + "/aiTraining/mall/tasks"),
    USER_PROTOCOL(EnvConfig.ocUrl + "/aiTraining/manual/user-protocol"),
    PRIVACY_PROTOCOL(EnvConfig.ocUrl + "/aiTraining/manual/privacy-protocol"),
    PRIVACY_CENTER_PROTOCOL(EnvConfig.ocUrl + "/aiTraining/manual/userPrivacyProtocol"),
    CHILDREN_PROTOCOL(EnvConfig.ocUrl + "/aiTraining/manual/childrenPrivacy"),
    ADD_TEACHER(EnvConfig.ocUrl + "/aiTraining/addteacher"),
    MELODY(EnvConfig.ocUrl + "/aiTraining/melody"),
    // 乐谱试听
    MELODY_PREVIEW(EnvConfig.ocUrl + "/aiTraining/melody/preview"),
    /**
     * Differs from PAGE_INDEX only in the letter case of pageIndex, so the two URLs are different
     * strings.
     */
    MONTH_HAS_GIFT(EnvConfig.ocUrl + "/#/pageIndex"),
    // 有抽奖活动
    GET_HAS_PRIZE(EnvConfig.ocUrl + "/aiActivity/prizeActivity"),
    // 购买课程
    BUY_COURSE(EnvConfig.ocUrl + "/aiTraining/package/boutique"),
    // 去结算
    SETTLEMENT(EnvConfig.ocUrl + "/#/payment?source=46"),
    // 实名认证
    USER_AUTH(EnvConfig.ocUrl + "/aiTraining/realname?platform=xiaoma&from=app"),
    // 购买会员
    BUY_MEMBER(EnvConfig.ocUrl + "/#/payment"),
    // 作业列表
    EXAM_LIST(EnvConfig.ocUrl + "/aiTraining/work/list"),
    // 动画课文
    ANIME_CLASS(EnvConfig.ocUrl + "/aiTraining/musicLiteracy/animeClass?tabIndex="),
    // 听音识乐
    SOUND_BASED(EnvConfig.ocUrl + "/aiTraining/musicLiteracy/soundBased"),
    // 精品课
    BOUTIQUE_CLASS(EnvConfig.ocUrl + "/aiTraining/musicLiteracy/boutiqueClass"),
    // 关于我们
    NEW_ABOUT_US(EnvConfig.ocUrl + "/aiTraining/manual/new-about-us"),
    // 使用帮助
    HOW_TO_USE(EnvConfig.ocUrl + "/aiTraining/manual/1/classroom?source=app_home"),
    // 常见问题
    COMMON_PROBLEM(EnvConfig.ocUrl + "/aiTraining/manual/common-problem"),
    // 活动
    ACTIVITY_REFERAL(EnvConfig.ocUrl + "/aiTraining/activity/referal"),
    /**
     * The semicolon closes the constant list before the field and the constructor.
     */
    ;

    /**
     * Full address: base URL plus the route's path.
     */
    public String url;

    WebViewRoute(String url) {
        this.url = url;
    }
}
