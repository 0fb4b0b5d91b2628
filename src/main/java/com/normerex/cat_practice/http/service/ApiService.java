/*
 * Declares the HTTP calls the app makes as a Retrofit service interface, where each method
 * describes exactly one request. Every method but one is a POST to a path relative to the base URL
 * of the Retrofit instance that builds the implementation. Each such POST sends either no body or
 * one object, usually a String-keyed map and in two cases a bean, through the registered
 * converter. Each returns an RxJava Observable of a BaseResponse envelope, whose type argument
 * names the payload bean the reply is decoded into. The single GET method instead takes a complete
 * URL at call time and returns the undecoded body. The interface holds no state of its own, so
 * this code imposes no order on the calls.
 */
package com.normerex.cat_practice.http.service;

import com.dorrirel.bean.LastPracticingBean;
import com.normerex.cat_practice.bean.AdBean;
import com.normerex.cat_practice.bean.AnimationCourseBean;
import com.normerex.cat_practice.bean.AssistantBean;
import com.normerex.cat_practice.bean.BindInfoBean;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.BookResp;
import com.normerex.cat_practice.bean.CallStatusBean;
import com.normerex.cat_practice.bean.CategoryInfo;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.bean.ComboBean;
import com.normerex.cat_practice.bean.CosTokenBean;
import com.normerex.cat_practice.bean.CountryCodeResp;
import com.normerex.cat_practice.bean.CourseBean;
import com.normerex.cat_practice.bean.CourseProgressInfoBean;
import com.normerex.cat_practice.bean.DownloadInfo;
import com.normerex.cat_practice.bean.ExamGradeResult;
import com.normerex.cat_practice.bean.ExamResultBean;
import com.normerex.cat_practice.bean.ExamRulesBean;
import com.normerex.cat_practice.bean.ExchangeInfo;
import com.normerex.cat_practice.bean.FeedBackQTBean;
import com.normerex.cat_practice.bean.H5ResBean;
import com.normerex.cat_practice.bean.HomeBean;
import com.normerex.cat_practice.bean.HomeFavoriteResp;
import com.normerex.cat_practice.bean.HomeTeachingBean;
import com.normerex.cat_practice.bean.HwOrderBean;
import com.normerex.cat_practice.bean.IndexInfo;
import com.normerex.cat_practice.bean.InternetCheckResourceBean;
import com.normerex.cat_practice.bean.KeySignatureBean;
import com.normerex.cat_practice.bean.LightDetectionBean;
import com.normerex.cat_practice.bean.LoginBean;
import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.bean.MedalAlertBean;
import com.normerex.cat_practice.bean.MedalBean;
import com.normerex.cat_practice.bean.MockBean;
import com.normerex.cat_practice.bean.MockResultBean;
import com.normerex.cat_practice.bean.ModelInfoBean;
import com.normerex.cat_practice.bean.ModelReportBean;
import com.normerex.cat_practice.bean.MusicBaseCourseCategoryBean;
import com.normerex.cat_practice.bean.MusicBaseCourseInfoBean;
import com.normerex.cat_practice.bean.MusicBaseEntryBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.MusicDetailBean;
import com.normerex.cat_practice.bean.MusicInBook;
import com.normerex.cat_practice.bean.MusicResp;
import com.normerex.cat_practice.bean.MusicSharePopupBean;
import com.normerex.cat_practice.bean.MusicVideoBean;
import com.normerex.cat_practice.bean.MyComboInfo;
import com.normerex.cat_practice.bean.MyWeeklyBean;
import com.normerex.cat_practice.bean.OrgUserBean;
import com.normerex.cat_practice.bean.PianistBean;
import com.normerex.cat_practice.bean.PianistDetailBean;
import com.normerex.cat_practice.bean.PianoThresholdBean;
import com.normerex.cat_practice.bean.PlayBean;
import com.normerex.cat_practice.bean.PracticeHomeBean;
import com.normerex.cat_practice.bean.ProtocolBean;
import com.normerex.cat_practice.bean.QiNiuTokenBean;
import com.normerex.cat_practice.bean.QrCodeInfoBean;
import com.normerex.cat_practice.bean.RankPeriodBean;
import com.normerex.cat_practice.bean.RankStatusBean;
import com.normerex.cat_practice.bean.ReadStatusBean;
import com.normerex.cat_practice.bean.RecentBookBean;
import com.normerex.cat_practice.bean.SearchBean;
import com.normerex.cat_practice.bean.SearchMusicByPhotoBean;
import com.normerex.cat_practice.bean.SearchRecordBean;
import com.normerex.cat_practice.bean.SearchResp;
import com.normerex.cat_practice.bean.SeasonRankResp;
import com.normerex.cat_practice.bean.SeriesBean;
import com.normerex.cat_practice.bean.SettingDetectBean;
import com.normerex.cat_practice.bean.TaskBean;
import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.bean.TaskReward;
import com.normerex.cat_practice.bean.TopicBean;
import com.normerex.cat_practice.bean.TopicResp;
import com.normerex.cat_practice.bean.UserAuthBean;
import com.normerex.cat_practice.bean.UserBaseInfo;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.bean.UserCenterBannerBean;
import com.normerex.cat_practice.bean.UserGradeInfo;
import com.normerex.cat_practice.bean.UserStatus;
import com.normerex.cat_practice.bean.VersionBean;
import com.normerex.cat_practice.bean.WeekLabeBean;
import com.normerex.cat_practice.bean.WorkBean;
import com.normerex.cat_practice.bean.WorkDetailBean;
import com.normerex.cat_practice.bean.ZhengOffsetBean;
import com.normerex.cat_practice.http.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

	@POST("v1/login/getCountryCodeInfo")
	Observable<BaseResponse<List<CountryCodeResp>>> getCountryCodeInfo();

	/**
	 * 一键登录
	 */
	@POST("v1/login/oneKeylogin")
	Observable<BaseResponse<LoginBean>> oneKeylogin(@Body Map<String, Object> params);

	/**
	 * 其他方式登录
	 */
	@POST("v1/login/otherLogin")
	Observable<BaseResponse> otherLogin(@Body Map<String, Object> params);

	/**
	 * 获取手机验证码
	 */
	@POST("v1/login/sendSmsCode")
	Observable<BaseResponse> getSmsCode(@Body Map<String, Object> params);

	/**
	 * 获取手机验证码
	 */
	@POST("v1/login/callSmsCode")
	Observable<BaseResponse> callSmsCode(@Body Map<String, Object> params);

	/**
	 * 登录
	 */
	@POST("v1/login/login")
	Observable<BaseResponse<LoginBean>> login(@Body Map<String, Object> params);

	/**
	 * 登录
	 */
	@POST("v1/login/loginX")
	Observable<BaseResponse<LoginBean>> loginX(@Body Map<String, Object> params);

	/**
	 * 登出
	 */
	@POST("v1/login/logout")
	Observable<BaseResponse<LogoutBean>> logout();

	/**
	 * 注销
	 */
	@POST("v1/login/destory")
	Observable<BaseResponse<LogoutBean>> getUserUnReg(@Body Map<String, Object> params);

	/**
	 * 删除用户信息
	 */
	@POST("v1/user/delUserInfo")
	Observable<BaseResponse> delUserInfo();

	/**
	 * 提交积分
	 */
	@POST("v1/user/submitPoints")
	Observable<BaseResponse> submitPoints(@Body Map<String, Object> params);

	/**
	 * 首页服务
	 */
	@POST("v1/index/appVerticalIndex")
	Observable<BaseResponse<HomeBean>> appVerticalHomeInfo(@Body Map<String, Object> params);

	/**
	 * 上课提醒
	 */
	@POST("v2/index/classAlert")
	Observable<BaseResponse<ClassAlertBean>> classAlert();

	/**
	 * 音基课程提醒
	 */
	@POST("v1/musicBase/courseAlert")
	Observable<BaseResponse<ClassAlertBean>> classAlertV2();

	/**
	 * 登录后登录后首页获取用户信息
	 */
	@POST("v1/user/getUserInfo")
	Observable<BaseResponse<UserBean>> getUserInfo();

	/**
	 * 获取首页用户信息
	 */
	@POST("v1/index/getUserIndexInfo")
	Observable<BaseResponse<UserBean>> getUserIndexInfo();

	/**
	 * 未登录首页服务
	 */
	@POST("v1/index/getNoLoginIndexInfo")
	Observable<BaseResponse<IndexInfo>> getNoLoginIndexInfo();

	/**
	 * Sends the caller's map to the push-report path. It sits apart from reportPushId and
	 * reportPushSwitch, which share the same v1/push prefix, and like them its payload is
	 * undeclared, so callers can rely only on the envelope and not on a typed result.
	 */
	@POST("v1/push/callReport")
	Observable<BaseResponse> callReport(@Body Map<String, Object> params);

	/**
	 * 查询是否收藏
	 */
	@POST("v1/favorite/queryIsFavorite")
	Observable<BaseResponse> queryIsFavorite(@Body Map<String, Object> params);

	/**
	 * 主页推荐
	 */
	@POST("v1/book/recommend")
	Observable<BaseResponse<HomeTeachingBean>> getRecommendTeaching();

	/**
	 * 图书目录
	 */
	@POST("v1/book/bookList")
	Observable<BaseResponse<List<BookBean>>> bookList(@Body Map<String, Object> params);

	/**
	 * 曲谱列表
	 */
	@POST("v1/book/musicList")
	Observable<BaseResponse<MusicResp>> musicList(@Body Map<String, Object> params);

	/**
	 * 收藏图书
	 */
	@POST("v1/favorite/saveFavoriteBook")
	Observable<BaseResponse> saveFavoriteBook(@Body Map<String, Object> params);

	/**
	 * 取消收藏图书
	 */
	@POST("v1/favorite/delFavoriteBook")
	Observable<BaseResponse> delFavoriteBook(@Body Map<String, Object> params);

	/**
	 * 收藏曲谱
	 */
	@POST("v1/favorite/saveFavoriteMusic")
	Observable<BaseResponse> saveFavoriteMusic(@Body Map<String, Object> params);

	/**
	 * 取消收藏曲谱
	 */
	@POST("v1/favorite/delFavoriteMusic")
	Observable<BaseResponse> delFavoriteMusic(@Body Map<String, Object> params);

	/**
	 * 获取收藏图书列表
	 */
	@POST("v1/favorite/queryFavoriteBook")
	Observable<BaseResponse<List<BookBean>>> queryFavoriteBook(@Body Map<String, Object> params);

	/**
	 * 获取收藏曲谱列表
	 */
	@POST("v1/favorite/queryFavoriteMusic")
	Observable<BaseResponse<MusicResp>> queryFavoriteMusic(@Body Map<String, Object> params);

	/**
	 * 系列列表
	 */
	@POST("v1/book/seriesList")
	Observable<BaseResponse<List<SeriesBean>>> seriesList(@Body Map<String, Object> params);

	/**
	 * 热门系列
	 */
	@POST("v1/book/hotSeriesList")
	Observable<BaseResponse<List<SeriesBean>>> hotSeriesList(@Body Map<String, Object> params);

	/**
	 * 保存课堂音频
	 */
	@POST("v1/class/saveClassAudio")
	Observable<BaseResponse> saveClassAudio(@Body Map<String, Object> params);

	/**
	 * 获取七牛上传token
	 */
	@POST("v1/third/getQiniuToken")
	Observable<BaseResponse<QiNiuTokenBean>> getQiNiuToken(@Body Map<String, Object> params);

	/**
	 * 获取腾讯云COS上传token
	 */
	@POST("v1/third/getCOSToken")
	Observable<BaseResponse<CosTokenBean>> getCosToken(@Body Map<String, Object> params);

	/**
	 * 查询上课状态
	 */
	@POST("v1/class/checkClassStatus")
	Observable<BaseResponse> checkClassState();

	/**
	 * 歌曲详情
	 */
	@POST("v1/class/musicDetail")
	Observable<BaseResponse<MusicDetailBean>> musicDetail(
			@Body Map<String, Object> params);

	/**
	 * 保存最后一次上课信息
	 */
	@POST("v1/class/saveLastClass")
	Observable<BaseResponse> savePracticingLog(@Body Map<String,
			Object> params);

	/**
	 * 获取等级信息
	 */
	@POST("v1/user/gradeInfo")
	Observable<BaseResponse<UserGradeInfo>> gradeInfo();

	/**
	 * 获取二维码信息
	 */
	@POST("v1/user/getQrCodeInfo")
	Observable<BaseResponse<QrCodeInfoBean>> getQrCodeInfo();

	/**
	 * 查询通话状态
	 */
	@POST("v1/login/queryCallStatus")
	Observable<BaseResponse<CallStatusBean>> queryCallStatus(@Body Map<String,
			Object> params);

	/**
	 * 判断是否机构用户
	 */
	@POST("v1/login/isOrgUser")
	Observable<BaseResponse<OrgUserBean>> isOrgUser(@Body Map<String,
			Object> params);

	/**
	 * 保存中央C信息
	 */
	@POST("v1/user/submitFreqOffsetScale")
	Observable<BaseResponse<String>> saveCentralCInfo(@Body Map<String,
			Object> params);

	/**
	 * 保存头像
	 */
	@POST("v1/user/submitPortrait")
	Observable<BaseResponse> submitPortrait(@Body Map<String,
			Object> params);

	/**
	 * 获取中央C信息
	 */
	@POST("v1/user/centerCInfo")
	Observable<BaseResponse<CentralCInfoBean>> getCentralCInfo();

	/**
	 * 上报推送id
	 */
	@POST("v1/push/report")
	Observable<BaseResponse> reportPushId(@Body Map<String, Object> params);

	/**
	 * 上报推送开关
	 */
	@POST("v1/push/setPushOpen")
	Observable<BaseResponse> reportPushSwitch(@Body Map<String, Object> params);


	/**
	 * 设置已读banner
	 */
	@POST("v2/index/bannerAlert")
	Observable<BaseResponse> setBannerAlertFlag(@Body Map<String,
			Object> params);

	/**
	 * Sends a bodiless POST to v1/class/ensureUse. The method name and the path differ, so match
	 * this call to server routes or logs by the path string, not by the name. The reply payload is
	 * undeclared.
	 */
	@POST("v1/class/ensureUse")
	Observable<BaseResponse> kickOutUser();

	/**
	 * 上传成功通知
	 */
	@POST("v1/third/uploadSuccess")
	Observable<BaseResponse> uploadSuccess(@Body Map<String,
			Object> params);

	/**
	 * Reads from the v1/user prefix, while the related keySignatures and saveKeySignatures below
	 * use the v1/zhengOffset prefix. Moving either group of endpoints therefore means editing each
	 * path string on its own. The reply decodes into ZhengOffsetBean.
	 */
	@POST("v1/user/zhengOffsetInfo")
	Observable<BaseResponse<ZhengOffsetBean>> zhengOffsetInfo();

	/**
	 * 单个调号设置信息
	 */
	@POST("v1/zhengOffset/keySignatures")
	Observable<BaseResponse<KeySignatureBean>> keySignatures();

	/**
	 * 保存调号设置信息
	 */
	@POST("v1/zhengOffset/saveKeySignatures")
	Observable<BaseResponse> saveKeySignatures(@Body  Map<String, Object> params);

	/**
	 * 获取协议版本号
	 */
	@POST("v1/index/getProtocolInfo")
	Observable<BaseResponse<ProtocolBean>> getProtocolVersion();

	/**
	 * 不再提醒
	 */
	@POST("v1/user/notAlert")
	Observable<BaseResponse> notAlert();

	/**
	 * 获取钢琴检测状态
	 */
	@POST("v1/index/pianoStatus")
	Observable<BaseResponse<SettingDetectBean>> pianoDetectStatus();

	/**
	 * 保存提示状态
	 */
	@POST("v1/index/savePitchStatus")
	Observable<BaseResponse> saveHintStatus(@Body Map<String, Object> params);

	/**
	 * 保存光照检测信息
	 */
	@POST("v1/aiLightDetect/save")
	Observable<BaseResponse<LightDetectionBean>> saveLightDetectionData(@Body Map<String, Object> params);

	/**
	 * 获取钢琴等音准阈值
	 */
	@POST("v1/index/pianoThreshold")
	Observable<BaseResponse<PianoThresholdBean>> pianoThreshold();


	/**
	 * 获取练琴数据
	 */
	@POST("v1/pianoTrain/getSimpleData")
	Observable<BaseResponse<PlayBean>> getSimpleData();

	/**
	 * 提交游戏化音准成绩
	 */
	@POST("v1/game/submitPitchMark")
	Observable<BaseResponse<String>> submitPitchMark(@Body Map<String, Object> params);

	/**
	 * 查询游戏化音准成绩
	 */
	@POST("v1/game/queryPitchMark")
	Observable<BaseResponse<String>> queryPitchMark(@Body Map<String, Object> params);

	/**
	 * 最近练习的曲谱
	 */
	@POST("v1/book/musicsRecently")
	Observable<BaseResponse<MusicResp>> musicsRecently(@Body Map<String, Object> params);

	/**
	 * 获取积分任务信息
	 */
	@POST("v1/mall/taskIndex")
	Observable<BaseResponse<TaskBean>> getTaskData();

	/**
	 * 领取奖励
	 */
	@POST("v1/mall/taskDraw")
	Observable<BaseResponse> receiveCrystal(@Body Map<String, Object> params);

	/**
	 * 完成任务打点
	 */
	@POST("v1/mall/taskDone")
	Observable<BaseResponse> saveTaskStatus(@Body Map<String, Object> params);

	/**
	 * 获取任务进度
	 */
	@POST("v1/userTask/getTaskProgress")
	Observable<BaseResponse<TaskInfoBean>> getTaskProgress(@Body Map<String, Object> params);

	/**
	 * 获取任务奖励弹窗
	 */
	@POST("v1/userTask/getTaskRewardPopup")
	Observable<BaseResponse<List<TaskReward>>> getTaskRewardPopup();

	/**
	 * 已完成任务列表
	 */
	@POST("v1/class/taskDoneList")
	Observable<BaseResponse<String>> taskDoneList();


	/**
	 * 返回页面H5链接
	 */
	@POST("v1/index/h5Resource")
	Observable<BaseResponse<H5ResBean>> h5Resource();


	/**
	 * 删除最近图书
	 */
	@POST("v1/book/delBookRecently")
	Observable<BaseResponse> delBookRecently(@Body Map<String, Object> params);

	/**
	 * 删除最近曲谱
	 */
	@POST("v1/book/delMusicRecently")
	Observable<BaseResponse> delMusicRecently(@Body Map<String, Object> params);

	/**
	 * 加载svg图片
	 */
	@GET
	Observable<ResponseBody> getSvgImage(@Url String url);

	/**
	 * 获取反馈配置
	 */
	@POST("v1/index/getFeedBackConfig")
	Observable<BaseResponse<List<FeedBackQTBean>>> getFeedBackConfig(@Body Map<String,
			Object> params);

	/**
	 * 保存反馈
	 */
	@POST("v1/index/saveFeedBack")
	Observable<BaseResponse<String>> saveFeedBack(@Body Map<String, Object> params);

	/**
	 * 获取助手帮助信息
	 */
	@POST("v1/index/assistantHelp")
	Observable<BaseResponse<AssistantBean>> assistantHelp();

	/**
	 * 关闭智能客服
	 */
	@POST("v1/intelCustomerService/closeOn")
	Observable<BaseResponse> closeOn(@Body Map<String, Object> params);

	/**
	 * 获取首页收藏
	 */
	@POST("v2/index/getFavorite")
	Observable<BaseResponse<HomeFavoriteResp>> getFavorite(@Body Map<String,
			Object> params);

	/**
	 * 上报微信记录
	 */
	@POST("v1/index/wechatRecord")
	Observable<BaseResponse> wechatRecord(@Body Map<String,
			Object> params);

	/**
	 * 新版个人信息
	 */
	@POST("v1/user/info")
	Observable<BaseResponse<UserBean>> getUserPerfectInfo();

	/**
	 * 个人中心banner
	 */
	@POST("v1/user/getUserCenterBanner")
	Observable<BaseResponse<UserCenterBannerBean>> getUserCenterBanner();

	/**
	 * 华为登录
	 */
	@POST("v1/login/huaweiLogin")
	Observable<BaseResponse<BindInfoBean>> queryBindInfo(@Body Map<String, Object> params);

	/**
	 * 解绑华为登录
	 */
	@POST("v1/user/unbindHuawei")
	Observable<BaseResponse> unBindHWAccount();

	/**
	 * 绑定华为登陆
	 */
	@POST("v1/user/bindHuawei")
	Observable<BaseResponse> bindHWAccount(@Body Map<String, Object> params);

	/**
	 * 注册并绑定
	 */
	@POST("v1/login/registerAndBindHuawei")
	Observable<BaseResponse<LoginBean>> registerAndBindHW(@Body Map<String, Object> params);

	/**
	 * 更新基本信息
	 */
	@POST("v1/user/updateBaseInfo")
	Observable<BaseResponse> updateBaseInfo(@Body UserBaseInfo userBaseInfo);

	/**
	 * 更新等级信息
	 */
	@POST("v1/user/updateGradeInfo")
	Observable<BaseResponse> updateGradeInfo(@Body Map<String, Object> params);

	/**
	 * 更新用户信息
	 */
	@POST("v1/user/updateUserInfo")
	Observable<BaseResponse> updateUserInfo(@Body Map<String, Object> params);

	/**
	 * 更新用户信息
	 */
	@POST("v1/user/updateUserInfo2")
	Observable<BaseResponse> updateUserInfo2(@Body Map<String, Object> params);

	/**
	 * 获取基本信息
	 */
	@POST("v1/user/baseInfo")
	Observable<BaseResponse<UserBaseInfo>> baseInfo();

	/**
	 * 获取最近练习
	 */
	@POST("v2/index/getRecentPractice")
	Observable<BaseResponse<RecentBookBean>> getRecentPractice(@Body Map<String, Object> params);


	/**
	 * 查询最后一次练习
	 */
	@POST("v1/class/queryLastExercise")
	Observable<BaseResponse<LastPracticingBean>> getLastPracticing(@Body Map<String, Object> params);

	/**
	 * 获取新模型
	 */
	@POST("v1/model/getNewModel")
	Observable<BaseResponse<ModelInfoBean>> getNewModel(@Body Map<String, Object> params);

	/**
	 * 模型上报
	 */
	@POST("v1/model/modelReport")
	Observable<BaseResponse<String>> modelReport(@Body ModelReportBean modelReportBean);

	/**
	 * 查询套餐列表
	 */
	@POST("v1/combo/comboList")
	Observable<BaseResponse<List<ComboBean>>> comboList(@Body Map<String, Object> params);

	/**
	 * 获取微信信息
	 */
	@POST("v1/combo/getWechatInfo")
	Observable<BaseResponse<PracticeHomeBean>> getWechatInfo();

	/**
	 * 天梯查询排行榜
	 */
	@POST("v1/rank/seasonRank")
	Observable<BaseResponse<SeasonRankResp>> seasonRank(@Body Map<String, Object> params);

	/**
	 * 放弃曲谱赛季排行
	 */
	@POST("v1/rank/dropMusicSeasonRank")
	Observable<BaseResponse> dropMusicSeasonRank(@Body Map<String, Object> params);

	/**
	 * 获取排行周期
	 */
	@POST("v1/rank/getRankPeriod")
	Observable<BaseResponse<RankPeriodBean>> getRankPeriod();

	/**
	 * 查询排行状态
	 */
	@POST("v1/rank/queryRankStatus")
	Observable<BaseResponse<RankStatusBean>> queryRankStatus();

	/**
	 * 开启排行
	 */
	@POST("v1/rank/openUserRank")
	Observable<BaseResponse> openUserRank();

	/**
	 * 关闭排行
	 */
	@POST("v1/rank/closeUserRank")
	Observable<BaseResponse> closeUserRank();

	/**
	 * 用户状态
	 */
	@POST("v1/index/userStatus")
	Observable<BaseResponse<UserStatus>> userStatus();

	/**
	 * 周报标签列表
	 */
	@POST("v1/report/weekReportLabelList")
	Observable<BaseResponse<WeekLabeBean>> getWeekLabelList();

	/**
	 * 周报列表
	 */
	@POST("v1/report/weekReportList")
	Observable<BaseResponse<MyWeeklyBean>> getWeekReportList(@Body Map<String, Object> params);

	/**
	 * Returns recent books as a bare list of BookBean, whereas musicsRecently wraps its scores in
	 * MusicResp. The two recent-item calls therefore need different response handling.
	 * delBookRecently is the matching removal call on the same v1/book prefix.
	 */
	@POST("v1/book/booksRecently")
	Observable<BaseResponse<List<BookBean>>> booksRecently(@Body Map<String, Object> params);


	/**
	 * Posts the caller's map to v1/book/downloadNotify with no typed payload. The outcome can be
	 * judged only from the BaseResponse envelope itself, and a failed notification does not affect
	 * any other call declared here.
	 */
	@POST("v1/book/downloadNotify")
	Observable<BaseResponse> downloadNotify(@Body Map<String, Object> params);

	/**
	 * 显示分类列表
	 */
	@POST("v1/book/categoryList")
	Observable<BaseResponse<List<CategoryInfo>>> categoryList();

	/**
	 * 保存引导
	 */
	@POST("v1/guide/save")
	Observable<BaseResponse<Integer[]>> guideSave(@Body Map<String, Object> params);

	/**
	 * 查询引导
	 */
	@POST("v1/guide/query")
	Observable<BaseResponse<Integer[]>> guideQuery();

	/**
	 * 获取广告弹窗
	 */
	@POST("v2/index/getAdNote")
	Observable<BaseResponse<List<AdBean>>> getAdNote(@Body Map<String, Object> params);

	/**
	 * 获取网络检测资源
	 */
	@POST("v1/network/detect/getResource")
	Observable<BaseResponse<InternetCheckResourceBean>> getInternetCheckResource();

	/**
	 * 精品课程列表
	 */
	@POST("v1/combo/eliteList")
	Observable<BaseResponse<List<CourseBean.CourseDetail>>> getCourseList();

	/**
	 * 精品课程视频
	 */
	@POST("v1/combo/eliteInfo")
	Observable<BaseResponse<List<MusicVideoBean>>> getMusicVideo(@Body Map<String,Object> params);

	/**
	 * 拟合度上传
	 */
	@POST("v1/network/detect/saveModelResult")
	Observable<BaseResponse> saveModelResult(@Body Map<String, Object> params);

	/**
	 * Fetches a DownloadInfo for whatever book parameters the map carries. It shares the v1/book
	 * prefix with downloadNotify, but the two are independent requests and nothing in this
	 * interface links their results or enforces calling one before the other.
	 */
	@POST("v1/book/getDownloadInfo")
	Observable<BaseResponse<DownloadInfo>> getDownloadInfo(@Body Map<String, Object> params);

	/**
	 * 查询自己的徽章弹窗信息
	 */
	@POST("v1/medal/medalAlert")
	Observable<BaseResponse<MedalAlertBean>> getMedalDialog(@Body Map<String, Object> params);

	/**
	 * 查询自己徽章信息
	 */
	@POST("v1/medal/medalWall")
	Observable<BaseResponse<MedalBean>> getMedalList();

	/**
	 * 保存弹窗触发状态
	 */
	@POST("v1/medal/medalClick")
	Observable<BaseResponse<MedalAlertBean>> saveMedalDialogState(@Body Map<String, Object> params);

	/**
	 * 查询搜索记录
	 */
	@POST("v1/search/searchKeyHistory")
	Observable<BaseResponse<List<SearchRecordBean>>> searchKeyHistory(@Body Map<String, Object> params);

	/**
	 * 查询热搜
	 */
	@POST("v1/search/hotSearchs")
	Observable<BaseResponse<List<String>>> hotSearchs();

	/**
	 * 删除搜索记录
	 */
	@POST("v1/search/delSearchKeyHistory")
	Observable<BaseResponse<SearchResp>> delSearchKeyHistory(@Body Map<String, Object> params);

	/**
	 * 全局搜索
	 */
	@POST("v1/search/searchAll")
	Observable<BaseResponse<List<SearchBean>>> searchAll(@Body Map<String, Object> params);

	/**
	 * 其余搜索
	 */
	@POST("v1/search/searchNormal")
	Observable<BaseResponse<String>> searchNormal();

	/**
	 * 图搜歌谱
	 */
	@POST("v1/search/searchMusicsByPhoto")
	Observable<BaseResponse<SearchMusicByPhotoBean>> searchMusicsByPhoto(@Body Map<String, Object> params);

	/**
	 * 图搜回调
	 */
	@POST("v1/search/photoSearchCallback")
	Observable<BaseResponse<String>> photoSearchCallback(@Body Map<String, Object> params);

	/**
	 * 搜索图书
	 */
	@POST("v1/search/searchBooksNew")
	Observable<BaseResponse<BookResp>> searchBooks(@Body Map<String, Object> params);

	/**
	 * Searches scores and returns a plain list of MusicBean, while searchBooks on the neighbouring
	 * path returns the BookResp wrapper. Code that handles both kinds of search result must branch
	 * on type. The path's trailing New identifies the server route, and the method name does not
	 * reflect it.
	 */
	@POST("v1/search/searchMusicsNew")
	Observable<BaseResponse<List<MusicBean>>> searchMusics(@Body Map<String, Object> params);

	/**
	 * Sits among the search calls but posts to the v1/book prefix, and returns a single MusicBean
	 * rather than a list. Because searchMusics uses the same bean type, one item from a search
	 * result and this detail reply decode into the same shape.
	 */
	@POST("v1/book/musicInfo")
	Observable<BaseResponse<MusicBean>> getMusicInfo(@Body Map<String, Object> params);

	/**
	 * Combined book-or-score search whose reply decodes into SearchResp, the same type
	 * delSearchKeyHistory returns. Changing that bean's fields affects both calls' decoding at
	 * once.
	 */
	@POST("v1/search/searchBookOrMusic")
	Observable<BaseResponse<SearchResp>> searchBookOrMusic(@Body Map<String, Object> params);

	/**
	 * 在图书中搜索曲谱
	 */
	@POST("v1/search/searchMusicInBook")
	Observable<BaseResponse<MusicInBook>> searchMusicInBook(@Body Map<String, Object> params);

	// 音基

	/**
	 * 音基科目列表
	 */
	@POST("v1/musicBase/subjectList")
	Observable<BaseResponse<ArrayList<MusicBaseCourseCategoryBean>>> getMusicBaseCourseCategoryList(@Body Map<String,Object> params);

	/**
	 * 音基课程列表
	 */
	@POST("v1/musicBase/courseList")
	Observable<BaseResponse<ArrayList<MusicBaseCourseInfoBean>>> getMusicBaseCourseInfoList(@Body Map<String,Object> params);

	/**
	 * 音基系列列表
	 */
	@POST("v1/musicBase/seriesList")
	Observable<BaseResponse<ArrayList<MusicBaseEntryBean>>> getMusicBaseList();

	/**
	 * 保存音基课程进度
	 */
	@POST("v1/musicBase/savedCourseProgress")
	Observable<BaseResponse> saveMusicBasicProgress(@Body Map<String,Object> params);

	/**
	 * 课程测试题列表
	 */
	@POST("v1/musicBase/courseExamList")
	Observable<BaseResponse<List<TopicBean>>> courseExamList(@Body Map<String,Object> params);

	/**
	 * 课程完成进度
	 */
	@POST("v1/musicBase/getCourseProgress")
	Observable<BaseResponse<CourseProgressInfoBean>> getCourseProgress(@Body Map<String,Object> params);

	/**
	 * 测评
	 */
	@POST("v1/musicBase/examInfo")
	Observable<BaseResponse<TopicResp>> examInfo(@Body Map<String,Object> params);

	/**
	 * 测评提交
	 */
	@POST("v1/musicBase/examSubmit")
	Observable<BaseResponse<ExamResultBean>> examSubmit(@Body Map<String,Object> params);

	/**
	 * 音基的测试列表页数据展示
	 */
	@POST("v1/musicBase/gradeExamList")
	Observable<BaseResponse<List<MockBean>>> getTestList(@Body Map<String,Object> params);

	/**
	 * 音基的测试结果列表页数据展示
	 */
	@POST("v1/musicBase/examGradeList")
	Observable<BaseResponse<List<MockResultBean>>> getTestResultList(@Body Map<String,Object> params);

	/**
	 * 模考的列表数据展示
	 */
	@POST("v1/musicBase/examList")
	Observable<BaseResponse<List<MockBean>>> getExamList(@Body Map<String,Object> params);

	/**
	 * 模考成绩详情
	 */
	@POST("v1/musicBase/examGradeDetail")
	Observable<BaseResponse<ExamGradeResult>> examGradeDetail(@Body Map<String,Object> params);

	/**
	 * 模考规则
	 */
	@POST("v1/musicBase/examRule")
	Observable<BaseResponse<ExamRulesBean>> getExamRules(@Body Map<String,Object> params);

	/**
	 * 获取应用版本
	 */
	@POST("v1/user/getAppVersion")
	Observable<BaseResponse<VersionBean>> getAppVersion();


	/**
	 * 上传分数的功能
	 */
	@POST("v1/class/checkEval")
	Observable<BaseResponse<InternetCheckResourceBean>> getScore(@Body Map<String,Object> params);

	/**
	 * 获取动画课程列表
	 */
	@POST("v1/animationClass/getClassList")
	Observable<BaseResponse<ArrayList<AnimationCourseBean.VideoInfo>>> getAnimationClassList();
	/**
	 * 作业阅读状态
	 */
	@POST("v1/homework/readStatus")
	Observable<BaseResponse<ReadStatusBean>> readStatus();

	/**
	 * 获取E课堂练习题
	 */
	@POST("v1/homework/homeworkList")
	Observable<BaseResponse<ArrayList<WorkBean>>> homeworkList(@Body Map<String,Object> params);

	/**
	 * 获取E课堂练习题详情
	 */
	@POST("v1/homework/homeworkDetail")
	Observable<BaseResponse<WorkDetailBean>> homeworkDetail(@Body Map<String,Object> params);

	/**
	 * 完成E课堂作业
	 */
	@POST("v1/homework/homewordDone")
	Observable<BaseResponse> homewordDone(@Body Map<String,Object> params);

	/**
	 * 使用兑换码
	 */
	@POST("v1/redeemCode/use")
	Observable<BaseResponse<ExchangeInfo>> exchange(@Body Map<String,String> params);

	/**
	 * 未支付订单列表
	 */
	@POST("v1/combo/unpaidOrderList")
	Observable<BaseResponse<List<HwOrderBean>>> unpaidOrderList();

	/**
	 * 支付回调
	 */
	@POST("v1/combo/payCallbackForHuawei")
	Observable<BaseResponse> payCallbackForHuawei(@Body Map<String,Object> params);

	/**
	 *  获取钢琴家列表
	 */
	@POST("v1/index/getPianists")
	Observable<BaseResponse<List<PianistBean>>> getPianists();

	/**
	 *  获取大咖详情
	 */
	@POST("v1/index/getPianistDetail")
	Observable<BaseResponse<PianistDetailBean>> getPianistDetail(@Body Map<String,Object> params);

	/**
	 * 事件上报
	 */
	@POST("v1/event/eventReport")
	Observable<BaseResponse> eventReport(@Body Map<String,String> params);

	/**
	 * 获取曲谱分享弹窗信息
	 */
	@POST("v1/musicShare/homepagePopup")
	Observable<BaseResponse<MusicSharePopupBean>> musicSharePopup();

	/**
	 *获取用户认证信息
	 */
	@POST("v1/login/userAuthInfo")
	Observable<BaseResponse<UserAuthBean>> userAuthInfo();

	/**
	 * 获取我的套餐卡信息
	 */
	@POST("v1/user/myComboCard")
	Observable<BaseResponse<MyComboInfo>> getComboInfo();

}
