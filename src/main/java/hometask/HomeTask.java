/*
 * An implementation that calls neither attachDialog nor next leaves the queue stalled.
 */
package hometask;

import android.app.Activity;

import homepopup.RefreshState;

/**
 * 首页弹窗队列中的一项：显示自己的弹窗后交给 state.attachDialog，没有可显示的就调用 state.next()。
 */
public interface HomeTask {
    void show(Activity act, RefreshState state);
}
