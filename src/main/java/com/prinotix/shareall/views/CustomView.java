/*
 * A RelativeLayout base that keeps redrawing while a view animation runs, and swaps its background
 * between an enabled colour and a fixed light grey.
 */
package com.prinotix.shareall.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout{

    //For custom view selectors
    private int disabledColor = Color.parseColor("#E2E2E2");

    //Animation Related
    private boolean animating = false;
    /**
     * These two callbacks set and clear animating; onDraw uses it to invalidate again on every
     * frame while it is true.
     */
    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }
    
    /**
     * Defaults to 0, a fully transparent colour, until a subclass stores one.
     */
    int enabledColor;

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
            if (enabled)
                this.setBackgroundColor(enabledColor);
            else
                this.setBackgroundColor(disabledColor);
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if(animating)
            invalidate();
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
