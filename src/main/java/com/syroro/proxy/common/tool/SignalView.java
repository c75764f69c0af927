/*
 * Custom View that draws four vertical bars of rising height, colored from the stored signal
 * level. Bars sit at 2/19, 7/19, 12/19 and 17/19 of the width, and their tops are at 3/5, 2/5, 1/5
 * and 0 of the height. Levels up to 1 give orange, gray, gray, gray; 2 gives orange, orange, gray,
 * gray; 3 gives three green and one gray; 4 and above give all green. setSignal only stores the
 * level, which is used by the next draw pass.
 */
package com.syroro.proxy.common.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.syroro.proxy.config.AppResources;

/**
 *  这是一个彩色的4格信号柱状图
 */

public class SignalView extends View {

    private int signal = 0;

    public SignalView( Context context) {
        super(context);
    }

    private Canvas drawSignal(int signal, @Nullable Canvas canvas) {
        if (canvas == null) {
            canvas = new Canvas();
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Integer math: a width of 38 gives a stroke of 6 and bars at x 4, 14, 24 and 34.
        paint.setStrokeWidth(getWidth() * 3 / 19);
        if (signal <= 2) {
            //橙色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_EB983B));
        } else {
            //绿色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_5CD74B));
        }
        // Each bar runs from the bottom edge up to its top; with a height of 50, the tops are at
        // 30, 20, 10 and 0.
        canvas.drawLine(getWidth() * 2 / 19, getHeight(), getWidth() * 2 / 19, getHeight() * 3 / 5, paint);
        // This bar is orange only at level 2, because levels up to 1 fall through to gray.
        if (signal <= 2 && signal > 1) {
            //橙色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_EB983B));
        } else if (signal > 2) {
            //绿色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_5CD74B));
        } else {
            //灰色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_D8D8D8));
        }
        canvas.drawLine(getWidth() * 7 / 19, getHeight(), getWidth() * 7 / 19, getHeight() * 2 / 5, paint);
        if (signal <= 2) {
            //灰色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_D8D8D8));
        } else {
            //绿色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_5CD74B));
        }
        canvas.drawLine(getWidth() * 12 / 19, getHeight(), getWidth() * 12 / 19, getHeight() * 1 / 5, paint);
        if (signal <= 3) {
            //灰色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_D8D8D8));
        } else {
            //绿色
            paint.setColor(getResources().getColor(AppResources.ColorRes.color_5CD74B));
        }
        canvas.drawLine(getWidth() * 17 / 19, getHeight(), getWidth() * 17 / 19, 0, paint);

        canvas.save();

        return canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw always passes its own canvas, so the new-Canvas fallback in drawSignal is not
        // taken from here.
        drawSignal(signal, canvas);
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public SignalView( Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignalView( Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SignalView( Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
