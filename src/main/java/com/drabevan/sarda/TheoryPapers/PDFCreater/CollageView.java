/*
 * Image view used for each collage cell. Every constructor leads into the three-argument one, so
 * the red anti-aliased 8 px stroke paint is prepared however the view is created, while drawing
 * itself is left to the image view.
 */
package com.drabevan.sarda.TheoryPapers.PDFCreater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CollageView extends AppCompatImageView {

    private final static float STROKE_WIDTH = 8.0f;
    private final static int DEFAULT_PADDING = 8;
    private Paint paint;

    /**
     * Called from the constructor so the paint exists before the first draw.
     */
    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(STROKE_WIDTH);
    }

    public CollageView(final Context context) {
        this(context, null);
    }

    public CollageView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CollageView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
