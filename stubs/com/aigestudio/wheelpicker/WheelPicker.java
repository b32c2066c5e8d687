// Stand-in for AigeStudio's WheelPicker (not served here): a plain vertical list of the data's items
// with the selected one in the middle, drawn in the selected colour between indicator lines; dragging
// moves the selection by one item per item height.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    private int visibleItemCount = 7;
    private int itemTextSize;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int itemAlign = ALIGN_CENTER;
    private boolean indicator;
    private int indicatorColor = Color.BLACK;
    private boolean curved;
    private float dragStartY;
    private int dragStartPosition;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (selectedItemPosition >= this.data.size()) selectedItemPosition = Math.max(0, this.data.size() - 1);
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        this.selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public int getCurrentItemPosition() {
        return selectedItemPosition;
    }

    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
        requestLayout();
    }

    public void setItemTextSize(int size) {
        this.itemTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setItemTextColor(int color) {
        this.itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    public void setItemAlign(int align) {
        this.itemAlign = align;
        invalidate();
    }

    public void setIndicator(boolean hasIndicator) {
        this.indicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    /** Kept; the stand-in draws the items flat. */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public boolean isCurved() {
        return curved;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int itemHeight() {
        return (int) (itemTextSize * 1.6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize);
        float width = 0;
        for (Object item : data) width = Math.max(width, paint.measureText(String.valueOf(item)));
        int w = (int) width + getPaddingLeft() + getPaddingRight() + itemTextSize;
        int h = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(itemTextSize);
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x;
        if (itemAlign == ALIGN_LEFT) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (itemAlign == ALIGN_RIGHT) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        int half = visibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int position = selectedItemPosition + offset;
            if (position < 0 || position >= data.size()) continue;
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(position)), x, baseline, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartPosition = selectedItemPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Unlike the library, which scrolls with a fling and settles on an item, this stub
                // jumps at once to the whole item nearest the drag, clamped to the data. For
                // example, dragging down 2.6 item heights from position 5 rounds to 3 items and
                // selects 2.
                setSelectedItemPosition(dragStartPosition - Math.round((event.getY() - dragStartY) / itemHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                if (onItemSelectedListener != null && !data.isEmpty()) {
                    onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
