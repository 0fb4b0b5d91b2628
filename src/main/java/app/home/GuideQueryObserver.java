/*
 * Saves the server's guide codes and derives show-guide flags from them. Each flag is true when
 * its code is missing. The codes are saved as JSON, directly in the main process or through the
 * content provider in any other process.
 */
package app.home;

import android.util.Log;

import com.google.gson.Gson;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.utils.SPContentProvider;

import app.util2.AppUtils;
import app.util2.SpManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 接口用户引导询问
 */
public class GuideQueryObserver extends ApiDisposableObserver {

    public GuideQueryObserver(GuideView view) {
    }

    @Override
    public void onResult(final Object obj) {
        Integer[] result = (Integer[]) ((BaseResponse) obj).getResult();
        List<Integer> guideList = new ArrayList<>(Arrays.asList(result));
        SpManager sp = SpManager.getInstance();
        // An empty list skips saving guideTypes but still sets every flag below to true.
        if (guideList.size() > 0) {
            // Codes are serialised as a JSON array, so 7 and 9 become [7,9].
            String guideTypes = new Gson().toJson(guideList);
            // 主进程直接写入，其他进程通过 ContentProvider 写入
            if ("com.normerex.cat_practice".equals(AppUtils.getProcessName())) {
                // apply commits the edit to the shared preferences asynchronously instead of
                // blocking this callback.
                sp.prefs.edit().putString("guideTypes", guideTypes).apply();
            } else {
                SPContentProvider.setValue("guideTypes", guideTypes);
            }
        }
        // 是否显示引导
        SpManager flags = GuideFlagHelper.setGuideFlag(!guideList.contains(7), SpManager.getInstance(), "classroom_1_first");
        flags = GuideFlagHelper.setGuideFlag(!guideList.contains(8), flags, "classroom_2_first");
        flags = GuideFlagHelper.setGuideFlag(!guideList.contains(9), flags, "classroom_3_first");
        flags = GuideFlagHelper.setGuideFlag(!guideList.contains(12), flags, "classroom_6_first");
        flags = GuideFlagHelper.setGuideFlag(!guideList.contains(0), flags, "classroom_first_start_guide");
        // Code 1 controls both the ship and the music start-guide flags, so they are always
        // written with the same value.
        GuideFlagHelper.setGuideFlag(!guideList.contains(1), flags, "ship_first_start_guide")
                .putBoolean("music_first_start_guide", !guideList.contains(1));
        // Logs the music flag as read back from preferences, with false as the default.
        Log.i("bkim", "是否显示引导guideQuery ： " + SpManager.getInstance().getBoolean("music_first_start_guide", Boolean.FALSE));
    }

}
