/*
 * Fills the little pianists grid from the getPianists answer: it refreshes the login layout on
 * every answer, then puts a successful result into the pianist adapter.
 */
package app.home;

import com.normerex.cat_practice.bean.PianistBean;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.home.LittlePianistActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Fills the little pianists grid with the getPianists answer.
 */
public final class PianistsConsumer implements Consumer<BaseResponse<List<PianistBean>>> {
    public final LittlePianistActivity activity;

    public PianistsConsumer(LittlePianistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponse<List<PianistBean>> response) {
        // This runs before the success check, so the login layout is refreshed even when the
        // response is null or failed.
        activity.refreshLoginLayout();
        if (response == null || !response.isSuccess()) {
            return;
        }
        activity.pianistAdapter.setNewData(response.getResult());
        // The adapter is attached only on the first successful answer; later answers just replace
        // its data.
        if (activity.recyclerMusician.getAdapter() == null) {
            activity.recyclerMusician.setAdapter(activity.pianistAdapter);
        }
    }
}
