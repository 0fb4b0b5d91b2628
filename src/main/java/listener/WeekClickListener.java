package listener;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.MyWeeklyBean;
import com.normerex.cat_practice.module.user.adapter.WeeklyListAdapter;

import app.ui.callback.ViewHolderBinder;

/**
 * The title row of a past week was tapped: its day list opens or closes. The current week always
 * shows its days.
 */
public final class WeekClickListener implements ViewHolderBinder {
    public final WeeklyListAdapter adapter;
    public final MyWeeklyBean.WeekListBean info;

    public WeekClickListener(WeeklyListAdapter adapter, MyWeeklyBean.WeekListBean info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void bind(ViewHolder viewHolder, Object obj, int position) {
        if (info.isCur()) {
            return;
        }
        info.setOpenInner(!info.isOpenInner());
        adapter.notifyDataSetChanged();
    }
}
