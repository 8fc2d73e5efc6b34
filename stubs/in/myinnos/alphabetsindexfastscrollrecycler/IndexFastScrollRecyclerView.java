// Stand-in for the alphabet fast-scroll RecyclerView (com.github.myinnos AlphabetIndex-Fast-Scroll-RecyclerView),
// which is not served here: a RecyclerView with a bar on the right listing the adapter's sections; touching a label
// scrolls to that section.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean strokeVisible = true;
    public boolean highlightVisible = true;
    public float barWidthPx;
    public int currentSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barWidthPx = 20 * getResources().getDisplayMetrics().density;
        barPaint.setColor(0x66000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xff000000);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        highlightPaint.set(textPaint);
        highlightPaint.setColor(0xff000000);
    }

    public void setIndexBarColor(int colorRes) {
        barPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexbarHighLightTextColor(int colorRes) {
        highlightPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highlightVisible = visible;
        invalidate();
    }

    public void setIndexbarWidth(float widthDp) {
        barWidthPx = widthDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndexTextSize(int sizeSp) {
        float size = sizeSp * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(size);
        highlightPaint.setTextSize(size);
        invalidate();
    }

    public Object[] sections() {
        return getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : new Object[0];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        // Here the bar fills the full height at the right edge; the library insets it by a margin
        // and rounds its corners.
        float left = getWidth() - barWidthPx;
        canvas.drawRect(left, 0, getWidth(), getHeight(), barPaint);
        if (strokeVisible) {
            canvas.drawRect(left, 0, getWidth(), getHeight(), strokePaint);
        }
        if (textPaint.getTextSize() <= 0) {
            return;
        }
        float slot = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            Paint paint = highlightVisible && i == currentSection ? highlightPaint : textPaint;
            canvas.drawText(String.valueOf(sections[i]), left + barWidthPx / 2, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Object[] sections = sections();
        boolean onBar = e.getX() >= getWidth() - barWidthPx;
        if (sections.length > 0 && (onBar || currentSection >= 0)) {
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                currentSection = -1;
            } else {
                // No preview of the touched section appears here, unlike the library, which can
                // show one while the bar is touched.
                int section = Math.max(0, Math.min(sections.length - 1, (int) (e.getY() * sections.length / getHeight())));
                currentSection = section;
                int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
                if (getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    scrollToPosition(position);
                }
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(e);
    }
}
