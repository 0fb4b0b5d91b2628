/*
 * Builds the home screen as a multi-type list in which each item is a section name String.
 * getViewType maps that name through viewTypeMap to an integer type, getItemLayoutId picks the
 * layout for that type, and convert fills the inflated views from the shared homeBean. homeBean is
 * a public field read at bind time, so it must be assigned before sections are bound; when it or a
 * sub-object is null, most sections keep their inflated content or fall back to defaults. Several
 * branches keep views or data in fields (guideIcons, guideBanners, moreButton, pianistRecycler,
 * pianistAdapter) that persist across binds. Clicks go to listener objects built with this adapter
 * plus an int code or the bound item.
 */
package com.normerex.cat_practice.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.impl.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.SpaceItemDecoration;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.MultiBaseAdapter;
import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.bean.ComboList;
import com.normerex.cat_practice.bean.HomeBean;
import com.normerex.cat_practice.bean.TodayInfoBean;
import com.normerex.cat_practice.module.home.adapter.HomeBannerAdapter;
import com.normerex.cat_practice.module.home.adapter.LittlePianistAdapter;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.CustomStyleTextView;
import com.normerex.cat_practice.widget.MyBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.indicator.RectangleIndicator;

import app.click.DispatchingClickListener;

import app.adapter.listener.ItemClickListener;

import app.util2.ImageLoader;

import app.home.HomeAdapterClickListener;
import app.home.TaskClickListener;
import app.home.ComboClickListener;
import app.home.WorkClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Section list adapter over MultiBaseAdapter; the list items are section name strings, not data
 * beans.
 */
public class HomeAdapter extends MultiBaseAdapter {
    /**
     * Source of all section data; it is assigned from outside and read on every convert call, so a
     * rebind picks up whatever value it holds then.
     */
    public HomeBean homeBean;

    /**
     * These three fields are filled only by the type 11 branch of convert and stay null until a
     * little-musician section is bound with a non-null homeBean.
     */
    public RecyclerView pianistRecycler;
    public TextView moreButton;
    public LittlePianistAdapter pianistAdapter;

    /**
     * Maps section names to view types; the same integers are the branch keys in convert and
     * getItemLayoutId, so a new section needs an entry here and a layout there. "slogan" (9) has a
     * layout but no convert branch, so it is shown exactly as inflated.
     */
    public final Map<String, Integer> viewTypeMap = new HashMap<String, Integer>(16) {{
        put("banner", 1);
        put("todayExer", 5);
        put("indexGuide", 3);
        put("taskShop", 12);
        put("capsule", 4);
        put("experienceCombo", 7);
        put("combo", 8);
        put("yingHuang", 10);
        put("littleMusician", 11);
        put("slogan", 9);
    }};

    public HomeAdapter(Context context) {
        super(context, null, false);
    }

    /**
     * Items are cast to String, so the list must hold section names; a name missing from
     * viewTypeMap gives type 0, for which getItemLayoutId returns 0 and convert has no branch.
     */
    @Override
    public int getViewType(int position, Object item) {
        String itemName = (String) item;
        Integer viewType = viewTypeMap.get(itemName);
        return viewType != null ? viewType : 0;
    }

