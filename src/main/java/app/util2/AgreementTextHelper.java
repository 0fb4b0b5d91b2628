/*
 * Turns the text already in a TextView into three styled links. It copies that text into a
 * SpannableStringBuilder, marks three fixed character ranges as clickable and colored, and puts
 * the result back. Each click passes through the shared fast-click guard in MiscUtils and then
 * opens one web page route. The view's text must be set first and be at least 35 characters long,
 * or setSpan throws.
 */
package app.util2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;

public class AgreementTextHelper {
    public static void applyAgreementLinks(final Context context, TextView view) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Appending a Spanned keeps any spans the current text already carries, and the new spans
        // are layered on top of them.
        spannable.append(view.getText());

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (MiscUtils.isNotFastClick()) {
                    WebViewActivity.openUrl(context, WebViewRoute.PRIVACY_PROTOCOL.url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first applies the paint's link styling. The next two lines then
                // drop the underline and any shadow, and the other two spans do the same.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan userClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (MiscUtils.isNotFastClick()) {
                    WebViewActivity.openUrl(context, WebViewRoute.USER_PROTOCOL.url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan childrenClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (MiscUtils.isNotFastClick()) {
                    WebViewActivity.openUrl(context, WebViewRoute.CHILDREN_PROTOCOL.url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // The three ranges touch end to end: 7–15 is 8 characters, 15–21 is 6 and 21–35 is 14.
        // Exclusive bounds keep text inserted at an edge out of a link. Each range also gets the
        // same foreground color span.
        spannable.setSpan(userClick, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_1890ff)), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyClick, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_1890ff)), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(childrenClick, 21, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_1890ff)), 21, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannable);
    }
}
