/*
 * Shows a home-screen banner popup built from a BannerBean, with a main image, an action button
 * image and a close control. The views are only created in onCreate, so bindBanner expects the
 * dialog to have been shown first. After that it loads both images through Glide, as a GIF or as a
 * plain drawable depending on the bean's type flags. Close records an analytics event and plays an
 * exit animation. The action button reads the task, bean and activity packed into the listener,
 * records analytics, routes to the banner URL and dismisses the task's popup.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.utils.AppUtils;

import app.common.CapturedArgs;
import home.tasks.PopupTask;
import app.home.HomeDataLoader;
import com.bumptech.glide.Glide;
import app.util2.AnalyticsUtils;
import app.util2.UrlRouter;
import home.tasks.PopupTask;

/**
 * 首页 Banner 弹窗
 */
public class BannerDialog extends Dialog implements View.OnClickListener {
	/**
	 * Used for Glide, the animation loader and the display metrics. onCreate casts it to Activity,
	 * so it must be one.
	 */
	public final Context context;

	/**
	 * Expected to be a CapturedArgs holding a PopupTask, a BannerBean and an Activity, since
	 * onClick casts it to those types. When null, the button click does nothing.
	 */
	public final BannerListener listener;
	/**
	 * Set only by bindBanner with a non-null bean; onClick reads it for the close event.
	 */
	public BannerBean banner;

	/**
	 * The three views below stay null until onCreate assigns them.
	 */
	public ImageView bannerView;
	public ConstraintLayout container;
	public ImageView buttonView;

	/**
	 * Only stores its arguments. The layout and views are created later, in onCreate.
	 */
	public BannerDialog(@NonNull Context context, BannerListener listener) {
		super(context, 2131886814);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * A null bean dismisses the dialog instead of binding. Otherwise each image loads only when
	 * its URL is non-empty and the context check passes, so an empty button URL leaves that view
	 * as the layout left it.
	 */
	public void bindBanner(BannerBean bannerBean) {
		if (bannerBean != null) {
			this.banner = bannerBean;
			String url = bannerBean.getPictUrl();
			if (!TextUtils.isEmpty(url)) {
				int imageType = banner.getImageType();
				// A type of 1 loads the picture as an animated GIF; any other value loads it as an
				// ordinary drawable.
				if (imageType == 1) {
					//gif
					if (AppUtils.isContextValid(context)) {
						RequestBuilder<GifDrawable> builder = Glide.with(context).asGif();
						builder.load(url);
						builder.placeholder(0).error(0).into(bannerView);
					}
				} else if (AppUtils.isContextValid(context)) {
					RequestBuilder<?> builder = Glide.with(context).asDrawable();
					builder.load(url);
					builder.placeholder(0).error(0).into(bannerView);
				}
			}

			String buttonUrl = bannerBean.getButton();
			if (!TextUtils.isEmpty(buttonUrl)) {
				int buttonType = banner.getButtonImageType();
				if (buttonType == 1) {
					//gif
					if (AppUtils.isContextValid(context)) {
						RequestBuilder<GifDrawable> builder = Glide.with(context).asGif();
						builder.load(buttonUrl);
						builder.placeholder(0).error(0).into(buttonView);
					}
				} else if (AppUtils.isContextValid(context)) {
					RequestBuilder<?> builder = Glide.with(context).asDrawable();
					builder.load(buttonUrl);
					builder.placeholder(0).error(0).into(buttonView);
				}
			}
		} else {
			// Any exception thrown by dismiss is printed rather than propagated, so binding a null
			// bean never throws from here.
			try {
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sizes the window to the display's pixel width and height. The same object then serves as
	 * click listener for both the close and the action views, and onClick tells them apart by id.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131492946);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = dm.widthPixels;
		attributes.height = dm.heightPixels;
		getWindow().setAttributes(attributes);
		setCancelable(true);

		bannerView = findViewById(R.id.banner);
		ImageView closeView = findViewById(R.id.close);
		closeView.setOnClickListener(this);
		container = findViewById(R.id.container);
		buttonView = findViewById(R.id.ok);
		buttonView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.close) {
			// Properties go in as key/value string pairs. The banner name falls back to an empty
			// string when no bean was bound.
			AnalyticsUtils.trackEvent("$AppClick", new String[][]{
					{"$title", "首页"},
					{"$element_content", "关闭弹窗"},
					{"$url", banner.getBannerUrl()},
					{"banner_name", banner != null ? banner.getName() : ""},
			});

			// The dialog is handed to the animation's listener rather than dismissed here, so the
			// exit animation runs on the container first.
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.banner_close);
			animation.setAnimationListener(new AnimationDismissListener(this));
			container.startAnimation(animation);

		} else if (id == R.id.ok) {
			// Without a listener the action button does nothing. With one, a null bean only
			// dismisses the task's popup.
			if (listener != null) {
				CapturedArgs args = (CapturedArgs) listener;
				PopupTask task = (PopupTask) args.first;
				BannerBean clicked = (BannerBean) args.second;
				Activity activity = (Activity) args.third;
				if (clicked == null) {
					task.popupDialog.dismiss();
				} else {
					AnalyticsUtils.trackAppClick("练琴房首页", clicked.getName(),
							new Object[][]{new String[]{"$utm_source", "appHomeView"}});
					AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "竖版首页"},
							new String[]{"$element_content", "点击弹窗"},
							new String[]{"$url", clicked.getBannerUrl()}, new String[]{"banner_name", clicked.getName()});
					// Opens the banner target with its page type, tagging the entrance as the home
					// popup.
					UrlRouter.routeUrl(activity, clicked.getBannerUrl(), clicked.getPageType(),
							new String[][]{{"entrance", "首页弹窗"}});
					// Only a callback value of 2 reports the banner id to the loader. Every
					// non-null path then dismisses the task's popup dialog.
					if (clicked.getCallback() == 2) {
						new HomeDataLoader().markBannerAlerted(clicked.getId());
					}
					task.popupDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Declares no methods; onClick only casts it to CapturedArgs.
	 */
	public interface BannerListener {

	}
}