    /**
     * Dispatches on viewType; each branch looks up views by id in holder.itemView and fills them
     * from homeBean, so the layout for that type must contain those ids or findViewById returns
     * null.
     */
    @Override
    public void convert(ViewHolder holder, Object item, int position, int viewType) {
        String itemName = (String) item;

        // A new HomeBannerAdapter is created on every bind from the current banner list; with a
        // null or empty list the MyBanner is left as it was.
        if (viewType == 1) {
            MyBanner mBanner = (MyBanner) holder.itemView.findViewById(R.id.banner);
            if (homeBean != null && homeBean.getBannerList() != null && !homeBean.getBannerList().isEmpty()) {
                HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(context, homeBean.getBannerList());

                // Sets a loop time of 3000 ms and a rectangle indicator; the banner click listener
                // is constructed with this adapter.
                mBanner.setAdapter(homeBannerAdapter)
                        .setLoopTime(3000)
                        .setIndicator(new RectangleIndicator(context));

                // 设置轮播图点击监听器
                homeBannerAdapter.setOnBannerListener(new d_2(this));
            }
        } else if (viewType == 3) {
            // guideIcons is a field, so it is refilled from whichever holder is bound last. Index
            // i of the chosen list maps to guideIcons[i] and guideImageRes[i]. Both arrays have
            // four slots, so only the first four entries are shown.
            guideIcons[0] = holder.itemView.findViewById(R.id.iv_left);
            guideIcons[1] = holder.itemView.findViewById(R.id.iv_right);
            guideIcons[2] = holder.itemView.findViewById(R.id.iv_empower);
            guideIcons[3] = holder.itemView.findViewById(R.id.iv_type);

            // 初始化默认guideBanners（如果为空）
            if (guideBanners.isEmpty()) {
                // Default entries store the local resource id from guideImageRes as a decimal
                // string in pictUrl, and the isDefault path below turns it back into an int with
                // Integer.parseInt. They are added only while guideBanners is empty, so the four
                // defaults are created once and reused on later binds.
                BannerBean defaultBanner1 = new BannerBean();
                defaultBanner1.setPictUrl(String.valueOf(guideImageRes[0]));
                defaultBanner1.setBannerUrl("dmapp://home/kingkong?id=1&title=英皇考级");
                guideBanners.add(defaultBanner1);

                BannerBean defaultBanner2 = new BannerBean();
                defaultBanner2.setPictUrl(String.valueOf(guideImageRes[1]));
                defaultBanner2.setBannerUrl("dmapp://home/kingkong?id=2&title=中央音乐学院");
                guideBanners.add(defaultBanner2);

                BannerBean defaultBanner3 = new BannerBean();
                defaultBanner3.setPictUrl(String.valueOf(guideImageRes[2]));
                defaultBanner3.setBannerUrl("dmapp://home/kingkong?id=3&title=汤普森系列");
                guideBanners.add(defaultBanner3);

                BannerBean defaultBanner4 = new BannerBean();
                defaultBanner4.setPictUrl(String.valueOf(guideImageRes[3]));
                defaultBanner4.setBannerUrl("dmapp://home/kingkong?id=4&title=哈农系列");
                guideBanners.add(defaultBanner4);
            }

            // 优先使用indexGuideList，否则使用默认列表
            List<BannerBean> bannerList;
            boolean isDefault = false;
            // The server's indexGuideList is used whenever it has entries; isDefault records that
            // the fallback was taken, so pictUrl is read as a resource id rather than a URL.
            if (homeBean != null && homeBean.getIndexGuideList() != null && !homeBean.getIndexGuideList().isEmpty()) {
                bannerList = homeBean.getIndexGuideList();
            } else {
                bannerList = guideBanners;  // 使用固定默认guideBanners
                isDefault = true;  // 标记为默认列表
            }

            if (bannerList != null && !bannerList.isEmpty()) {
                // Binds at most four entries: a list of 6 gives min(6, 4) = 4 icons, while a list
                // of 2 binds only guideIcons[0] and guideIcons[1] on this pass.
                for (int i = 0, size = Math.min(bannerList.size(), guideIcons.length); i < size; i++) {
                    BannerBean banner = bannerList.get(i);
                    ImageView iconView = guideIcons[i];

                    // 加载图片
                    if (isDefault) {
                        // 使用本地资源加载
                        ImageLoader.Holder.INSTANCE.load(context, Integer.parseInt(banner.getPictUrl()), iconView);
                    } else {
                        // 加载网络图片，GIF单独处理
                        String pictUrl = banner.getPictUrl();
                        // The default image for the same slot is used as the placeholder and error
                        // image, so slot 2 shows guideImageRes[2] while its URL loads or if
                        // loading fails.
                        int placeholderRes = guideImageRes[i];
                        if (banner.isGif()) {
                            // Glide is called only when AppUtils.isContextValid accepts the
                            // context; otherwise the image is skipped, but the click listener
                            // below is still attached.
                            if (AppUtils.isContextValid(context)) {
                                RequestManager requests = Glide.with(context);
                                RequestBuilder builder = requests.asGif();
                                // 直接设置加载地址
                                builder.load(pictUrl);
                                ((RequestBuilder) ((RequestBuilder) builder.placeholder(placeholderRes)).error(placeholderRes)).into(iconView);
                            }
                        } else if (AppUtils.isContextValid(context)) {
                            RequestBuilder builder = Glide.with(context).asDrawable();
                            builder.load(pictUrl);
                            ((RequestBuilder) ((RequestBuilder) builder.placeholder(placeholderRes)).error(placeholderRes)).into(iconView);
                        }
                    }
                    // The listener receives this adapter, the bound entry and its slot index i.
                    iconView.setOnClickListener(new ItemClickListener(this, banner, i));
                }
            }

        } else if (viewType == 5) {
            // These defaults apply when homeBean or todayInfo is null: zero counts, "0" for
            // minutes and seconds, and all three task rows hidden.
            int finishHomeworkNum = 0;
            int totalHomeworkNum = 0;
            boolean isVisibleHomwork = false;

            String minute = "0";
            String second = "0";

            int finishNoviceTaskNum = 0;
            int totalNoviceTaskNum = 0;
            boolean isVisibleNoviceTask = false;

            int finishDailyTaskNum = 0;
            int totalDailyTaskNum = 0;
            boolean isVisibleDailyTask = false;

            if (homeBean != null && homeBean.getTodayInfo() != null) {
                TodayInfoBean todayInfo = homeBean.getTodayInfo();
                finishHomeworkNum = todayInfo.getHomeworkDoneNum();
                totalHomeworkNum = todayInfo.getHomeworkTotalNum();
                // A row is visible only when its show flag is exactly 1; any other value hides it.
                isVisibleHomwork = todayInfo.getShowHomework() == 1;

                minute = String.valueOf(todayInfo.getMinutes());
                second = String.valueOf(todayInfo.getSeconds());

                finishNoviceTaskNum = todayInfo.getNoviceTaskDoneNum();
                totalNoviceTaskNum = todayInfo.getNoviceTaskTotalNum();
                isVisibleNoviceTask = todayInfo.getShowNoviceTask() == 1;

                finishDailyTaskNum = todayInfo.getTaskDoneNum();
                totalDailyTaskNum = todayInfo.getTaskTotalNum();
                isVisibleDailyTask = todayInfo.getShowTask() == 1;
            }

            // The practice time is drawn as four styled pieces: minutes in the large size and
            // colour with the asset font, the unit 分, seconds in the same large style, then 秒. The
            // unit pieces use the small size and colour, the default typeface and alignment 2, and
            // the final unit has zero spacing.
            CustomStyleTextView customStyleTextView = holder.itemView.findViewById(R.id.TV_time);
            float bigFontSize = context.getResources().getDimension(2131165393);
            float smallFontSize = context.getResources().getDimension(2131165365);
            float bigSpacing = context.getResources().getDimension(2131165421);
            float smallSpacing = context.getResources().getDimension(2131165463);
            int bigColor = Color.parseColor("#FFB04800");
            int smallColor = Color.parseColor("#FFD48E5F");

            // Typeface.createFromAsset runs on each bind of this section.
            Typeface balooFont = Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/BalooBhainaRegular.ttf"
            );

            // 创建样式化文本列表
            ArrayList<CustomStyleTextView.StyledText> timeTexts = new ArrayList<>();
            timeTexts.add(new CustomStyleTextView.StyledText(
                    bigFontSize, bigColor, minute, bigSpacing, balooFont));
            CustomStyleTextView.StyledText minuteUnit = new CustomStyleTextView.StyledText(
                    smallFontSize, smallColor, "分", smallSpacing, null);
            minuteUnit.alignment = 2;
            timeTexts.add(minuteUnit);
            timeTexts.add(new CustomStyleTextView.StyledText(
                    bigFontSize, bigColor, second, bigSpacing, balooFont));
            CustomStyleTextView.StyledText secondUnit = new CustomStyleTextView.StyledText(
                    smallFontSize, smallColor, "秒", 0, null);
            secondUnit.alignment = 2;
            timeTexts.add(secondUnit);

            customStyleTextView.setText(timeTexts);

            // 点击事件
            holder.itemView.findViewById(R.id.IV_recording).setOnClickListener(new HomeAdapterClickListener(this, 1));
            // IV_recording and tv_demon share HomeAdapterClickListener and are told apart by codes
            // 1 and 2; the same class with codes 0, 3, 4 and 5 serves the other sections.
            holder.itemView.findViewById(R.id.tv_demon).setOnClickListener(new HomeAdapterClickListener(this, 2));

            // The homework, novice and daily rows reuse the same child ids, so each lookup is made
            // on its own RelativeLayout to reach that row's views rather than the first match in
            // the item.
            RelativeLayout rlHomework = holder.itemView.findViewById(R.id.rl_homework);
            TextView tvPlayHomeworkProgress = rlHomework.findViewById(R.id.tv_play_homework_progress);
            TextView tvPlayHomeworkTips = rlHomework.findViewById(R.id.tv_play_homework_tips);
            ProgressBar progressBarHomework = rlHomework.findViewById(R.id.progressBarHomework);
            TextView playHomework = rlHomework.findViewById(R.id.tv_play_homework);

            // Progress shows only when there is homework and some of it is unfinished: 2 of 5
            // passes, while 5 of 5 or a total of 0 falls to the else branch.
            if (totalHomeworkNum > 0 && totalHomeworkNum - finishHomeworkNum > 0) {
                tvPlayHomeworkTips.setText("作业进度");
                progressBarHomework.setVisibility(View.VISIBLE);
                tvPlayHomeworkProgress.setVisibility(View.VISIBLE);
                progressBarHomework.setProgress(finishHomeworkNum);
                progressBarHomework.setMax(totalHomeworkNum);

                // For 12 done of 20 the text is "12/20", and the colour span covers
                // String.valueOf(12).length() = 2 characters, so only the done count is coloured.
                String homeworkText = finishHomeworkNum + "/" + totalHomeworkNum;
                SpannableString spannableString = new SpannableString(homeworkText);

                // 只给数字部分设置颜色
                AppUtils.setColorSpan(spannableString, 0, String.valueOf(finishHomeworkNum).length(), Color.parseColor("#09C44E"));
                tvPlayHomeworkProgress.setText(spannableString);
            } else {
                // A total of 0 or less gives the no-homework text; any other case that reaches
                // here has everything done.
                if (totalHomeworkNum <= 0) {
                    tvPlayHomeworkTips.setText("今日无作业");
                } else {
                    tvPlayHomeworkTips.setText("今日作业已完成");

                }
                progressBarHomework.setVisibility(View.GONE);
                tvPlayHomeworkProgress.setVisibility(View.GONE);
            }

            // With a total of 0, 0 >= 0 is true, so a row with no homework still gets the 去查看
            // label.
            boolean isHomeworkComplete = finishHomeworkNum >= totalHomeworkNum;

            // ========== 设置背景和文字 ==========
            // 作业按钮
            playHomework.setBackgroundResource(2131230816);
            playHomework.setTextColor(Color.parseColor("#FF963300"));

            // 根据完成状态切换按钮文字
            if (isHomeworkComplete) {
                playHomework.setText("去查看");
            } else {
                playHomework.setText("做作业");
            }

            // 设置点击事件
            playHomework.setOnClickListener(new WorkClickListener(this, playHomework, totalHomeworkNum, isHomeworkComplete));
            // The listener receives the button, the total and the completion flag; row visibility
            // follows only the show flag and does not depend on the counts.
            rlHomework.setVisibility(isVisibleHomwork ? View.VISIBLE : View.GONE);

            RelativeLayout rlNovice = holder.itemView.findViewById(R.id.rl_novice);
            TextView tvNoviceProgress = rlNovice.findViewById(R.id.tv_play_homework_progress);
            TextView tvNoviceTips = rlNovice.findViewById(R.id.tv_play_homework_tips);
            ProgressBar progressBarNovice = rlNovice.findViewById(R.id.progressBarHomework);
            TextView playNoviceButton = rlNovice.findViewById(R.id.tv_play_homework);

            // Follows the homework pattern, with a different highlight colour for the done count.
            if (totalNoviceTaskNum > 0 && totalNoviceTaskNum - finishNoviceTaskNum > 0) {
                tvNoviceTips.setText("新人任务");
                progressBarNovice.setVisibility(View.VISIBLE);
                tvNoviceProgress.setVisibility(View.VISIBLE);
                progressBarNovice.setProgress(finishNoviceTaskNum);
                progressBarNovice.setMax(totalNoviceTaskNum);

                String progressText = finishNoviceTaskNum + "/" + totalNoviceTaskNum;
                SpannableString spannableString = new SpannableString(progressText);

                // 只给数字部分设置颜色
                AppUtils.setColorSpan(spannableString, 0, String.valueOf(finishNoviceTaskNum).length(), Color.parseColor("#9A92FF"));
                tvNoviceProgress.setText(spannableString);
            } else {
                // Unlike the homework and daily rows, the novice row has a single fallback text,
                // so a total of 0 also shows the completed message.
                tvNoviceTips.setText("新手任务已完成");
                progressBarNovice.setVisibility(View.GONE);
                tvNoviceProgress.setVisibility(View.GONE);
            }

            boolean isNoviceComplete = finishNoviceTaskNum >= totalNoviceTaskNum;

            // ========== 设置背景和文字 ==========
            // 新人任务按钮
            playNoviceButton.setBackgroundResource(2131230816);
            playNoviceButton.setTextColor(Color.parseColor("#FF963300"));

            if (isNoviceComplete) {
                playNoviceButton.setText("去查看");
            } else {
                playNoviceButton.setText("做任务");
            }

            // Novice and daily buttons share TaskClickListener, distinguished by 1 here and 0 for
            // the daily row.
            playNoviceButton.setOnClickListener(new TaskClickListener(this, playNoviceButton, 1));
            rlNovice.setVisibility(isVisibleNoviceTask ? View.VISIBLE : View.GONE);

            RelativeLayout rlDaily = holder.itemView.findViewById(R.id.rl_daily);
            TextView tvDailyProgress = rlDaily.findViewById(R.id.tv_play_homework_progress);
            TextView tvDailyTips = rlDaily.findViewById(R.id.tv_play_homework_tips);
            ProgressBar progressBarDaily = rlDaily.findViewById(R.id.progressBarHomework);
            TextView playDailyButton = rlDaily.findViewById(R.id.tv_play_homework);

            if (totalDailyTaskNum > 0 && totalDailyTaskNum - finishDailyTaskNum > 0) {
                tvDailyTips.setText("今日任务");
                progressBarDaily.setVisibility(View.VISIBLE);
                tvDailyProgress.setVisibility(View.VISIBLE);
                progressBarDaily.setProgress(finishDailyTaskNum);
                progressBarDaily.setMax(totalDailyTaskNum);

                String progressText = finishDailyTaskNum + "/" + totalDailyTaskNum;
                SpannableString spannableString = new SpannableString(progressText);

                // 只给数字部分设置颜色
                AppUtils.setColorSpan(spannableString, 0, String.valueOf(finishDailyTaskNum).length(), Color.parseColor("#9A92FF"));
                tvDailyProgress.setText(spannableString);
            } else {
                // Same split as homework: the no-task text when the total is 0 or less, the
                // all-done text otherwise.
                if (totalDailyTaskNum <= 0) {
                    tvDailyTips.setText("今日无任务");
                } else {
                    tvDailyTips.setText("今日任务已完成");
                }
                progressBarDaily.setVisibility(View.GONE);
                tvDailyProgress.setVisibility(View.GONE);
            }

            // As with homework, 0 >= 0 makes an empty daily list count as complete, so its button
            // reads 去查看.
            boolean isDailyComplete = finishDailyTaskNum >= totalDailyTaskNum;

            // ========== 设置背景和文字 ==========
            // 每日任务按钮
            playDailyButton.setBackgroundResource(2131230816);
            playDailyButton.setTextColor(Color.parseColor("#FF963300"));

            if (isDailyComplete) {
                playDailyButton.setText("去查看");
            } else {
                playDailyButton.setText("做任务");
            }

            playDailyButton.setOnClickListener(new TaskClickListener(this, playDailyButton, 0));
            rlDaily.setVisibility(isVisibleDailyTask ? View.VISIBLE : View.GONE);

        } else if (viewType == 12) {
            // With a null homeBean nothing is bound, so neither tile gets a click listener.
            if (homeBean != null) {
                ConstraintLayout rlExcdRoot = holder.itemView.findViewById(R.id.rl_excd);
                ConstraintLayout rlSignRoot = holder.itemView.findViewById(R.id.rl_sign);

                rlExcdRoot.setOnClickListener(new HomeAdapterClickListener(this, 4));
                rlSignRoot.setOnClickListener(new HomeAdapterClickListener(this, 5));

                ImageView signNew = holder.itemView.findViewById(R.id.iv_sign_new);
                // The sign badge shows unless today's sign status is 1, while the new-product
                // badge shows only when its flag is 1, so the two flags are read in opposite
                // senses.
                ImageView excdNew = holder.itemView.findViewById(R.id.iv_excd_new);

                // 今日未签到时显示标识
                signNew.setVisibility(homeBean.getToDaySignStatus() == 1 ? View.GONE : View.VISIBLE);

                // 有新商品时显示标识
                excdNew.setVisibility(homeBean.getNewMallProduct() == 1 ? View.VISIBLE : View.GONE);
            }
        } else if (viewType == 4) {
            ImageView ivSystem1 = holder.itemView.findViewById(R.id.iv_system_1);
            String url = "";
            boolean isGif = false;

            // Without capsule data, url stays "" and isGif stays false, so the non-GIF load runs
            // and no click listener is set; with data, the listener receives the capsule bean.
            if (homeBean != null && homeBean.getCapsule() != null) {  // 防止NPE
                BannerBean capsuleData = homeBean.getCapsule();
                url = capsuleData.getPictUrl();
                isGif = capsuleData.isGif();
                // 点击事件
                ivSystem1.setOnClickListener(new DispatchingClickListener(this, capsuleData));
            }
            // GIF and static images use the same placeholder and error resource.
            if (isGif) {
                if (AppUtils.isContextValid(context)) {
                    RequestManager requests = Glide.with(context);
                    RequestBuilder builder = requests.asGif();
                    // 直接设置加载地址
                    builder.load(url);
                    ((RequestBuilder) ((RequestBuilder) builder.placeholder(2131623940)).error(2131623940)).into(ivSystem1);
                }
            } else if (AppUtils.isContextValid(context)) {
                RequestBuilder builder = Glide.with(context).asDrawable();
                builder.load(url);
                ((RequestBuilder) ((RequestBuilder) builder.placeholder(2131623940)).error(2131623940)).into(ivSystem1);
            }
        } else if (viewType == 7) {
            // Types 7 and 8 share one binder; which fields get filled depends on which views each
            // layout contains.
            bindComboItems(holder);
        } else if (viewType == 8) {
            bindComboItems(holder);
        } else if (viewType == 10) {
            // Needs both homeBean and its ram object; the image loads with no placeholder, and the
            // click listener uses code 0.
            if (homeBean != null && homeBean.getRam() != null) {
                RoundedImageView xhImg = holder.itemView.findViewById(R.id.xh_img);
                String imageUrl = homeBean.getRam().getImageUrl();
                if (AppUtils.isContextValid(context)) {
                    RequestBuilder builder = Glide.with(context).asDrawable();
                    // 直接设置加载地址
                    builder.load(imageUrl);
                    builder.into(xhImg);
                }
                xhImg.setOnClickListener(new HomeAdapterClickListener(this, 0));
            }
        } else if (viewType == 11) {
            if (homeBean != null) {
                // moreButton, pianistRecycler and pianistAdapter are cached in fields on the first
                // bind, so later binds keep pointing at the first holder's views. Every later bind
                // passes the current homeBean's pianist list to the same adapter.
                if (moreButton == null) {
                    moreButton = holder.itemView.findViewById(R.id.more);
                    moreButton.setOnClickListener(new HomeAdapterClickListener(this, 3));
                }

                if (pianistRecycler == null) {
                    pianistRecycler = holder.itemView.findViewById(R.id.more_pianist_recycler);
                    // The null check makes this setup run once, giving a two-column grid; adding
                    // the spacing decoration on every bind would stack the spacing.
                    pianistRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                    pianistRecycler.addItemDecoration(new SpaceItemDecoration((int) context.getResources().getDimension(2131165361)));
                }

                // On first creation the data is set before the adapter is attached; later binds
                // reuse the same adapter and call notifyDataSetChanged after setNewData.
                if (pianistAdapter == null) {
                    pianistAdapter = new LittlePianistAdapter(context,1);
                    pianistAdapter.setNewData(homeBean.getPianistList());
                    pianistRecycler.setAdapter(pianistAdapter);
                } else {
                    pianistAdapter.setNewData(homeBean.getPianistList());
                    pianistAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 绑定combo项列表，处理productType为31和30的项
     */
    public final void bindComboItems(ViewHolder holder) {
        // Walks the combo list and binds only the first item whose productType is 31 or 30, then
        // returns and ignores later matches; a null homeBean, a null or empty list, and null items
        // bind nothing.
        if (homeBean == null) return;

        List<ComboList> comboLists = homeBean.getComboList();
        if (comboLists == null || comboLists.isEmpty()) return;

        // 遍历列表，处理特定类型项
        for (ComboList comboItem : comboLists) {
            if (comboItem == null) continue;

            // 处理 productType 为 31 的项
            if (comboItem.getProductType() == 31) {
                // The bg_img null check makes the 31 case bind only in a layout that has that
                // view; in any other layout the method still returns after this block with nothing
                // bound.
                ImageView bgImg = holder.itemView.findViewById(R.id.bg_img);
                if (bgImg != null) {
                    TextView price = holder.itemView.findViewById(R.id.combo_current_price);
                    LinearLayout buyLayout = holder.itemView.findViewById(R.id.combo_buy_linear);

                    String pictUrl = comboItem.getPictUrl();
                    if (AppUtils.isContextValid(context)) {
                        RequestBuilder builder = Glide.with(context).asDrawable();
                        // 直接设置加载地址
                        builder.load(pictUrl);
                        ((RequestBuilder) ((RequestBuilder) builder.placeholder(2131624057)).error(2131624057)).into(bgImg);
                    }
                    // Both product types write the price into combo_current_price; the buy
                    // listener receives the item and 0 here, and 1 in the type 30 case.
                    price.setText(comboItem.getPrice());
                    buyLayout.setOnClickListener(new ComboClickListener(this, comboItem, 0));
                }

                // 找到第一个符合条件的项后，直接返回
                return;
            }

            // 如果 productType 为 30，则处理并返回
            if (comboItem.getProductType() == 30) {
                // Example: the list [30, 31] bound into a layout that has bg_img but no
                // combo_vip_name matches item 30 first, finds vipName null and returns without
                // binding item 31.
                TextView vipName = holder.itemView.findViewById(R.id.combo_vip_name);
                if (vipName != null) {
                    TextView combo = holder.itemView.findViewById(R.id.combo);
                    vipName.setText(comboItem.getProductName());
                    combo.setText(comboItem.getProductDesc());
                    TextView price = holder.itemView.findViewById(R.id.combo_current_price);
                    LinearLayout buyLayout = holder.itemView.findViewById(R.id.combo_buy_linear);
                    price.setText(comboItem.getPrice());

                    RelativeLayout relative_right = holder.itemView.findViewById(R.id.relative_right);

                    buyLayout.setOnClickListener(new ComboClickListener(this, comboItem, 1));

                    // relative_right starts ServiceActivity from the adapter's context.
                    relative_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ServiceActivity.class));
                        }
                    });
                }

                // 找到第一个符合条件的项后，直接返回
                return;
            }
        }
    }


    /**
     * Maps each view type from viewTypeMap to a fixed layout resource; any other value, including
     * type 0 from an unknown section name, returns 0.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return 2131492979;
        } else if (viewType == 3) {
            return 2131492981;
        } else if (viewType == 5) {
            return 2131492984;
        } else if (viewType == 12) {
            return 2131492983;
        } else if (viewType == 4) {
            return 2131492980;
        } else if (viewType == 7) {
            return 2131493012;
        } else if (viewType == 8) {
            return 2131493015;
        } else if (viewType == 10) {
            return 2131493032;
        } else if (viewType == 11) {
            return 2131493013;
        } else if (viewType == 9) {
            return 2131492982;
        }
        return 0;
    }

    // 入口图标控件
    public final ImageView[] guideIcons = new ImageView[4];
    // 默认入口图标资源
    public final int[] guideImageRes = new int[]{
            2131624064,
            2131624065,
            2131624066,
            2131624067
    };
    // 默认入口数据（作为备用）
    public final List<BannerBean> guideBanners = new ArrayList<>();

}
