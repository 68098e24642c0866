/*
 * Custom view that draws one light grey horizontal line, one pixel thick, at y = 2 across the full
 * display width rather than the view's own width. Each onDraw reads the display width again and
 * builds a new Paint and Path.
 */
package com.lanvitix.vyuan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**
 * 实线效果View
 */
@SuppressLint("DrawAllocation")
public class DashedLine extends View {
	private float mWidth = 480;

	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 获取屏幕的宽度
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// The initial value of 480 matters only before the first draw; each draw replaces it with
		// the display width.
		mWidth = width;

		Paint paint = new Paint();// 建立一只画笔
		paint.setStyle(Paint.Style.STROKE);// 设置画笔为空心的
		// Alpha 204 of 255 (80% opacity), and equal red, green and blue values give grey.
		paint.setColor(Color.argb(204, 204, 204, 204));// 设置画笔为颜色
		paint.setStrokeWidth(1);// 画笔的宽度为1像素

		/* 实线分割线效果 */
		Path path = new Path();//定义path
		
		// 从移动到指定的点
		path.moveTo(0,2);       
		// 从制定点画线到终点
		path.lineTo(mWidth, 2);
		canvas.drawPath(path, paint);//绘制
		
	}
}
