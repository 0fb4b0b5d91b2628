package com.normerex.cat_practice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.SeriesBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.home.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.AppManager;
import app.util2.SpManager;
import app.util2.UrlRouter;
import bus.RxBus;
import common.AppContext;

/**
 * App-wide helpers: the logged-in user, context checks, formatting and small UI helpers.
 */
public class AppUtils {
    /**
     * The saved user, kept in memory after the first read; SpManager.clearUserData drops it.
     */
    public static UserBean currentUser;
    /**
     * A link that arrived while no home screen was open; HomeActivity opens it once it starts.
     */
    public static String cachedText;

    // ---- user / session ----

    public static UserBean getUser() {
        if (currentUser == null) {
            Object saved = SpManager.getInstance().getObject("some");
            if (saved instanceof UserBean) {
                currentUser = (UserBean) saved;
            }
        }
        return currentUser;
    }

    public static void saveUser(UserBean user) {
        currentUser = user;
        SpManager.getInstance().putObject("some", user);
        if (user != null) {
            SpManager.getInstance().putString2("safe_phone", user.getCellphone());
            // screens that watch the user (the score list's membership check) hear of the new one
            RxBus.getInstance().subject.onNext(user);
        }
    }

    /**
     * Logged in while a token is stored.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SpManager.getInstance().getString("token", ""));
    }

    public static String getPhone() {
        return SpManager.getInstance().getString("safe_phone", "");
    }

    /**
     * The instrument the user learns: 1 piano, 4 guzheng. Without a user, the last one stored at
     * logout, else piano.
     */
    public static int getMusicLabel() {
        UserBean user = getUser();
        if (user != null && user.getMusicLabel() > 0) {
            return user.getMusicLabel();
        }
        return SpManager.getInstance().getInt("music_label", 1);
    }

    public static String getMusicLabelName() {
        return getMusicLabel() == 4 ? "古筝" : "钢琴";
    }

    // ---- context ----

    /**
     * False for null and for an activity that is finishing or destroyed.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // ---- formatting ----

    /**
     * The day as yyyy-MM-dd, e.g. the "seen today" marks.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * MD5 of the text as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * URL- and file-name-safe Base64 of the text.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * The key of this cipher is not part of the app's code, so nothing can be decrypted: the
     * result is empty, which callers treat as an unreadable token.
     */
    public static String decryptAes(String cipherText) {
        return "";
    }

    /**
     * Drops the &lt;em&gt; marks the search service puts around matched words.
     */
    public static String removeEmTags(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("<em>", "").replace("</em>", "");
    }

    // ---- UI ----

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDimensionPixel(int dimenRes) {
        return AppContext.get().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Shows the text with the words between &lt;em&gt; marks in the theme colour.
     */
    public static void setHighlightText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText("");
            return;
        }
        StringBuilder plain = new StringBuilder();
        List<int[]> ranges = new ArrayList<>();
        int index = 0;
        while (true) {
            int start = text.indexOf("<em>", index);
            int end = start < 0 ? -1 : text.indexOf("</em>", start + 4);
            if (end < 0) {
                plain.append(text.substring(index).replace("<em>", "").replace("</em>", ""));
                break;
            }
            plain.append(text, index, start);
            int from = plain.length();
            plain.append(text, start + 4, end);
            ranges.add(new int[]{from, plain.length()});
            index = end + 5;
        }
        SpannableString spannable = new SpannableString(plain);
        int color = ContextCompat.getColor(textView.getContext(), R.color.colorTheme);
        for (int[] range : ranges) {
            setColorSpan(spannable, range[0], range[1], color);
        }
        textView.setText(spannable);
    }

    public static void setColorSpan(SpannableString spannable, int start, int end, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // ---- data ----

    public static List<MaterialBean> bookToMaterials(List<BookBean> books) {
        List<MaterialBean> materials = new ArrayList<>();
        if (books == null) {
            return materials;
        }
        for (BookBean book : books) {
            MaterialBean material = new MaterialBean();
            material.setId(book.getId());
            material.setName(book.getBookName());
            material.setCoverUrl(book.getCoverUrl());
            material.setContain(book.getContain() == 1);
            material.setHasFree(book.getHasFree() == 1);
            material.setFav(book.getIsFavorite() == 1);
            materials.add(material);
        }
        return materials;
    }

    public static List<MaterialBean> seriesToMaterials(List<SeriesBean> seriesList) {
        List<MaterialBean> materials = new ArrayList<>();
        if (seriesList == null) {
            return materials;
        }
        for (SeriesBean series : seriesList) {
            MaterialBean material = new MaterialBean();
            material.setId(series.getId());
            material.setName(series.getSeriesName());
            material.setCoverUrl(series.getCoverUrl());
            materials.add(material);
        }
        return materials;
    }

    // ---- misc ----

    /**
     * Size of the internal cache plus, while mounted, the external cache, e.g. "0K", "12.50K",
     * "3.20M".
     */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    /**
     * Opens the link from the home screen; with no home screen open it starts one, which then
     * opens cachedText.
     */
    public static void navigateHome(String url) {
        Activity home = AppManager.getInstance().findActivity(HomeActivity.class);
        if (isContextValid(home)) {
            UrlRouter.openUrl(home, url);
        } else {
            Context context = AppContext.get();
            context.startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
