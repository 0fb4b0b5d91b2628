/*
 * Fills the profile-editing screen from a user-info response: avatar URL and image, sex selection,
 * nickname and birthday. It acts only when the presenter was built with a ViewHost, which it casts
 * to PerfectInfoActivity. A null user leaves the screen unchanged.
 */
package app.report;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.user.PerfectInfoActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class PerfectInfoObserver extends ApiDisposableObserver {
    public final AccountPresenter presenter;

    public PerfectInfoObserver(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object object) {
        BaseResponse<UserBean> info = (BaseResponse<UserBean>) object;
        if (this.presenter.host != null) {
            UserBean result = info.getResult();
            // Any other ViewHost type fails this cast with ClassCastException.
            PerfectInfoActivity perfectInfoActivity = (PerfectInfoActivity) this.presenter.host;
            if (result != null) {
                // An empty head icon keeps the current avatarUrl and image.
                if (!TextUtils.isEmpty(result.getHeadIcon())) {
                    String url = perfectInfoActivity.avatarUrl = result.getHeadIcon();
                    RoundedImageView imageView = perfectInfoActivity.ivHeadIcon;
                    // Glide loading is skipped when AppUtils.isContextValid rejects the activity,
                    // but avatarUrl is set either way.
                    if (AppUtils.isContextValid(perfectInfoActivity)) {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(perfectInfoActivity).asDrawable();
                        requestBuilder.load(url);
                        // The same drawable resource is shown while loading and on failure.
                        RequestBuilder<Drawable> placeholderBuilder = requestBuilder.placeholder(2131623976).error(2131623976);
                        placeholderBuilder.into(imageView);
                    }
                }
                int sex = result.getSex();
                perfectInfoActivity.sex = sex;
                // Sex 1 selects male and 2 selects female. Any other value, such as 0, clears both
                // and is still stored in sex.
                if (sex == 1) {
                    perfectInfoActivity.tvMale.setSelected(true);
                    perfectInfoActivity.tvFemale.setSelected(false);
                } else if (sex != 2) {
                    perfectInfoActivity.tvMale.setSelected(false);
                    perfectInfoActivity.tvFemale.setSelected(false);
                } else {
                    perfectInfoActivity.tvMale.setSelected(false);
                    perfectInfoActivity.tvFemale.setSelected(true);
                }
                perfectInfoActivity.etNickname.setText(result.getNickname());
                perfectInfoActivity.tvBirthday.setText(result.getBirth());
            }
        }
    }
}
