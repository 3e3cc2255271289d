// Stands in for cncoderx WheelView: a vertical wheel of text entries centred on the current index, moved by dragging.
package com.cncoderx.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WheelView extends View {

    /**
     * The row count is fixed at five in this stub, while the library lets it be configured.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<CharSequence> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private int currentIndex;
    private float offset;
    private float lastY;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The attrs go only to View here, so no wheel attributes are read from XML, unlike the
        // library.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = Math.round(40 * density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
    }

    public void setEntries(Collection<?> items) {
        entries.clear();
        for (Object item : items) {
            entries.add(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
        }
        currentIndex = 0;
        offset = 0;
        invalidate();
    }

    public CharSequence getItem(int index) {
        return entries.get(index);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centreY - half, getWidth(), centreY - half, linePaint);
        canvas.drawLine(0, centreY + half, getWidth(), centreY + half, linePaint);
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < entries.size(); i++) {
            float y = centreY + (i - currentIndex) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            textPaint.setColor(i == currentIndex ? 0xFF333333 : 0xFF999999);
            CharSequence text = entries.get(i);
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > itemHeight / 2f && currentIndex > 0) {
                    offset -= itemHeight;
                    select(currentIndex - 1);
                }
                while (offset < -itemHeight / 2f && currentIndex < entries.size() - 1) {
                    offset += itemHeight;
                    select(currentIndex + 1);
                }
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                return true;
            // A release snaps straight back to the current row in this stub, with none of the
            // library's fling or smooth settling.
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(int newIndex) {
        int oldIndex = currentIndex;
        currentIndex = newIndex;
        if (listener != null) {
            listener.onChanged(this, oldIndex, newIndex);
        }
    }
}
