/*
 * Shows the updated privacy agreement notice, which neither the back key nor an outside tap can
 * close. The constructor only sets up the layout, so setupContent must be called before the text
 * and the cancel button work. It builds the notice as a styled string in which each of the three
 * bracketed document titles is a bold, colored link. Each link opens its page either in an
 * external browser or in the in-app web view, as chosen by the argument.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;

import app.presenter.ViewClickListener;
import app.util2.AppUtils;

/**
 * 更新隐私协议
 */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Context context) {
        super(context, 2131886312);
        setContentView(2131492958);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    public static boolean openInBrowser;

    /**
     * A true inBrowser opens the links through AppUtils.openUrl; false opens them in
     * WebViewActivity.
     */
    public final void setupContent(boolean inBrowser) {
        TextView contentView = findViewById(R.id.policyContent);
        SpannableStringBuilder sb = new SpannableStringBuilder("亲爱的用户，感谢您信任并使用大猫AI陪练，为了保护您的权益，我们更新了《隐私政策》、《用户服务协议》、《未成年人个人信息保护规则》，如果您希望继续使用本产品，您需要阅读并同意更新后的协议文件。如果您不同意上述文件或其中的任何条款约定，您可以直接退出。");
        // The offsets are character positions in the text above, with the end excluded. For
        // example, [35, 41) covers the six characters of 《隐私政策》 including both brackets. Any
        // change to the text must come with new offsets.
        applySpan(sb, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (inBrowser){
                    AppUtils.openUrl(getContext(), WebViewRoute.PRIVACY_PROTOCOL.url);
                }else {
                    WebViewActivity.openUrl(getContext(), WebViewRoute.PRIVACY_PROTOCOL.url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline, leaving the bold and color from applySpan.
                ds.setUnderlineText(false);
            }
        }, 35, 41);
        applySpan(sb, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (inBrowser){
                    AppUtils.openUrl(getContext(), WebViewRoute.USER_PROTOCOL.url);
                }else {
                    WebViewActivity.openUrl(getContext(), WebViewRoute.USER_PROTOCOL.url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 42, 50);
        // [51, 65) runs from the third opening bracket through its closing bracket at index 64.
        applySpan(sb, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (inBrowser){
                    AppUtils.openUrl(getContext(), WebViewRoute.CHILDREN_PROTOCOL.url);
                }else {
                    WebViewActivity.openUrl(getContext(), WebViewRoute.CHILDREN_PROTOCOL.url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 51, 65);
        contentView.setText(sb);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.cancelButton).setOnClickListener(new ViewClickListener(this));
    }

    /**
     * Puts bold, the color #FFB000 and the click handler on the same range. With
     * SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not extend the spans.
     */
    public final void applySpan(SpannableStringBuilder sb, ClickableSpan span, int start, int end) {
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
