/*
 * Moves the adapter's material pager to a stored page once the message queue goes idle, and
 * returning false removes the handler after that single run.
 */
package app.practice.listener;

import android.os.MessageQueue;

import com.normerex.cat_practice.module.practice.adapter.PracticeRoomAdapter;

public final class IdleCallback implements MessageQueue.IdleHandler {

    public final PracticeRoomAdapter adapter;
    public final int position;

    public IdleCallback(PracticeRoomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public boolean queueIdle() {
        adapter.materialPager.setCurrentPage(position);
        return false;
    }
}
