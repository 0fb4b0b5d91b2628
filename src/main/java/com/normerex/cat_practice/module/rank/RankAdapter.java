/*
 * Binds each SeasonRankBean to one row of the season leaderboard list. The constructor reads the
 * logged-in user's id once, and convert compares each row's user id with it to highlight that row
 * and add a suffix to its name. Backgrounds alternate by position parity, and a row flagged as
 * footer gets drawables instead of colours and shows its bottom line and padding. Ranks 1 to 3 get
 * a medal image, and avatar and frame images load asynchronously through Glide.
 */
package com.normerex.cat_practice.module.rank;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.SeasonRankBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.utils.AppUtils;
import com.bumptech.glide.Glide;

public class RankAdapter extends CommonBaseAdapter<SeasonRankBean> {

    /**
     * Stays 0 when no user is logged in or the user's id is 0. convert compares it with every
     * row's getUserId().
     */
    public long userId;


    public RankAdapter(Context context) {
        // Starts without data. Rows arrive later through setNewData and addData, called from
        // RankFragment.
        super(context, null, false);
        UserBean currentUser = AppUtils.getUser();
        if (currentUser != null && currentUser.getId() != 0) {
            this.userId = currentUser.getId();
        }
    }

    @Override
    public int getItemLayoutId() {
        return 2131492997;
    }

    @Override
    public void convert(ViewHolder holder, SeasonRankBean seasonRank, int position) {
        // Both visibilities are set on every bind because row views are recycled, so a reused view
        // drops a previous row's footer state.
        holder.getView(R.id.bottomLine).setVisibility(seasonRank.isFooterView() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.bottomPadding).setVisibility(seasonRank.isFooterView() ? View.VISIBLE : View.GONE);
        if (seasonRank.isFooterView()) {
            holder.setBackgroundRes(2131296778, 2131231061);
            // Parity picks between two alternating drawables. For example, a footer at position 12
            // takes the first drawable and one at position 13 takes the second.
            if (position % 2 == 0) {
                holder.setBackgroundRes(R.id.layout_item, 2131231060);
            } else {
                holder.setBackgroundRes(R.id.layout_item, 2131231059);
            }
        } else {
            holder.setBackgroundColor(2131296778, Color.parseColor("#FFFFFF"));
            // The own-row highlight takes priority over the stripe colours, but only on non-footer
            // rows. A footer row keeps the stripe drawables even when it belongs to the user.
            if (userId == seasonRank.getUserId()) {
                holder.setBackgroundColor(R.id.layout_item, Color.parseColor("#FFEBB3"));
            } else {
                if (position % 2 == 0) {
                    holder.setBackgroundColor(R.id.layout_item, Color.parseColor("#FFF3DC"));
                } else {
                    holder.setBackgroundColor(R.id.layout_item, Color.parseColor("#FEF9EF"));
                }

            }
        }

        holder.setText(R.id.tv_ranking, String.valueOf(seasonRank.getRank()));

        ImageView ivRank = (ImageView) holder.getView(R.id.iv_ranking);
        // Visibility is set for every row because views are recycled. The image itself is replaced
        // only for ranks 1, 2 and 3.
        ivRank.setVisibility(seasonRank.getRank() < 4 ? View.VISIBLE : View.GONE);
        if (seasonRank.getRank() == 1) {
            ivRank.setImageResource(2131623997);
        }

        if (seasonRank.getRank() == 2) {
            ivRank.setImageResource(2131623998);
        }

        if (seasonRank.getRank() == 3) {
            ivRank.setImageResource(2131623999);
        }

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv);
        // The Glide load is skipped when AppUtils rejects the context. The same default avatar
        // serves as placeholder while loading and as the image on error.
        if (AppUtils.isContextValid(context)) {
            // load the head icon, with the default avatar as fallback image
            RequestBuilder avatarRequest = Glide.with(context).asDrawable();
            avatarRequest.load(seasonRank.getHeadIcon());
            ((RequestBuilder) ((RequestBuilder) avatarRequest.placeholder(2131623976)).error(2131623976)).into(ivAvatar);
        }

        // The frame shows only when a frame URL is present. Otherwise it is hidden, so a recycled
        // row does not show another user's frame.
        if (!TextUtils.isEmpty(seasonRank.getHeadFrameIcon())) {
            holder.getView(R.id.iv_avatar_frame).setVisibility(View.VISIBLE);
            ImageView ivAvatarFrame = (ImageView) holder.getView(R.id.iv_avatar_frame);
            if (AppUtils.isContextValid(context)) {
                RequestBuilder frameRequest = Glide.with(context).asDrawable();
                frameRequest.load(seasonRank.getHeadFrameIcon());
                frameRequest.into(ivAvatarFrame);
            }
        } else {
            holder.getView(R.id.iv_avatar_frame).setVisibility(View.GONE);
        }


        // Appends "（我）" ("me") to the current user's own nickname.
        holder.setText(R.id.tv_name, seasonRank.getNickname() + (userId == seasonRank.getUserId() ? "（我）" : ""));
        holder.setText(R.id.tv_score, seasonRank.getScore());

    }

}
