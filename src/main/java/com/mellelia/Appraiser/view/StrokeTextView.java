/*
 * A TextView that can draw straight border lines along any mix of its four edges before drawing
 * its text. The constructor reads width, color, alpha and a side bitmask from StrokeTextView
 * attributes, and init pushes them into one shared Paint; the public setters change that Paint
 * later. onDraw tests each side flag against the bitmask, draws the chosen lines with that Paint,
 * then lets TextView draw the text on top.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.utils.UtilWin;

public class StrokeTextView extends TextView {

	public StrokeTextView(Context context) {
		this(context, null);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;

		// The XML width comes back already in pixels, unlike setStrokeWidth's argument. The side
		// mask falls back to currentOrientation's initial 0, meaning no sides, because field
		// initializers have already run once super() returns.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.StrokeTextView, defStyle, 0);

		// StrokeTextView_stroleWidth = 0;
		mStroleWidth = a.getDimensionPixelSize(R.styleable.StrokeTextView_stroleWidth, 
				DEFAULT_STROLE_WIDTH);

		// StrokeTextView_strokeColor = 1;
		mStrokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, 
				DEFAULT_STROLE_COLOR);

		// StrokeTextView_alphaValue = 2;
		mAlphaValue = a.getFloat(R.styleable.StrokeTextView_alphaValue,
				DEFAULT_STROLE_ALPHA);
		
		// StrokeTextView_drawOrientation
		currentOrientation = a.getInt(R.styleable.StrokeTextView_drawOrientation, currentOrientation);

		init();

		a.recycle(); // end TypedArray
	}

	/**
	 * A width of 0 makes Paint draw one-pixel hairlines, so a side named in the mask still shows
	 * when no stroleWidth is set.
	 */
	private final static int DEFAULT_STROLE_WIDTH = 0;
	private final static int DEFAULT_STROLE_COLOR = Color.GRAY;
	private final static float DEFAULT_STROLE_ALPHA = 1.0f;
	/**
	 * Bit flags for the drawOrientation mask, combined with OR: STROKE_LEFT|STROKE_BOTTOM = 0x9
	 * draws the left and bottom lines.
	 */
	public final static int STROKE_LEFT = 0x1;
	public final static int STROKE_TOP = 0x2;
	public final static int STROKE_RIGHT = 0x4;
	public final static int STROKE_BOTTOM = 0x8;

	private int currentOrientation = 0;

	private Context mContext;
	private int mStroleWidth = 0;
	private int mStrokeColor = DEFAULT_STROLE_COLOR;
	private float mAlphaValue = DEFAULT_STROLE_ALPHA;

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private void init() {
		setColor(mStrokeColor);
		strokePaint.setStrokeWidth(mStroleWidth);
		setAlpha(mAlphaValue);
	}

	public void setColor(int color) {
		strokePaint.setColor(color);
	}

	/**
	 * The argument goes through UtilWin.dip2px, using the stored context, before it becomes the
	 * Paint width.
	 */
	public void setStrokeWidth(int dp) {
		int px = UtilWin.dip2px(mContext, dp);
		strokePaint.setStrokeWidth(px);
	}

	/**
	 * Clamps to 0..1 and scales to 0..255: 0.5 gives (int)127.5 = 127, -2 gives 0 and 3 gives 255.
	 * This replaces View.setAlpha(float) for this class, so only the line Paint changes, not the
	 * view's own opacity.
	 */
	public void setAlpha(float alpha) {
		if (0 > alpha) {
			strokePaint.setAlpha(0);
		} else if (1 < alpha) {
			strokePaint.setAlpha(255);
		} else {
			strokePaint.setAlpha((int) (alpha * 255));
		}
	}

	/**
	 * Border lines are drawn first so the text paints over any overlap; all four share one Paint.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// 画左边
		if (isDrawStrokeLine(STROKE_LEFT))
			canvas.drawLine(0, 0, 0, getHeight(), strokePaint);

		// 画上边
		if (isDrawStrokeLine(STROKE_TOP))
			canvas.drawLine(0, 0, this.getWidth(), 0, strokePaint);

		// 画右边
		if (isDrawStrokeLine(STROKE_RIGHT))
			canvas.drawLine(this.getWidth(), 0, this.getWidth(), this.getHeight(),
					strokePaint);

		// 画下边
		if (isDrawStrokeLine(STROKE_BOTTOM))
			canvas.drawLine(0, this.getHeight(), this.getWidth(), this.getHeight(),
					strokePaint);

		// Finaly, draw the text itself
		super.onDraw(canvas);

	}

	/**
	 * True only when every bit of the argument is set in the mask. With mask 0x5 and STROKE_TOP
	 * 0x2 the AND is 0, so top is skipped.
	 */
	public boolean isDrawStrokeLine(int orientation) {
		return (currentOrientation & orientation) == orientation;
	}

}
