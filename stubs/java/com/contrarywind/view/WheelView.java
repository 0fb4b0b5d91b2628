/*
 * Keeps the wheel's place as a float count of items. A drag moves it by pixels over the item
 * height, and a fling hands its velocity to InertiaTimerTask runs on the executor. settle rounds
 * the place to the nearest item and tells the listener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import wheel.gesture.WheelFlingListener;

/**
 * Stand-in for the WheelView library's wheel (no registry serves it): a vertical wheel of items
 * that is dragged or flung (the project's WheelFlingListener) and comes to rest on one, which it
 * then reports.
 */
public class WheelView extends View {
    /** Runs the fling steps (InertiaTimerTask). */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    /** Where the wheel stands, in items (fractions while it moves). */
    private volatile float position;
    private float lastY;
    private boolean flinging;
    private float textSize;
    private float lineSpacingMultiplier = 2.0f;
    private int itemsVisible = 5;
    private int textColorOut = Color.GRAY;
    private int textColorCenter = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private String label;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        position = Math.min(position, Math.max(0, count() - 1));
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return Math.max(0, Math.min(Math.round(position), count() - 1));
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        position = Math.max(0, Math.min(index, count() - 1));
        invalidate();
    }

    /** Sizes are in scaled pixels, as a TextView's. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            requestLayout();
            invalidate();
        }
    }

    /**
     * Any positive multiplier is kept, unlike the library, which clamps it to between 1 and 4.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
        }
    }

    /**
     * The count is kept as given, unlike the library, which makes it odd and adds two for the
     * half-shown items at the edges.
     */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            itemsVisible = count;
        }
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /** Shown after the centre item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
        }
        future = null;
        flinging = false;
    }

    /** Moves the wheel; false once it stands at an end. */
    public boolean scrollByPixels(float dy) {
        float old = position;
        position = Math.max(0, Math.min(position + dy / itemHeight(), Math.max(0, count() - 1)));
        postInvalidate();
        return position != old;
    }

    /** Comes to rest on the nearest item and reports it. */
    public void settle() {
        flinging = false;
        position = getCurrentItem();
        invalidate();
        if (listener != null && count() > 0) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return Math.max(1f, textSize * lineSpacingMultiplier);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            flinging = true;
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollByPixels(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flinging) {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight(), centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        int first = (int) Math.floor(position - itemsVisible / 2f), last = (int) Math.ceil(position + itemsVisible / 2f);
        for (int i = Math.max(0, first); i <= Math.min(last, count() - 1); i++) {
            float y = centerY + (i - position) * itemHeight;
            boolean center = Math.abs(i - position) < 0.5f;
            paint.setColor(center ? textColorCenter : textColorOut);
            String text = String.valueOf(adapter.getItem(i)) + (center && label != null ? label : "");
            canvas.drawText(text, getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
