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

import h4.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import p5.d0_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

	/**
	 * Takes no parameters, so the POST goes out with an empty body. The reply's data is a list of
	 * CountryCodeResp, so an empty list is a valid reply and the caller has to handle it.
	 */
	@POST("v1/login/getCountryCodeInfo")
	l_2<BaseResponse<List<CountryCodeResp>>> getCountryCodeInfo();

	/**
	 * 一键登录
	 */
	@POST("v1/login/oneKeylogin")
	l_2<BaseResponse<LoginBean>> oneKeylogin(@Body Map<String, Object> params);

	/**
	 * 其他方式登录
	 */
	@POST("v1/login/otherLogin")
	l_2<BaseResponse> otherLogin(@Body Map<String, Object> params);

	/**
	 * 获取手机验证码
	 */
	@POST("v1/login/sendSmsCode")
	l_2<BaseResponse> getSmsCode(@Body Map<String, Object> params);

	/**
	 * 获取手机验证码
	 */
	@POST("v1/login/callSmsCode")
	l_2<BaseResponse> callSmsCode(@Body Map<String, Object> params);

	/**
	 * 登录
	 */
	@POST("v1/login/login")
	l_2<BaseResponse<LoginBean>> login(@Body Map<String, Object> params);

	/**
	 * 登录
	 */
	@POST("v1/login/loginX")
	l_2<BaseResponse<LoginBean>> loginX(@Body Map<String, Object> params);

	/**
	 * 登出
	 */
	@POST("v1/login/logout")
	l_2<BaseResponse<LogoutBean>> logout();

	/**
	 * 注销
	 */
	@POST("v1/login/destory")
	l_2<BaseResponse<LogoutBean>> getUserUnReg(@Body Map<String, Object> params);

	/**
	 * 删除用户信息
	 */
	@POST("v1/user/delUserInfo")
	l_2<BaseResponse> delUserInfo();

	/**
	 * 提交积分
	 */
	@POST("v1/user/submitPoints")
	l_2<BaseResponse> submitPoints(@Body Map<String, Object> params);

	/**
	 * 首页服务
	 */
	@POST("v1/index/appVerticalIndex")
	l_2<BaseResponse<HomeBean>> appVerticalHomeInfo(@Body Map<String, Object> params);

	/**
	 * 上课提醒
	 */
	@POST("v2/index/classAlert")
	l_2<BaseResponse<ClassAlertBean>> classAlert();

	/**
	 * 音基课程提醒
	 */
	@POST("v1/musicBase/courseAlert")
	l_2<BaseResponse<ClassAlertBean>> classAlertV2();

	/**
	 * 登录后登录后首页获取用户信息
	 */
	@POST("v1/user/getUserInfo")
	l_2<BaseResponse<UserBean>> getUserInfo();

	/**
	 * 获取首页用户信息
	 */
	@POST("v1/index/getUserIndexInfo")
	l_2<BaseResponse<UserBean>> getUserIndexInfo();

	/**
	 * 未登录首页服务
	 */
	@POST("v1/index/getNoLoginIndexInfo")
	l_2<BaseResponse<IndexInfo>> getNoLoginIndexInfo();

	/**
	 * Sits under the push group of paths, apart from reportPushId and reportPushSwitch, and the
	 * raw BaseResponse leaves the reply's data untyped. The map keys must be the ones this
	 * endpoint reads.
	 */
	@POST("v1/push/callReport")
	l_2<BaseResponse> callReport(@Body Map<String, Object> params);

	/**
	 * 查询是否收藏
	 */
	@POST("v1/favorite/queryIsFavorite")
	l_2<BaseResponse> queryIsFavorite(@Body Map<String, Object> params);

	/**
	 * 主页推荐
	 */
	@POST("v1/book/recommend")
	l_2<BaseResponse<HomeTeachingBean>> getRecommendTeaching();

	/**
	 * 图书目录
	 */
	@POST("v1/book/bookList")
	l_2<BaseResponse<List<BookBean>>> bookList(@Body Map<String, Object> params);

	/**
	 * 曲谱列表
	 */
	@POST("v1/book/musicList")
	l_2<BaseResponse<MusicResp>> musicList(@Body Map<String, Object> params);

	/**
	 * 收藏图书
	 */
	@POST("v1/favorite/saveFavoriteBook")
	l_2<BaseResponse> saveFavoriteBook(@Body Map<String, Object> params);

	/**
	 * 取消收藏图书
	 */
	@POST("v1/favorite/delFavoriteBook")
	l_2<BaseResponse> delFavoriteBook(@Body Map<String, Object> params);

	/**
	 * 收藏曲谱
	 */
	@POST("v1/favorite/saveFavoriteMusic")
	l_2<BaseResponse> saveFavoriteMusic(@Body Map<String, Object> params);

	/**
	 * 取消收藏曲谱
	 */
	@POST("v1/favorite/delFavoriteMusic")
	l_2<BaseResponse> delFavoriteMusic(@Body Map<String, Object> params);

	/**
	 * 获取收藏图书列表
	 */
	@POST("v1/favorite/queryFavoriteBook")
	l_2<BaseResponse<List<BookBean>>> queryFavoriteBook(@Body Map<String, Object> params);

	/**
	 * 获取收藏曲谱列表
	 */
	@POST("v1/favorite/queryFavoriteMusic")
	l_2<BaseResponse<MusicResp>> queryFavoriteMusic(@Body Map<String, Object> params);

	/**
	 * 系列列表
	 */
	@POST("v1/book/seriesList")
	l_2<BaseResponse<List<SeriesBean>>> seriesList(@Body Map<String, Object> params);

	/**
	 * 热门系列
	 */
	@POST("v1/book/hotSeriesList")
	l_2<BaseResponse<List<SeriesBean>>> hotSeriesList(@Body Map<String, Object> params);

	/**
	 * 保存课堂音频
	 */
	@POST("v1/class/saveClassAudio")
	l_2<BaseResponse> saveClassAudio(@Body Map<String, Object> params);

	/**
	 * 获取七牛上传token
	 */
	@POST("v1/third/getQiniuToken")
	l_2<BaseResponse<QiNiuTokenBean>> getQiNiuToken(@Body Map<String, Object> params);

	/**
	 * 获取腾讯云COS上传token
	 */
	@POST("v1/third/getCOSToken")
	l_2<BaseResponse<CosTokenBean>> getCosToken(@Body Map<String, Object> params);

	/**
	 * 查询上课状态
	 */
	@POST("v1/class/checkClassStatus")
	l_2<BaseResponse> checkClassState();

	/**
	 * 歌曲详情
	 */
	@POST("v1/class/musicDetail")
	l_2<BaseResponse<MusicDetailBean>> musicDetail(
			@Body Map<String, Object> params);

	/**
	 * 保存最后一次上课信息
	 */
	@POST("v1/class/saveLastClass")
	l_2<BaseResponse> savePracticingLog(@Body Map<String,
			Object> params);

	/**
	 * 获取等级信息
	 */
	@POST("v1/user/gradeInfo")
	l_2<BaseResponse<UserGradeInfo>> gradeInfo();

	/**
	 * 获取二维码信息
	 */
	@POST("v1/user/getQrCodeInfo")
	l_2<BaseResponse<QrCodeInfoBean>> getQrCodeInfo();

	/**
	 * 查询通话状态
	 */
	@POST("v1/login/queryCallStatus")
	l_2<BaseResponse<CallStatusBean>> queryCallStatus(@Body Map<String,
			Object> params);

	/**
	 * 判断是否机构用户
	 */
	@POST("v1/login/isOrgUser")
	l_2<BaseResponse<OrgUserBean>> isOrgUser(@Body Map<String,
			Object> params);

	/**
	 * 保存中央C信息
	 */
	@POST("v1/user/submitFreqOffsetScale")
	l_2<BaseResponse<String>> saveCentralCInfo(@Body Map<String,
			Object> params);

	/**
	 * 保存头像
	 */
	@POST("v1/user/submitPortrait")
	l_2<BaseResponse> submitPortrait(@Body Map<String,
			Object> params);

	/**
	 * 获取中央C信息
	 */
	@POST("v1/user/centerCInfo")
	l_2<BaseResponse<CentralCInfoBean>> getCentralCInfo();

	/**
	 * 上报推送id
	 */
	@POST("v1/push/report")
	l_2<BaseResponse> reportPushId(@Body Map<String, Object> params);

	/**
	 * 上报推送开关
	 */
	@POST("v1/push/setPushOpen")
	l_2<BaseResponse> reportPushSwitch(@Body Map<String, Object> params);


	/**
	 * 设置已读banner
	 */
	@POST("v2/index/bannerAlert")
	l_2<BaseResponse> setBannerAlertFlag(@Body Map<String,
			Object> params);

	/**
	 * The method name and the path differ: this posts to v1/class/ensureUse with no body. Callers
	 * find it by the name kickOutUser, and the server finds it by the path, so both must stay in
	 * step.
	 */
	@POST("v1/class/ensureUse")
	l_2<BaseResponse> kickOutUser();

	/**
	 * 上传成功通知
	 */
	@POST("v1/third/uploadSuccess")
	l_2<BaseResponse> uploadSuccess(@Body Map<String,
			Object> params);

	/**
	 * Reads from v1/user, while the related key signature read and save below use the
	 * v1/zhengOffset group. A move of this call to that group would change the endpoint, not just
	 * the grouping.
	 */
	@POST("v1/user/zhengOffsetInfo")
	l_2<BaseResponse<ZhengOffsetBean>> zhengOffsetInfo();

	/**
	 * 单个调号设置信息
	 */
	@POST("v1/zhengOffset/keySignatures")
	l_2<BaseResponse<KeySignatureBean>> keySignatures();

	/**
	 * 保存调号设置信息
	 */
	@POST("v1/zhengOffset/saveKeySignatures")
	l_2<BaseResponse> saveKeySignatures(@Body  Map<String, Object> params);

	/**
	 * 获取协议版本号
	 */
	@POST("v1/index/getProtocolInfo")
	l_2<BaseResponse<ProtocolBean>> getProtocolVersion();

	/**
	 * 不再提醒
	 */
	@POST("v1/user/notAlert")
	l_2<BaseResponse> notAlert();

	/**
	 * 获取钢琴检测状态
	 */
	@POST("v1/index/pianoStatus")
	l_2<BaseResponse<SettingDetectBean>> pianoDetectStatus();

	/**
	 * 保存提示状态
	 */
	@POST("v1/index/savePitchStatus")
	l_2<BaseResponse> saveHintStatus(@Body Map<String, Object> params);

	/**
	 * 保存光照检测信息
	 */
	@POST("v1/aiLightDetect/save")
	l_2<BaseResponse<LightDetectionBean>> saveLightDetectionData(@Body Map<String, Object> params);

	/**
	 * 获取钢琴等音准阈值
	 */
	@POST("v1/index/pianoThreshold")
	l_2<BaseResponse<PianoThresholdBean>> pianoThreshold();


	/**
	 * 获取练琴数据
	 */
	@POST("v1/pianoTrain/getSimpleData")
	l_2<BaseResponse<PlayBean>> getSimpleData();

	/**
	 * 提交游戏化音准成绩
	 */
	@POST("v1/game/submitPitchMark")
	l_2<BaseResponse<String>> submitPitchMark(@Body Map<String, Object> params);

	/**
	 * 查询游戏化音准成绩
	 */
	@POST("v1/game/queryPitchMark")
	l_2<BaseResponse<String>> queryPitchMark(@Body Map<String, Object> params);

	/**
	 * 最近练习的曲谱
	 */
	@POST("v1/book/musicsRecently")
	l_2<BaseResponse<MusicResp>> musicsRecently(@Body Map<String, Object> params);

	/**
	 * 获取积分任务信息
	 */
	@POST("v1/mall/taskIndex")
	l_2<BaseResponse<TaskBean>> getTaskData();

	/**
	 * 领取奖励
	 */
	@POST("v1/mall/taskDraw")
	l_2<BaseResponse> receiveCrystal(@Body Map<String, Object> params);

	/**
	 * 完成任务打点
	 */
	@POST("v1/mall/taskDone")
	l_2<BaseResponse> saveTaskStatus(@Body Map<String, Object> params);

	/**
	 * 获取任务进度
	 */
	@POST("v1/userTask/getTaskProgress")
	l_2<BaseResponse<TaskInfoBean>> getTaskProgress(@Body Map<String, Object> params);

	/**
	 * 获取任务奖励弹窗
	 */
	@POST("v1/userTask/getTaskRewardPopup")
	l_2<BaseResponse<List<TaskReward>>> getTaskRewardPopup();

	/**
	 * 已完成任务列表
	 */
	@POST("v1/class/taskDoneList")
	l_2<BaseResponse<String>> taskDoneList();


	/**
	 * 返回页面H5链接
	 */
	@POST("v1/index/h5Resource")
	l_2<BaseResponse<H5ResBean>> h5Resource();


	/**
	 * 删除最近图书
	 */
	@POST("v1/book/delBookRecently")
	l_2<BaseResponse> delBookRecently(@Body Map<String, Object> params);

	/**
	 * 删除最近曲谱
	 */
	@POST("v1/book/delMusicRecently")
	l_2<BaseResponse> delMusicRecently(@Body Map<String, Object> params);

	/**
	 * 加载svg图片
	 */
	@GET
	l_2<d0_2> getSvgImage(@Url String url);

	/**
	 * 获取反馈配置
	 */
	@POST("v1/index/getFeedBackConfig")
	l_2<BaseResponse<List<FeedBackQTBean>>> getFeedBackConfig(@Body Map<String,
			Object> params);

	/**
	 * 保存反馈
	 */
	@POST("v1/index/saveFeedBack")
	l_2<BaseResponse> saveFeedBack(@Body Map<String, Object> params);

	/**
	 * 获取助手帮助信息
	 */
	@POST("v1/index/assistantHelp")
	l_2<BaseResponse<AssistantBean>> assistantHelp();

	/**
	 * 关闭智能客服
	 */
	@POST("v1/intelCustomerService/closeOn")
	l_2<BaseResponse> closeOn(@Body Map<String, Object> params);

	/**
	 * 获取首页收藏
	 */
	@POST("v2/index/getFavorite")
	l_2<BaseResponse<HomeFavoriteResp>> getFavorite(@Body Map<String,
			Object> params);

	/**
	 * 上报微信记录
	 */
	@POST("v1/index/wechatRecord")
	l_2<BaseResponse> wechatRecord(@Body Map<String,
			Object> params);

	/**
	 * 新版个人信息
	 */
	@POST("v1/user/info")
	l_2<BaseResponse<UserBean>> getUserPerfectInfo();

	/**
	 * 个人中心banner
	 */
	@POST("v1/user/getUserCenterBanner")
	l_2<BaseResponse<UserCenterBannerBean>> getUserCenterBanner();

	/**
	 * 华为登录
	 */
	@POST("v1/login/huaweiLogin")
	l_2<BaseResponse<BindInfoBean>> queryBindInfo(@Body Map<String, Object> params);

	/**
	 * 解绑华为登录
	 */
	@POST("v1/user/unbindHuawei")
	l_2<BaseResponse> unBindHWAccount();

	/**
	 * 绑定华为登陆
	 */
	@POST("v1/user/bindHuawei")
	l_2<BaseResponse> bindHWAccount(@Body Map<String, Object> params);

	/**
	 * 注册并绑定
	 */
	@POST("v1/login/registerAndBindHuawei")
	l_2<BaseResponse<LoginBean>> registerAndBindHW(@Body Map<String, Object> params);

	/**
	 * 更新基本信息
	 */
	@POST("v1/user/updateBaseInfo")
	l_2<BaseResponse> updateBaseInfo(@Body UserBaseInfo userBaseInfo);

	/**
	 * 更新等级信息
	 */
	@POST("v1/user/updateGradeInfo")
	l_2<BaseResponse> updateGradeInfo(@Body Map<String, Object> params);

	/**
	 * 更新用户信息
	 */
	@POST("v1/user/updateUserInfo")
	l_2<BaseResponse> updateUserInfo(@Body Map<String, Object> params);

	/**
	 * 更新用户信息
	 */
	@POST("v1/user/updateUserInfo2")
	l_2<BaseResponse> updateUserInfo2(@Body Map<String, Object> params);

	/**
	 * 获取基本信息
	 */
	@POST("v1/user/baseInfo")
	l_2<BaseResponse<UserBaseInfo>> baseInfo();

	/**
	 * 获取最近练习
	 */
	@POST("v2/index/getRecentPractice")
	l_2<BaseResponse<RecentBookBean>> getRecentPractice(@Body Map<String, Object> params);


	/**
	 * 查询最后一次练习
	 */
	@POST("v1/class/queryLastExercise")
	l_2<BaseResponse<LastPracticingBean>> getLastPracticing(@Body Map<String, Object> params);

	/**
	 * 获取新模型
	 */
	@POST("v1/model/getNewModel")
	l_2<BaseResponse<ModelInfoBean>> getNewModel(@Body Map<String, Object> params);

	/**
	 * 模型上报
	 */
	@POST("v1/model/modelReport")
	l_2<BaseResponse<String>> modelReport(@Body ModelReportBean modelReportBean);

	/**
	 * 查询套餐列表
	 */
	@POST("v1/combo/comboList")
	l_2<BaseResponse<List<ComboBean>>> comboList(@Body Map<String, Object> params);

	/**
	 * 获取微信信息
	 */
	@POST("v1/combo/getWechatInfo")
	l_2<BaseResponse<PracticeHomeBean>> getWechatInfo();

	/**
	 * 天梯查询排行榜
	 */
	@POST("v1/rank/seasonRank")
	l_2<BaseResponse<SeasonRankResp>> seasonRank(@Body Map<String, Object> params);

	/**
	 * 放弃曲谱赛季排行
	 */
	@POST("v1/rank/dropMusicSeasonRank")
	l_2<BaseResponse> dropMusicSeasonRank(@Body Map<String, Object> params);

	/**
	 * 获取排行周期
	 */
	@POST("v1/rank/getRankPeriod")
	l_2<BaseResponse<RankPeriodBean>> getRankPeriod();

	/**
	 * 查询排行状态
	 */
	@POST("v1/rank/queryRankStatus")
	l_2<BaseResponse<RankStatusBean>> queryRankStatus();

	/**
	 * 开启排行
	 */
	@POST("v1/rank/openUserRank")
	l_2<BaseResponse> openUserRank();

	/**
	 * 关闭排行
	 */
	@POST("v1/rank/closeUserRank")
	l_2<BaseResponse> closeUserRank();

	/**
	 * 用户状态
	 */
	@POST("v1/index/userStatus")
	l_2<BaseResponse<UserStatus>> userStatus();

	/**
	 * 周报标签列表
	 */
	@POST("v1/report/weekReportLabelList")
	l_2<BaseResponse<WeekLabeBean>> getWeekLabelList();

	/**
	 * 周报列表
	 */
	@POST("v1/report/weekReportList")
	l_2<BaseResponse<MyWeeklyBean>> getWeekReportList(@Body Map<String, Object> params);

	/**
	 * Returns a bare list of BookBean, while musicsRecently returns a MusicResp wrapper. The two
	 * recent-item calls therefore do not share a reply shape, and code handling one cannot be
	 * reused for the other.
	 */
	@POST("v1/book/booksRecently")
	l_2<BaseResponse<List<BookBean>>> booksRecently(@Body Map<String, Object> params);


	/**
	 * The raw BaseResponse leaves any data in the reply untyped, so only the envelope of this
	 * reply is parsed into a declared type. Callers should read nothing beyond it.
	 */
	@POST("v1/book/downloadNotify")
	l_2<BaseResponse> downloadNotify(@Body Map<String, Object> params);

	/**
	 * 显示分类列表
	 */
	@POST("v1/book/categoryList")
	l_2<BaseResponse<List<CategoryInfo>>> categoryList();

	/**
	 * 保存引导
	 */
	@POST("v1/guide/save")
	l_2<BaseResponse<Integer[]>> guideSave(@Body Map<String, Object> params);

	/**
	 * 查询引导
	 */
	@POST("v1/guide/query")
	l_2<BaseResponse<Integer[]>> guideQuery();

	/**
	 * 获取广告弹窗
	 */
	@POST("v2/index/getAdNote")
	l_2<BaseResponse<List<AdBean>>> getAdNote(@Body Map<String, Object> params);

	/**
	 * 获取网络检测资源
	 */
	@POST("v1/network/detect/getResource")
	l_2<BaseResponse<InternetCheckResourceBean>> getInternetCheckResource();

	/**
	 * 精品课程列表
	 */
	@POST("v1/combo/eliteList")
	l_2<BaseResponse<List<CourseBean.CourseDetail>>> getCourseList();

	/**
	 * 精品课程视频
	 */
	@POST("v1/combo/eliteInfo")
	l_2<BaseResponse<List<MusicVideoBean>>> getMusicVideo(@Body Map<String,Object> params);

	/**
	 * 拟合度上传
	 */
	@POST("v1/network/detect/saveModelResult")
	l_2<BaseResponse> saveModelResult(@Body Map<String, Object> params);

	/**
	 * Posts to the book group and returns a single DownloadInfo rather than a list. Whatever the
	 * request map asks for, the reply parses as one object.
	 */
	@POST("v1/book/getDownloadInfo")
	l_2<BaseResponse<DownloadInfo>> getDownloadInfo(@Body Map<String, Object> params);

	/**
	 * 查询自己的徽章弹窗信息
	 */
	@POST("v1/medal/medalAlert")
	l_2<BaseResponse<MedalAlertBean>> getMedalDialog(@Body Map<String, Object> params);

	/**
	 * 查询自己徽章信息
	 */
	@POST("v1/medal/medalWall")
	l_2<BaseResponse<MedalBean>> getMedalList();

	/**
	 * 保存弹窗触发状态
	 */
	@POST("v1/medal/medalClick")
	l_2<BaseResponse<MedalAlertBean>> saveMedalDialogState(@Body Map<String, Object> params);

	/**
	 * 查询搜索记录
	 */
	@POST("v1/search/searchKeyHistory")
	l_2<BaseResponse<List<SearchRecordBean>>> searchKeyHistory(@Body Map<String, Object> params);

	/**
	 * 查询热搜
	 */
	@POST("v1/search/hotSearchs")
	l_2<BaseResponse<List<String>>> hotSearchs();

	/**
	 * 删除搜索记录
	 */
	@POST("v1/search/delSearchKeyHistory")
	l_2<BaseResponse> delSearchKeyHistory(@Body Map<String, Object> params);

	/**
	 * 全局搜索
	 */
	@POST("v1/search/searchAll")
	l_2<BaseResponse<List<SearchBean>>> searchAll(@Body Map<String, Object> params);

	/**
	 * 其余搜索
	 */
	@POST("v1/search/searchNormal")
	l_2<BaseResponse<String>> searchNormal();

	/**
	 * 图搜歌谱
	 */
	@POST("v1/search/searchMusicsByPhoto")
	l_2<BaseResponse<SearchMusicByPhotoBean>> searchMusicsByPhoto(@Body Map<String, Object> params);

	/**
	 * 图搜回调
	 */
	@POST("v1/search/photoSearchCallback")
	l_2<BaseResponse<String>> photoSearchCallback(@Body Map<String, Object> params);

	/**
	 * 搜索图书
	 */
	@POST("v1/search/searchBooksNew")
	l_2<BaseResponse<BookResp>> searchBooks(@Body Map<String, Object> params);

	/**
	 * Uses the "New" search path and returns a bare list of MusicBean. searchBooks, on the same
	 * "New" path family, returns a BookResp wrapper instead, so the book and music search results
	 * do not share a shape.
	 */
	@POST("v1/search/searchMusicsNew")
	l_2<BaseResponse<List<MusicBean>>> searchMusics(@Body Map<String, Object> params);

	/**
	 * Posts to the book group, not the search group, and returns a single MusicBean. The same bean
	 * type is used as the list element in searchMusics, so a change to MusicBean affects both
	 * replies.
	 */
	@POST("v1/book/musicInfo")
	l_2<BaseResponse<MusicBean>> getMusicInfo(@Body Map<String, Object> params);

	/**
	 * Returns a SearchResp, which differs from the list returned by searchAll and from the
	 * per-type results of searchBooks and searchMusics. Each search call needs its own reply
	 * handling.
	 */
	@POST("v1/search/searchBookOrMusic")
	l_2<BaseResponse<SearchResp>> searchBookOrMusic(@Body Map<String, Object> params);

	/**
	 * 在图书中搜索曲谱
	 */
	@POST("v1/search/searchMusicInBook")
	l_2<BaseResponse<MusicInBook>> searchMusicInBook(@Body Map<String, Object> params);

	// 音基

	/**
	 * 音基科目列表
	 */
	@POST("v1/musicBase/subjectList")
	l_2<BaseResponse<ArrayList<MusicBaseCourseCategoryBean>>> getMusicBaseCourseCategoryList(@Body Map<String,Object> params);

	/**
	 * 音基课程列表
	 */
	@POST("v1/musicBase/courseList")
	l_2<BaseResponse<ArrayList<MusicBaseCourseInfoBean>>> getMusicBaseCourseInfoList(@Body Map<String,Object> params);

	/**
	 * 音基系列列表
	 */
	@POST("v1/musicBase/seriesList")
	l_2<BaseResponse<ArrayList<MusicBaseEntryBean>>> getMusicBaseList();

	/**
	 * 保存音基课程进度
	 */
	@POST("v1/musicBase/savedCourseProgress")
	l_2<BaseResponse> saveMusicBasicProgress(@Body Map<String,Object> params);

	/**
	 * 课程测试题列表
	 */
	@POST("v1/musicBase/courseExamList")
	l_2<BaseResponse<List<TopicBean>>> courseExamList(@Body Map<String,Object> params);

	/**
	 * 课程完成进度
	 */
	@POST("v1/musicBase/getCourseProgress")
	l_2<BaseResponse<CourseProgressInfoBean>> getCourseProgress(@Body Map<String,Object> params);

	/**
	 * 测评
	 */
	@POST("v1/musicBase/examInfo")
	l_2<BaseResponse<TopicResp>> examInfo(@Body Map<String,Object> params);

	/**
	 * 测评提交
	 */
	@POST("v1/musicBase/examSubmit")
	l_2<BaseResponse<ExamResultBean>> examSubmit(@Body Map<String,Object> params);

	/**
	 * 音基的测试列表页数据展示
	 */
	@POST("v1/musicBase/gradeExamList")
	l_2<BaseResponse<List<MockBean>>> getTestList(@Body Map<String,Object> params);

	/**
	 * 音基的测试结果列表页数据展示
	 */
	@POST("v1/musicBase/examGradeList")
	l_2<BaseResponse<List<MockResultBean>>> getTestResultList(@Body Map<String,Object> params);

	/**
	 * 模考的列表数据展示
	 */
	@POST("v1/musicBase/examList")
	l_2<BaseResponse<List<MockBean>>> getExamList(@Body Map<String,Object> params);

	/**
	 * 模考成绩详情
	 */
	@POST("v1/musicBase/examGradeDetail")
	l_2<BaseResponse<ExamGradeResult>> examGradeDetail(@Body Map<String,Object> params);

	/**
	 * 模考规则
	 */
	@POST("v1/musicBase/examRule")
	l_2<BaseResponse<ExamRulesBean>> getExamRules(@Body Map<String,Object> params);

	/**
	 * 获取应用版本
	 */
	@POST("v1/user/getAppVersion")
	l_2<BaseResponse<VersionBean>> getAppVersion();


	/**
	 * 上传分数的功能
	 */
	@POST("v1/class/checkEval")
	l_2<BaseResponse<InternetCheckResourceBean>> getScore(@Body Map<String,Object> params);

	/**
	 * 获取动画课程列表
	 */
	@POST("v1/animationClass/getClassList")
	l_2<BaseResponse<ArrayList<AnimationCourseBean.VideoInfo>>> getAnimationClassList();
	/**
	 * 作业阅读状态
	 */
	@POST("v1/homework/readStatus")
	l_2<BaseResponse<ReadStatusBean>> readStatus();

	/**
	 * 获取E课堂练习题
	 */
	@POST("v1/homework/homeworkList")
	l_2<BaseResponse<ArrayList<WorkBean>>> homeworkList(@Body Map<String,Object> params);

	/**
	 * 获取E课堂练习题详情
	 */
	@POST("v1/homework/homeworkDetail")
	l_2<BaseResponse<WorkDetailBean>> homeworkDetail(@Body Map<String,Object> params);

	/**
	 * 完成E课堂作业
	 */
	@POST("v1/homework/homewordDone")
	l_2<BaseResponse> homewordDone(@Body Map<String,Object> params);

	/**
	 * 使用兑换码
	 */
	@POST("v1/redeemCode/use")
	l_2<BaseResponse<ExchangeInfo>> exchange(@Body Map<String,String> params);

	/**
	 * 未支付订单列表
	 */
	@POST("v1/combo/unpaidOrderList")
	l_2<BaseResponse<List<HwOrderBean>>> unpaidOrderList();

	/**
	 * 支付回调
	 */
	@POST("v1/combo/payCallbackForHuawei")
	l_2<BaseResponse> payCallbackForHuawei(@Body Map<String,Object> params);

	/**
	 *  获取钢琴家列表
	 */
	@POST("v1/index/getPianists")
	l_2<BaseResponse<List<PianistBean>>> getPianists();

	/**
	 *  获取大咖详情
	 */
	@POST("v1/index/getPianistDetail")
	l_2<BaseResponse<PianistDetailBean>> getPianistDetail(@Body Map<String,Object> params);

	/**
	 * 事件上报
	 */
	@POST("v1/event/eventReport")
	l_2<BaseResponse> eventReport(@Body Map<String,String> params);

	/**
	 * 获取曲谱分享弹窗信息
	 */
	@POST("v1/musicShare/homepagePopup")
	l_2<BaseResponse<MusicSharePopupBean>> musicSharePopup();

	/**
	 *获取用户认证信息
	 */
	@POST("v1/login/userAuthInfo")
	l_2<BaseResponse<UserAuthBean>> userAuthInfo();

	/**
	 * 获取我的套餐卡信息
	 */
	@POST("v1/user/myComboCard")
	l_2<BaseResponse<MyComboInfo>> getComboInfo();

}
