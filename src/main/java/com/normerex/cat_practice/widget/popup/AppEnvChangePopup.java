/*
 * Bottom popup that lets the user pick one of four app environments, stores the choice under the
 * preference key app_environment and paints the chosen button blue. The constructor inflates the
 * layout and binds the buttons through ButterKnife, then highlights the button that matches the
 * stored value. A click resets all four colours, writes the new value, highlights the clicked
 * button and notifies the listener. Showing the popup starts an alpha animation on the host
 * window, so the context passed in must be an Activity.
 */
package com.normerex.cat_practice.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerex.cat_practice.R;

import app.util2.FloatAnimator;
import app.util2.SpManager;

import listener.DismissListener;

import callback.EnvChangeCallback;

public class AppEnvChangePopup extends PopupWindow {
    // 切换app环境的回调
    public interface EnvChangeListener {
    }

    /**
     * Cast to EnvChangeCallback on every environment click, so it must be set to an object
     * implementing that interface before any of the four environment buttons is pressed.
     */
    public EnvChangeListener listener;

    public static final int defaultEnv = 0;

    public Context context;
    public float alpha = 1.0f;
    public FloatAnimator animator;
    // 下一次动画是否为恢复窗口亮度
    public boolean fadingOut = false;

    @BindView(R.id.bt_save)
    public TextView btSave;
    @BindView(R.id.bt_friend)
    public TextView btFriend;
    @BindView(R.id.bt_st)
    public TextView btSt;
    @BindView(R.id.bt_circle)
    public TextView btCircle;

    public AppEnvChangePopup(Context context) {
        super(context);
        this.context = context;
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_app_env_change, null);
        setContentView(contentView);
        // Binding must run before the colour switch below, because that switch dereferences the
        // bound buttons.
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimationBottom);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new DismissListener(this));
        animator = new FloatAnimator();

        // Mapping: pro goes to btCircle, qa to btFriend, st to btSt and dev to btSave. An empty or
        // missing value highlights btCircle as if pro were stored, and any other string matches no
        // case and leaves every button in its layout colour.
        String envType = SpManager.getInstance().getString("app_environment", "");
        if (!TextUtils.isEmpty(envType)) {
            switch (envType) {
                case "pro":
                    btCircle.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                    break;
                case "qa":
                    btFriend.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                    break;
                case "st":
                    btSt.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                    break;
                case "dev":
                    btSave.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                    break;
            }
        } else {
            btCircle.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
        }
    }

    @OnClick({R.id.bt_circle, R.id.bt_friend, R.id.bt_save, R.id.bt_cancel, R.id.bt_st})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_circle:
                // Resetting first keeps exactly one button blue; without it the previously chosen
                // button would stay highlighted next to the new one.
                resetTextColors();
                // The new value is written before the callback below runs.
                SpManager.getInstance().putString2("app_environment", "pro");
                btCircle.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                ((EnvChangeCallback) listener).onEnvChanged();
                break;
            case R.id.bt_friend:
                resetTextColors();
                SpManager.getInstance().putString2("app_environment", "qa");
                btFriend.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                ((EnvChangeCallback) listener).onEnvChanged();
                break;
            case R.id.bt_st:
                resetTextColors();
                SpManager.getInstance().putString2("app_environment", "st");
                btSt.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                ((EnvChangeCallback) listener).onEnvChanged();
                break;
            case R.id.bt_save:
                resetTextColors();
                SpManager.getInstance().putString2("app_environment", "dev");
                btSave.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
                ((EnvChangeCallback) listener).onEnvChanged();
                break;
            // Cancel only closes the popup and changes neither the stored value nor the colours.
            case R.id.bt_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Puts all four buttons back to dark gray, and each caller then colours the selected one blue.
     */
    public final void resetTextColors() {
        btSave.setTextColor(ContextCompat.getColor(context, R.color.base_dark_gray));
        btFriend.setTextColor(ContextCompat.getColor(context, R.color.base_dark_gray));
        btSt.setTextColor(ContextCompat.getColor(context, R.color.base_dark_gray));
        btCircle.setTextColor(ContextCompat.getColor(context, R.color.base_dark_gray));
    }

    /**
     * Animates a value from 0.5 to 1.0 over 200 ms and maps it to the window alpha. With fadingOut
     * false the alpha is 1.5 - value, so it goes 1.0, 0.75, 0.5 and dims the window. With
     * fadingOut true the alpha equals the value and goes 0.5 to 1.0, restoring it. The end
     * listener flips fadingOut, so consecutive runs alternate between dimming and restoring.
     */
    public final void startAlphaAnimation() {
        animator.startValue = 0.5f;
        animator.endValue = 1.0f;
        animator.duration = 200L;
        animator.updateListener = new FloatAnimator.OnFloatUpdateListener() {
            @Override
            public void onUpdate(float value) {
                alpha = fadingOut ? value : 1.5f - value;
                // The cast fails with ClassCastException on the first frame if the popup was built
                // with a non-Activity context.
                Activity activity = (Activity) context;
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = alpha;
                activity.getWindow().setAttributes(lp);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        };
        animator.endListener = new FloatAnimator.OnAnimationEndListener() {
            @Override
            public void onEnd(Animator animator) {
                fadingOut = !fadingOut;
            }
        };
        animator.start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming starts only after the popup is on screen, and on the first show fadingOut is
        // false, so that run dims the window.
        startAlphaAnimation();
    }
}
