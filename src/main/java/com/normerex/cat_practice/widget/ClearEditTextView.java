/*
 * Edit box that shows a clear icon at its right end while it holds text, and hides the icon
 * whenever focus leaves. A tap released over the icon empties the text. When a callback is set,
 * the tap also empties the music search results and deselects the search screen's btMusic and
 * btBook buttons. Focus changes and text changes both go through setClearIcon. onTouchEvent tests
 * for the icon only while the right compound drawable is set.
 */
package com.normerex.cat_practice.widget;

import search.SearchActionDispatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.module.search.fragment.SearchMusicFragment;

import java.util.List;

/**
 * 可清除的编辑框
 */
public class ClearEditTextView extends androidx.appcompat.widget.AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {

    /**
     * When non-null, the clear action casts this object to SearchActionDispatcher to reach the
     * search screen, so only that type can be passed here.
     */
    public ClearCallback callback;
    public Drawable clearIcon;     //图标

    public interface ClearCallback {
    }

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取默认图标
        clearIcon = getResources().getDrawable(2131623961);
        //设置图标宽、高
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Starts hidden. The bounds are set above because setCompoundDrawables draws with each
        // drawable's own bounds rather than its intrinsic size.
        setClearIcon(false);

        setOnFocusChangeListener(this);     //监听焦点
        addTextChangedListener(this);       //监听文本内容
    }

    /**
     * 设置图标
     *
     * @param isVisible 是否显示图标
     */
    private void setClearIcon(boolean isVisible) {
        //文本框左、上、右、下四边的图标（设置了图标才会显示，否则为空）
        Drawable rightIcon = isVisible ? clearIcon : null;

        //更新图标
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                rightIcon, getCompoundDrawables()[3]);
    }

    /**
     * 焦点改变
     *
     * @param v      View
     * @param hasFoucs 是否有焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFoucs) {
        // Gaining focus shows the icon only if text is present; losing focus hides it even when
        // text remains.
        if (hasFoucs) {
            setClearIcon(getText().length() > 0);
        } else {
            setClearIcon(false);
        }
    }

    /**
     * 文本内容改变之前
     *
     * @param s     内容
     * @param start 开始
     * @param count 长度
     * @param after 之后
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 文本内容改变中
     *
     * @param text   内容
     * @param start  开始
     * @param lengthBefore 更改之上的长度
     * @param lengthAfter  更改后的长度
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // This one method serves both as TextView's own hook and as the TextWatcher registered in
        // the constructor, so it may run more than once per edit. Setting the same icon state
        // again is harmless. It shows the icon whenever text is non-empty, even without focus.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIcon(text.length() > 0);
    }

    /**
     * 文本内容改变之后
     *
     * @param s 文本内容
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 处理清除图标的点击
     *
     * @param event 事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right compound drawable doubles as the visibility flag, so the hit test runs only on
        // ACTION_UP while the icon is shown.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
            //判断是否删除图标被点击了
            boolean touchXFlag = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            // The hit box runs from the icon's left edge to the right padding on x, and is a band
            // of icon height centred vertically on y, using integer division. Example: width 600,
            // right padding 20, a 48x48 icon and height 100 give x in (532, 580) and y in (26,
            // 74).
            boolean touchYFlag = event.getY() > (getHeight() - clearIcon.getIntrinsicHeight()) / 2
                    && event.getY() < (getHeight() + clearIcon.getIntrinsicHeight()) / 2;

            //图标被点击的处理
            if (touchXFlag && touchYFlag) {
                // Clearing the text fires onTextChanged, which hides the icon again.
                setText("");

                //清空搜索结果并重置按钮状态
                if (callback != null) {
                    // Reaches the search screen through the dispatcher's activity field. It
                    // empties the music list in place, then notifies the adapter so the list shows
                    // no rows.
                    SearchActivity searchActivity = ((SearchActionDispatcher) callback).activity;
                    SearchMusicFragment musicFragment = searchActivity.musicFragment;
                    if (musicFragment != null) {
                        List<MusicBean> musicList = musicFragment.musicList;
                        if (musicList != null) {
                            musicList.clear();
                            RecyclerView.Adapter adapter = musicFragment.musicAdapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Both buttons are deselected even when there is no music fragment or list.
                    searchActivity.btMusic.setSelected(false);
                    searchActivity.btBook.setSelected(false);
                }
            }
        }

        // The event is always passed on, so default handling such as cursor placement still runs
        // after a clear.
        return super.onTouchEvent(event);
    }

    public void setCallback(ClearCallback callback) {
        this.callback = callback;
    }
}
