/*
 * Full-screen alert dialog with a transparent background that shows a price or membership offer
 * built from a ClassAlertBean. The constructor picks one of two layouts from the type and wires
 * the close button, and bindAlert must then be called to fill in the texts and click handlers. For
 * the default type, bindAlert also starts an assistantHelp request, and its QrCodeObserver stores
 * the returned QR code in qrCode on the main thread. Types 3 to 5 also load a WeChat QR image with
 * Glide and pass button clicks to DispatchingClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.bean.WechatInfo;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;

import io.reactivex.schedulers.Schedulers;
import app.click.DispatchingClickListener;
import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.presenter.ViewClickListener;

import org.json.JSONObject;

public class ClassAlertDialog extends Dialog {

    /**
     * Types above this value show only the new price; this value and below take the member or
     * trial branch in bindAlert.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set asynchronously by QrCodeObserver, and stays null until the assistantHelp request
     * succeeds with a result.
     */
    public String qrCode;
    public final int type;
    public final JSONObject extra;
    public final Context context;
    public boolean isMember = false;
    /**
     * When the free tries are used up (remainingCount 0) and this is set, buying goes through the
     * WeChat mini program at miniProgramUrl instead of the product page.
     */
    public boolean isMiniProgram;
    public String miniProgramUrl;
    public int remainingCount;

    public ClassAlertDialog(Context context, int type, boolean isMember, JSONObject extra) {
        super(context, 2131886312);
        this.type = type;
        this.extra = extra;
        this.context = context;
        this.isMember = isMember;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Types 0 and -1 share one layout and types 3, 4 and 5 share the other; any other type
        // sets no content view.
        if (type == DEFAULT_TYPE || type == -1) {
            setContentView(2131492939);
        } else if (type == 3 || type == 4 || type == 5) {
            setContentView(2131492940);
        }

        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Match-parent size together with the transparent background drawable makes the window
        // cover the whole screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        View close = findViewById(R.id.img_close);
        close.setOnClickListener(new ViewClickListener(this));
    }

    public void bindAlert(ClassAlertBean alertBean) {
        // A null bean leaves the dialog unchanged.
        if (alertBean == null) {
            return;
        }
        LinearLayout bannerContent = findViewById(2131296714);
        TextView txtPrice = bannerContent.findViewById(R.id.text_price);

        // For example, type 3 only sets the new price text, while type 0 or -1 goes to the member
        // or trial branch below.
        if (type > DEFAULT_TYPE) {
            txtPrice.setText(alertBean.getNewPrice());
        } else {
            // Runs on the io scheduler and delivers on the main thread, so qrCode is set only some
            // time after bindAlert returns.
            RetrofitClient.getApiService().assistantHelp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QrCodeObserver(this));
            TextView txtTitle = findViewById(R.id.text_title);
            TextView txtDesc = bannerContent.findViewById(R.id.text_desc);
            if (isMember) {
                txtTitle.setText("开通会员权限");
                txtPrice.setVisibility(View.GONE);
                txtDesc.setText("联系客服，立即获取");
            } else {
                txtTitle.setText("新人7天专享体验");
                txtPrice.setVisibility(View.VISIBLE);
                // With an empty new price the price view stays visible but keeps its layout text,
                // and the description is not changed.
                if (!TextUtils.isEmpty(alertBean.getNewPrice())) {
                    txtPrice.setText(alertBean.getNewPrice());
                    txtDesc.setText("元立即体验");
                }
            }
        }
        // The whole banner forwards clicks together with the bean, whatever the type.
        bannerContent.setOnClickListener(new DispatchingClickListener(this, alertBean));
        if (type == 3 || type == 4 || type == 5) {
            WechatInfo wechatInfo = alertBean.getWechatInfo();
            if (wechatInfo != null) {
                TextView wechatButton = findViewById(R.id.text_wechat);
                ImageView qrCode = findViewById(R.id.img_qr_code);
                String wechatQrCode = wechatInfo.getWechatQrCode();
                // Glide is skipped when the context is no longer valid; the QR image then stays
                // empty, but the WeChat button is still wired.
                if (AppUtils.isContextValid(this.context)) {
                    Glide.with(this.context).asDrawable().load(wechatQrCode).into(qrCode);
                }
                wechatButton.setOnClickListener(new DispatchingClickListener(this, wechatInfo));
            }
        }
    }
}
