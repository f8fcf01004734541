/*
 * Draws its text on a ruled-paper background. onDraw fills the view white, outlines its edges,
 * draws gray ruled lines one text line apart starting below the first baseline, and adds a red
 * double margin line at the top. It then lets TextView draw the text over all of it.
 */
package com.teltatec.kuisbersama;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class LL extends TextView {
	// DECLARING VARIABLE
	private Rect textBounds = new Rect();
	/**
	 * All four paints are set up once in the constructor and reused on every draw.
	 */
	private Paint linePaint;
	private Paint marginPaint;
	private Paint backgroundPaint;
	private Paint borderPaint;

	public LL(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Log.e("TEST", "" + textBounds.height());

		// --- kertas bergaris ---
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.LTGRAY);

		// --- garis margin ---
		marginPaint = new Paint();
		marginPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		marginPaint.setColor(Color.RED);

		// --- background putih ---
		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(Color.WHITE);

		// --- border lipatan ---
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.GRAY);
		borderPaint.setStrokeWidth(2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// get view size
		int viewHeight = getHeight();
		int lineHeight = getLineHeight();
		// Integer division rounds down, so a 420 px view with 50 px lines fits 8 lines. The count
		// used is the larger of that and the text's real line count: 3 lines of text still get 8
		// rules, and 10 lines get 10.
		int visibleLineCount = viewHeight / lineHeight;
		int lineCount = (getLineCount() > visibleLineCount ? getLineCount() : visibleLineCount);

		// mencari nilai sumbu x dan y
		int width = getWidth();

		Rect r = textBounds;
		// the first ruled line sits at twice the first line's baseline
		int firstBaseline = getLineBounds(0, r) * 2;
		int baseline = firstBaseline;
		
		// background putih
		canvas.drawRect(0, 0, width, viewHeight, backgroundPaint);

		// border lipatan
		canvas.drawRect(0, 0, width - 1, viewHeight - 1, borderPaint); // set Border
		
		// kertas bergaris
		for(int i = 0; i < lineCount; i++) {
			canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, linePaint);
			baseline += lineHeight;
		}
		
		// margin
		canvas.drawLine(r.left, firstBaseline - 3, r.right, firstBaseline - 3, marginPaint);
		// Drawn after the ruled lines at the same y as the first one, so this red line covers it.
		canvas.drawLine(r.left, firstBaseline + 1, r.right, firstBaseline + 1, marginPaint);

		// call super
		super.onDraw(canvas);
	}
}
