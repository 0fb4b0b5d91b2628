/*
 * Turns the server's list of guide codes into show-guide preference flags. Each flag is stored as
 * true when its code is absent from the list, so a list containing 7 sets classroom_1_first to
 * false.
 */
package app.home;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import app.util2.SpManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户引导标记观察者
 */
public class GuideFlagsObserver extends ApiDisposableObserver {

    public GuideFlagsObserver(GuideView view) {
    }

    @Override
    public void onResult(final Object obj) {
        // The result must be an Integer array. It is copied into a list only so contains can be
        // used.
        Integer[] result = (Integer[]) ((BaseResponse) obj).getResult();
        List<Integer> hasGuideList = new ArrayList<>(Arrays.asList(result));
        // 是否显示引导
        SpManager sp = SpManager.getInstance();
        SpManager flags = GuideFlagHelper.setGuideFlag(!hasGuideList.contains(7), sp, "classroom_1_first");
        flags = GuideFlagHelper.setGuideFlag(!hasGuideList.contains(8), flags, "classroom_2_first");
        flags = GuideFlagHelper.setGuideFlag(!hasGuideList.contains(9), flags, "classroom_3_first");
        flags = GuideFlagHelper.setGuideFlag(!hasGuideList.contains(12), flags, "classroom_6_first");
        // The last call chains on the SpManager that setGuideFlag returns, which is the shared
        // instance, to store ship_first_start_guide from code 1.
        GuideFlagHelper.setGuideFlag(!hasGuideList.contains(0), flags, "classroom_first_start_guide")
                .putBoolean("ship_first_start_guide", !hasGuideList.contains(1));
    }

}
