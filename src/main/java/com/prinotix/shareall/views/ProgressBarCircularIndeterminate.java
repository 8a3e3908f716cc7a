/*
 * Draws an indeterminate circular spinner. Each onDraw advances the arc angles, rotates the canvas
 * and paints a filled wedge on an offscreen bitmap. It then cuts out the wedge's centre to leave a
 * 4 dp ring and invalidates so the next frame follows. The colour given as background, from XML or
 * setBackgroundColor, becomes the arc colour while the view itself stays transparent.
 */
package com.prinotix.shareall.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.IntentUtils;

public class ProgressBarCircularIndeterminate extends CustomView {

    private int color = Color.parseColor("#1E88E5");
    private int sweepAngle = 1;
    private int startAngle = 0;

    private float rotationAngle = 0;
    /**
     * Marks the angle where the current grow phase began; startAngle equal to it means the arc is
     * still growing.
     */
    private int baseAngle = 0;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float innerCircleRadius = getWidth() / 2;


        // Worked cycle from start 0 and sweep 1: the sweep grows by 6 each frame until the frame
        // that takes it to 295, which also moves start to 6 and sweep back to 289. From then on
        // start gains 6 and sweep loses 6 per frame, so the leading edge stays at 295 while the
        // tail closes in, until start reaches 294 with sweep 1.
        if (startAngle == baseAngle)
            sweepAngle += 6;
        if (sweepAngle >= 290 || startAngle > baseAngle) {
            startAngle += 6;
            sweepAngle -= 6;
        }
        if (startAngle > baseAngle + 290) {
            // The next cycle begins where this one ended, so base becomes 294 in the example and
            // the arc restarts at 1 degree.
            startAngle = baseAngle = startAngle;
            sweepAngle = 1;
        }

        // The whole drawing also turns 4 degrees per frame about the centre, on top of the arc's
        // own motion.
        rotationAngle += 4;
        canvas.rotate(rotationAngle, (getWidth() / 2), (getHeight() / 2));
        Bitmap mutableBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(mutableBitmap);

        // Bitmap canvas painting
        Paint ringWidthPaint = new Paint();
        ringWidthPaint.setAntiAlias(true);
        ringWidthPaint.setColor(color);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // With useCenter true this draws a filled pie slice; the CLEAR circle below erases all of
        // it except the outer 4 dp.
        tempCanvas.drawArc(rectF, startAngle, sweepAngle, true, ringWidthPaint);

        Paint innerCirclePaint = new Paint();
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setColor(getResources().getColor(android.R.color.transparent));
        innerCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        tempCanvas.drawCircle(getWidth() / 2, getHeight() / 2, innerCircleRadius - IntentUtils.dpToPx(4f, getResources()), innerCirclePaint);

        // Draw mutableBitmap at 0,0 position
        canvas.drawBitmap(mutableBitmap, 0, 0, new Paint());
        invalidate();
    }


    /**
     * Set the properties of the view
     *
     * @param attrs the XML attributes of the view
     */
    @SuppressWarnings("all")
    protected void setAttributes(AttributeSet attrs) {
        // Image size
        setMinimumHeight(IntentUtils.dpToPx(42f, getResources()));
        setMinimumWidth(IntentUtils.dpToPx(42f, getResources()));

        // check the attribute for custom background
        int backgroundColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        // -1 marks an absent attribute. A colour resource is tried first, then a literal colour,
        // then the default blue.
        if (backgroundColor != -1) {
            setBackgroundColor(getResources().getColor(backgroundColor));
        } else {
            // get the color
            backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1)
                setBackgroundColor(backgroundColor);
            else
                setBackgroundColor(Color.parseColor("#1E88E5"));
        }

        setMinimumHeight(IntentUtils.dpToPx(3, getResources()));
    }


    /**
     * The view's own background is always transparent; the given colour becomes the arc colour.
     * While enabled, the given colour is saved in enabledColor, which CustomView.setEnabled
     * passes back here.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if(isEnabled()){
            this.enabledColor = color;
        }
        this.color = color;
    }

}
