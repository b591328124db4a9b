/*
 * Draws a ring-shaped slider with an angular gap, and the user sets its value by dragging a round
 * thumb or tapping the ring. Everything depends on progressFraction (0 to 1). setProgress, drags
 * and taps write it, updateThumbAndPath turns it into the thumb position and the filled arc, and
 * getProgress maps it back to minValue..maxValue. onSizeChanged builds the geometry in a frame
 * where the gap is centred on 0 degrees; onDraw rotates the canvas by startAngle, and matrix
 * applies the opposite rotation to touch points so they can be compared with thumbX/thumbY and
 * touchRegion. arcRect, the path contents and centerX/centerY are only filled in by onSizeChanged,
 * and OnProgressChangeListener reports value changes, drag start and end, and whether a press
 * landed on the thumb.
 */
package com.ixdavo.smarthome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;

/**
 * 圆形进度控制条
 */
public class CProgressView extends View {

	/**
	 * updateShaders tests for this 0 and for DEFAULT_ARC_BG_COLOR: a colour still equal to 0 means
	 * the gradient array is used instead of a solid colour, so a configured colour of exactly 0
	 * also selects the gradient.
	 */
	private static final int DEFAULT_ARC_COLOR	= 0; 		// 预设进度颜色
	private static final int DEFAULT_OUTLINE_COLOR = 0xffffffff; // 预设轮廓颜色
	private static final int DEFAULT_OUTLINE_WIDTH = 0; 	// 预设轮廓宽度
	private static final int DEFAULT_PADDING = 0; 			// 预设内边距
	private static final int DEFAULT_ARC_BG_COLOR = 0; 	// 预设背景颜色
	/**
	 * Defaults marked dp go through dipToPixels before use; the others are used as plain values.
	 */
	private static final int DEFAULT_ARC_BORDER_WIDTH = 15; // 预设边框宽度，单位dp
	/**
	 * This is the size of the gap: the drawn arc spans 360 minus this, so 120 leaves a 240-degree
	 * arc.
	 */
	private static final float DEFAULT_SWEEP_ANGLE = 120; 	// 背景角度
	private static final int DEFAULT_START_ANGLE = 90; 		// 预设起点角度
	private static final int DEFAULT_MAX_VALUE = 100; 		// 预设最大进度
	private static final int DEFAULT_MIN_VALUE = 0; 		// 预设最小进度
	private static final boolean DEFAULT_DRAG_ENABLED = true; // 预设是否允许拖动

	/**
	 * Default 0 gives an outline-only thumb, see initThumbPaint.
	 */
	private static final int DEFAULT_THUMB_STYLE = 0; 		// 预设拖柄风格
	private static final int DEFAULT_THUMB_COLOR = 0xffffffff; // 预设拖柄颜色
	private static final int DEFAULT_THUMB_RADIUS = 15; 	// 预设拖柄半径，dp
	private static final int DEFAULT_THUMB_STROKE_WIDTH = 2; // 预设拖柄宽度，单位dp

	private static final boolean DEFAULT_SHOW_UNDER_VALUE = false; // 是否显示点提示
	private static final int DEFAULT_THUMB_SHADOW_RADIUS = 0;  // 预设拖柄阴影半径
	private static final int DEFAULT_THUMB_SHADOW_COLOR = 0xff000000; // 预设拖柄阴影颜色

	/**
	 * Single source of truth for the position; the integer value is derived on demand by
	 * getProgress, and this float is what gets saved and restored.
	 */
	private float progressFraction = 0f;  // 当前进度(0-1)

	private int arcColor;				// 进度条颜色
	private int[] arcColors;			// 进度条颜色渐变组

	private int arcBgColor;				// 背景条颜色
	private int[] arcBgColors;			// 背景条颜色渐变组

	private int outlineColor;				// 轮廓颜色
	private int outlineWidth;			// 轮廓宽度

	private int thumbStyle;             // 拖柄风格

	private int thumbColor;				// 拖柄颜色
	private float thumbStrokeWidth;		// 拖柄线条宽度
	private float thumbRadius;			// 拖柄尺寸

	private float thumbShadowRadius;    // 拖柄阴影半径
	private int thumbShadowColor;       // 拖柄阴影颜色

	private Paint trackPaint; 			// 进度条画笔
	private Paint progressPaint; 		// 背景条画笔
	private Paint outlinePaint; 		// 轮廓画笔
	private Paint thumbPaint; 			// 拖柄画笔
	private Paint shadowPaint; 			// 拖动阴影画笔

	private Path arcPath;
	private Path bgArcPath;
	private Path fillPath;

	private PathMeasure arcMeasure;
	private PathMeasure bgMeasure;
	private PathMeasure hintMeasure;

	private float[] position;
	private float[] tangent;

	private int shadowRadius;			// 阴影半径

	private float centerX; // 圆心 X 坐标
	private float centerY; // 圆心 Y 坐标
	private RectF arcRect;

	private float sweepAngle;			// 弧形角度

	private int maxValue;				// 最大进度
	private int minValue;				// 最小进度

	/**
	 * The canvas is rotated by this before drawing, so the gap, built centred on 0 degrees, ends
	 * up centred on this angle; with the defaults 90 and 120 the gap sits at the bottom and the
	 * arc starts at 150 degrees in view coordinates.
	 */
	private float startAngle;			// 起始角度（圆周上正右方为0度）

	private float strokeWidth; 			// 圆周线条宽度

	private OnProgressChangeListener listener;

	/**
	 * Thumb coordinates are in the rotated drawing frame, not view coordinates, so touch points
	 * must go through matrix before being compared with them.
	 */
	private float thumbX; 				// 拖柄 X 坐标
	private float thumbY; 				// 拖柄 Y 坐标

	private GestureDetector gestureDetector;

	private boolean dragEnabled = false;	// 是否允许拖动以改变 progress
	private boolean touchOnThumb = false;	// 是否触摸到拖柄

	private boolean allowJump = false;		// 是否允许跳动
	private boolean hideTrack = false;	    // 隐藏底部轨迹条

	/**
	 * Set on any accepted drag step and cleared on ACTION_DOWN; it decides whether ACTION_UP
	 * reports onStopTrackingTouch.
	 */
	private boolean progressChanged = false;
	/**
	 * Last integer value sent during a drag, so onProgressChanged fires only when the truncated
	 * value actually changes rather than on every move event.
	 */
	private int lastProgress = -1;

	//---------- Matrix & Path & Region ----------
	private Matrix matrix;
	/**
	 * Holds the stroked ring shape in the rotated frame; taps are only accepted inside it.
	 */
	private Region touchRegion;

	// 绘制圆弧指示线条
	private Path hintPath;
	// 圆弧的指示线
	private Paint guidePaint;
	// 指示文本画笔
	private Paint textPaint;
	// 指示文本背景色
	private Paint textBgPaint;

	private boolean showUnderValue = false;     // 是否显示点提示

	/**
	 * The attribute read can leave this null when the attribute is absent; onDraw substitutes an
	 * empty string.
	 */
	private String underValue = ""; // 值提示

	/**
	 * 构造
	 *
	 * @param context 上下文
	 * @param attrs   属性
	 */
	public CProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 构造
	 *
	 * @param context      上下文
	 * @param attrs        属性
	 * @param defStyleAttr 默认样式
	 */
	public CProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Lets onSaveInstanceState/onRestoreInstanceState below carry progressFraction across
		// recreation.
		setSaveEnabled(true);
		// onDraw sets shadow layers on path and circle paints, and a software layer is used so
		// they render.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// readAttributes fills strokeWidth, colours and thumb settings that initPaints copies into
		// the paints, so it must run first. Its setProgress call runs before initPaths, and the
		// null checks in updateThumbAndPath reduce that call to setting progressFraction.
		readAttributes(context, attrs);
		initPaths();
		initPaints();
	}

	/**
	 * 读取配置参数
	 *
	 * @param context 上下文
	 * @param attrs   属性
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// 获取自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CProgressView);
		// 是否允许拖动
		dragEnabled = typedArray.getBoolean(R.styleable.CProgressView_isDragEnabled, DEFAULT_DRAG_ENABLED);
		//是否显示提示文本
		showUnderValue = typedArray.getBoolean(R.styleable.CProgressView_showUnderValue, DEFAULT_SHOW_UNDER_VALUE);

		//获取文本，支持内容ID
		int underValueId = typedArray.getResourceId(R.styleable.CProgressView_underValue, 0);
		// A resource reference is resolved through getResources; otherwise the attribute is read
		// as a literal string.
		if (underValueId > 0) {
			underValue = getResources().getString(underValueId);
		}else{
			underValue = typedArray.getString(R.styleable.CProgressView_underValue);
		}
		//隐藏底部轨迹条
		hideTrack = typedArray.getBoolean(R.styleable.CProgressView_hideTrack, false);

		// 外圈颜色渐变（弧线）
		arcColors = loadColors(context, typedArray.getResourceId(R.styleable.CProgressView_arcColors, com.ixdavo.lib.bean.R.array.arc_colors_default));

		// 背景颜色渐变（弧线）
		arcBgColors = loadColors(context, typedArray.getResourceId(R.styleable.CProgressView_arcBgColors, com.ixdavo.lib.bean.R.array.arc_colors_default));

		// 外圈颜色（弧线）
		arcColor = typedArray.getColor(R.styleable.CProgressView_arcColor, DEFAULT_ARC_COLOR);

		// 背景颜色（弧线）
		arcBgColor = typedArray.getColor(R.styleable.CProgressView_arcBgColor, DEFAULT_ARC_BG_COLOR);

		// 外圈线条宽度
		strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CProgressView_arcWidth, dipToPixels(DEFAULT_ARC_BORDER_WIDTH));

		// 背景扫过角度
		sweepAngle = typedArray.getFloat(R.styleable.CProgressView_sweepAngle, DEFAULT_SWEEP_ANGLE);

		// 起始角度
		startAngle = typedArray.getFloat(R.styleable.CProgressView_startAngle, DEFAULT_START_ANGLE);

		// 最大进度
		maxValue = typedArray.getInt(R.styleable.CProgressView_maxValue, DEFAULT_MAX_VALUE);

		// 最小进度
		minValue = typedArray.getInt(R.styleable.CProgressView_minValue, DEFAULT_MIN_VALUE);

		// 判断最大最小值合法性
		if (maxValue <= minValue) {
			// An inverted or empty range, such as min 50 and max 10, falls back to the full
			// default 0..100 rather than keeping either bound.
			maxValue = DEFAULT_MAX_VALUE;
			minValue = DEFAULT_MIN_VALUE;
		}

		// 当前进度
		int progressColor = typedArray.getInt(R.styleable.CProgressView_progress, minValue);
		// Clamped and turned into progressFraction; the default of minValue gives fraction 0.
		setProgress(progressColor);

		// 轮廓线条宽度
		outlineWidth = typedArray.getDimensionPixelSize(R.styleable.CProgressView_outlineWidth, dipToPixels(DEFAULT_OUTLINE_WIDTH));

		// 轮廓颜色
		outlineColor = typedArray.getColor(R.styleable.CProgressView_outlineColor, DEFAULT_OUTLINE_COLOR);

		// 拖柄颜色
		thumbColor = typedArray.getColor(R.styleable.CProgressView_thumbColor, DEFAULT_THUMB_COLOR);

		// 拖柄尺寸
		thumbRadius = typedArray.getDimensionPixelSize(R.styleable.CProgressView_thumbRadius, dipToPixels(DEFAULT_THUMB_RADIUS));

		// 拖柄阴影度大小
		thumbShadowRadius = typedArray.getDimensionPixelSize(R.styleable.CProgressView_thumbShadowRadius, dipToPixels(DEFAULT_THUMB_SHADOW_RADIUS));

		// 拖柄阴影颜色
		thumbShadowColor = typedArray.getColor(R.styleable.CProgressView_thumbShadowColor, DEFAULT_THUMB_SHADOW_COLOR);

		// 拖柄边框宽度
		thumbStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CProgressView_thumbStrokeWidth, dipToPixels(DEFAULT_THUMB_STROKE_WIDTH));

		// 拖柄风格
		thumbStyle = typedArray.getInt(R.styleable.CProgressView_thumbStyle, DEFAULT_THUMB_STYLE);

		// 阴影半径
		shadowRadius = typedArray.getDimensionPixelSize(R.styleable.CProgressView_shadowRadius, dipToPixels(DEFAULT_PADDING));
		typedArray.recycle();
	}

	/**
	 * 初始化路径
	 */
	private void initPaths() {
		arcPath = new Path();
		bgArcPath = new Path();
		fillPath = new Path();

		arcMeasure = new PathMeasure();
		bgMeasure = new PathMeasure();
		position = new float[2];
		tangent = new float[2];

		// This detector recognises taps; onTouchEvent feeds it every event.
		gestureDetector = new GestureDetector(getContext(), new SingleTapListener());
		matrix = new Matrix();
		touchRegion = new Region();
		hintPath = new Path();
		hintMeasure = new PathMeasure();
	}

	/**
	 * 初始化状态中的画笔
	 */
	private void initPaints() {
		//初始化进度条画笔
		initArcPaints();
		//初始化拖动柄画笔
		initThumbPaint();
		// 初始化轮廓画笔
		initBorderPaint();
		// 初始化拖动柄画笔阴影
		initShadowPaint();

	}

	/**
	 * 底部提示圆弧画笔
	 */
	private void initArcPaints() {
		guidePaint = new Paint();
		guidePaint.setAntiAlias(true);
		// The hint arc in the gap is drawn at a third of the ring's width, in the background
		// colour.
		guidePaint.setStrokeWidth(strokeWidth / 3);
		guidePaint.setStyle(Paint.Style.STROKE);
		//指示线色调
		guidePaint.setColor(arcBgColor);

		//指示文本画笔
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(DensityUtils.sp2px(getContext(), 14f));
		textPaint.setColor(Color.BLACK);
		// SRC replaces the pixels under the glyphs instead of blending with them.
		textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

		//指示文本背景画笔
		textBgPaint = new Paint();
		textBgPaint.setAntiAlias(true);
		textBgPaint.setColor(Color.WHITE);

		// 进度条画笔
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		// Both ring paints use the same width and round caps, so the progress arc lies exactly
		// over the background arc with rounded ends.
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);

		// 背景条画笔
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);

	}

	/**
	 * 初始化边框画笔
	 */
	private void initBorderPaint() {
		// 轮廓画笔
		outlinePaint = new Paint();
		outlinePaint.setAntiAlias(true);
		outlinePaint.setColor(outlineColor);
		outlinePaint.setStrokeWidth(outlineWidth);
		outlinePaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * 初始化阴影画笔
	 */
	private void initShadowPaint() {
		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setStrokeWidth(outlineWidth);
		shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	/**
	 * 初始化拖柄画笔
	 */
	private void initThumbPaint() {
		// 拖柄画笔
		thumbPaint = new Paint();
		thumbPaint.setAntiAlias(true);
		thumbPaint.setColor(thumbColor);
		thumbPaint.setStrokeWidth(thumbStrokeWidth);
		thumbPaint.setStrokeCap(Paint.Cap.ROUND);
		// 根据样式设置属性
		if (thumbStyle == 1) {
			thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		} else if (thumbStyle == 2) {
			thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		} else {
			thumbPaint.setStyle(Paint.Style.STROKE);
		}
		thumbPaint.setTextSize(56);
	}

	/**
	 * 加载颜色数据
	 *
	 * @param context 上下文
	 * @param resid   资源ID
	 * @return 颜色数组
	 */
	private int[] loadColors(Context context, int resid) {
		TypedArray arcColorsTypedArray = context.getResources().obtainTypedArray(resid);
		int[] arcColorsLoad = new int[arcColorsTypedArray.length()];
		for (int i = 0; i < arcColorsTypedArray.length(); i++) {
			// Each entry is read as a colour, with 0 for entries that are not colours.
			arcColorsLoad[i] = arcColorsTypedArray.getColor(i, 0);
		}
		arcColorsTypedArray.recycle();
		return arcColorsLoad;
	}

	/**
	 * 根据指定比例设置拖柄及进度路径
	 */
	private void updateThumbAndPath(float fraction) {
		// 限制最大与最小
		if (fraction < 0) fraction = 0;
		if (fraction > 1) fraction = 1;
		// 第1步：确定拖柄位置
		if (bgMeasure != null) {
			// The thumb sits at the same fraction of the background arc's length; 0.25 of a
			// 240-degree arc is 60 degrees past the arc's start.
			float distance = bgMeasure.getLength() * fraction;
			bgMeasure.getPosTan(distance, position, tangent);
			thumbX = position[0];
			thumbY = position[1];
		}
		// 第2步：设置轨道及进度路径
		if (arcMeasure == null || arcPath == null || arcRect == null) return;
		arcPath.reset();
		// The arc starts at half the gap and grows clockwise; with a 120 gap and fraction 0.5 it
		// runs from 60 to 180 degrees in the rotated frame.
		arcPath.addArc(arcRect, this.sweepAngle / 2f, (360 - this.sweepAngle) * progressFraction);
		arcMeasure.setPath(arcPath, false); // 根据 arcPath 重设 PathMeasure
	}

	/**
	 * 设置进度
	 *
	 * @param progressValue 从 minValue 到 maxValue
	 */
	public void setProgress(int progressValue) {
		// 限制区域
		if (progressValue > maxValue) {
			progressValue = maxValue;
		}
		if (progressValue < minValue) {
			progressValue = minValue;
		}
		// With min 0, max 100 and value 25 the fraction is 0.25.
		progressFraction = ((float) (progressValue - minValue)) / (maxValue - minValue);
		// 监听
		if (listener != null) {
			// Programmatic changes report fromUser false, and the listener fires even when the
			// value is unchanged.
			listener.onProgressChanged(this, progressValue, false);
		}
		updateThumbAndPath(progressFraction);
		postInvalidate();
	}

	/**
	 * dip 转 像素
	 */
	private int dipToPixels(int dip) {
		// The result is truncated: 15dp at density 2.625 is 39.375 and becomes 39.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,  getContext().getResources().getDisplayMetrics());
	}

	/**
	 * 获取触摸坐标相对圆心反正切角度
	 *
	 * @param x x 坐标
	 * @param y y 坐标
	 * @return 返回相对角度（0-360）
	 */
	private float angleOf(float x, float y) {
		double deltaX = x - this.centerX;
		double deltaY = y - this.centerY;
		// Screen y grows downward, so atan2 here yields clockwise angles from the positive x axis;
		// a point straight below the centre gives 90 and one to the left gives 180.
		double radians = Math.atan2(deltaY, deltaX);
		float degrees = (float) (radians * 180 / Math.PI);
		if (degrees < 0) {
			degrees += 360;
		}
		return degrees;
	}

	/**
	 * 根据百分比获取颜色
	 *
	 * @param fraction 从0至1（绘图区内）
	 * @return 当前比例的过度颜色
	 */
	private int colorAt(float fraction) {
		int color = -1;
		// Interpolates over the background colour array whichever colour mode the rings use;
		// getColor passes the result to onDraw as the shadow colour.
		int[] colors = arcBgColors;
		// Colours are spaced evenly over 0..1; with three colours the stops are 0, 0.5 and 1, and
		// a fraction of 0.3 falls in the first segment at normalize(0.3, 0, 0.5) = 0.6, blended
		// 60% toward the second colour.
		float offset = 1f / (colors.length - 1);
		if (fraction >= 1.0f) {
			return colors[colors.length - 1];
		}
		for (int i = 0; i < colors.length; i++) {
			float tempFraction = i * offset;
			if (fraction <= tempFraction) {
				if (i == 0) return colors[0];
				float itemFraction = normalize(fraction, offset * (i - 1), tempFraction);
				color = blendColor(colors[i - 1], colors[i], itemFraction);
				break;
			}
		}
		return color;
	}

	/**
	 * 归一化
	 *
	 * @param val   比例
	 * @param begin 开始
	 * @param end   结束
	 * @return 从0至1 对应 begin 至 end
	 */
	private float normalize(float val, float begin, float end) {
		return (val - begin) / (end - begin);
	}

	/**
	 * 进行颜色色调调整
	 *
	 * @param color1 颜色1
	 * @param color2 颜色2
	 * @param ratio  比例(0-1)
	 * @return 合成颜色
	 */
	private int blendColor(int color1, int color2, float ratio) {
		int r1 = Color.red(color1);
		int b1 = Color.blue(color1);
		int g1 = Color.green(color1);

		int r2 = Color.red(color2);
		int b2 = Color.blue(color2);
		int g2 = Color.green(color2);

		// Adding 0.5 before the cast rounds to nearest: red 0 to 255 at ratio 0.5 gives 127.5 +
		// 0.5 = 128.
		int r = (int) (r1 + ((r2 - r1) * ratio + 0.5));
		int g = (int) (g1 + ((g2 - g1) * ratio + 0.5));
		int b = (int) (b1 + ((b2 - b1) * ratio + 0.5));

		// Alpha is forced opaque; any alpha in the input colours is dropped.
		return Color.argb(255, r, g, b);
	}

	/**
	 * 获取触摸点对应的比例
	 *
	 * @param x x 坐标
	 * @param y y 坐标
	 * @return 返回比例
	 */
	private float progressAt(float x, float y) {
		float angle = relativeAngle(x, y);
		// The clockwise angle past the arc start is divided by the arc's span, so 30 degrees of a
		// 240-degree arc gives 0.125; touches in the gap give values outside 0..1 that are clamped
		// to an end.
		float progress = angle / (360 - this.sweepAngle);
		if (progress < 0) {
			progress = 0;
		}
		if (progress > 1) {
			progress = 1;
		}
		return progress;
	}

	/**
	 * 获取相对 startAngle 以起始角的相对角度（顺时钟旋转）
	 *
	 * @param x x 坐标
	 * @param y y 坐标
	 * @return 顺时针相对 startAngle 角度
	 */
	private float relativeAngle(float x, float y) {
		// Subtracting startAngle moves the touch into the rotated frame, and subtracting half the
		// gap then measures from where the arc begins. With startAngle 90 and a 120 gap, a touch
		// left of centre (180) gives 90 then 30; one straight below (90) gives 0 then -60, inside
		// the gap.
		float curAngle = angleOf(x, y) - startAngle;
		// 负角度加一圈
		if (curAngle < 0) curAngle = (curAngle + 360) % 360;
		curAngle -= this.sweepAngle / 2;
		return curAngle;
	}

	/**
	 * 计算与拖柄中心的距离
	 *
	 * @param x2 x 坐标
	 * @param y2 y 坐标
	 * @return 距离，单位与坐标一致
	 */
	private float distanceToCenter(float x2, float y2) {
		// Distance from the thumb centre, not the ring centre; callers pass points already rotated
		// into the thumb's frame.
		return (float) Math.sqrt((x2 - thumbX) * (x2 - thumbX) + (y2 - thumbY) * (y2 - thumbY));
	}

	/**
	 * 判断是否在弧线内
	 *
	 * @param x 触摸点 x
	 * @param y 触摸点 y
	 * @return true 在范围内
	 */
	private boolean isInsideArc(float x, float y) {
		// Touch points are in view coordinates, while the arc lives in the frame rotated by
		// startAngle; matrix undoes that rotation.
		float[] touchPoint = new float[]{x, y};
		matrix.mapPoints(touchPoint);
		return touchRegion.contains((int) touchPoint[0], (int) touchPoint[1]);
	}

	/**
	 * 检查并设置是否触摸在拖柄区
	 *
	 * @param event 触摸事件
	 */
	private void checkTouchOnThumb(MotionEvent event) {
		if (!dragEnabled) {
			touchOnThumb = false;
		} else {
			float[] touchPoint = new float[]{event.getX(), event.getY()};
			// Rotated back by matrix because thumbX/thumbY live in the rotated drawing frame.
			matrix.mapPoints(touchPoint);
			// The grab area is one and a half thumb radii, 22.5dp for the default 15dp thumb, so a
			// touch slightly off the thumb still starts a drag.
			if (distanceToCenter(touchPoint[0], touchPoint[1]) <= thumbRadius * 1.5) {
				touchOnThumb = true;
			} else {
				touchOnThumb = false;
			}
		}
	}

	/**
	 * 更新进度及背景渐变色
	 */
	private void updateShaders() {
		// Any value other than 0 gives a solid colour and removes the shader.
		if (arcBgColor == DEFAULT_ARC_BG_COLOR) {
			// SweepGradient stops are fractions of a full turn from 0 degrees of the rotated
			// frame, so they are placed between half the gap and 360 minus half the gap; with a
			// 120 gap and three colours the stops are about 0.167, 0.5 and 0.833, covering just
			// the visible arc.
			float offset = (sweepAngle / 2) / 360;
			float offsetmax = (360f - (sweepAngle / 2f)) / 360;
			float oPerAngle = (offsetmax - offset) / (arcBgColors.length - 1);
			float[] offsets = new float[arcBgColors.length];
			for (int i = 0; i < arcBgColors.length; i++) {
				offsets[i] = offset + (i * oPerAngle);
			}
			// centerX/centerY are 0 until onSizeChanged, so setters calling this earlier build the
			// gradient at the origin, and onSizeChanged rebuilds it.
			SweepGradient sweepGradient = new SweepGradient(centerX, centerY, arcBgColors, offsets);
			progressPaint.setShader(sweepGradient);
		} else {
			progressPaint.setShader(null);
			progressPaint.setColor(arcBgColor);
		}
		// Same rule and stop spacing for the progress paint, using arcColors.
		if (arcColor == DEFAULT_ARC_COLOR) {
			float offset = (sweepAngle / 2) / 360;
			float offsetmax = (360f - (sweepAngle / 2f)) / 360;
			float oPerAngle = (offsetmax - offset) / (arcColors.length - 1);
			float[] offsets = new float[arcColors.length];
			for (int i = 0; i < arcColors.length; i++) {
				offsets[i] = offset + (i * oPerAngle);
			}
			SweepGradient sweepGradient = new SweepGradient(centerX, centerY, arcColors, offsets);
			trackPaint.setShader(sweepGradient);
		} else {
			trackPaint.setShader(null);
			trackPaint.setColor(arcColor);
		}
	}

	/**
	 * 获取进度颜色
	 *
	 * @return int
	 */
	public int getColor() {
		return colorAt(progressFraction);
	}

	/**
	 * 获取进度值（最小与最大间的取值）
	 *
	 * @return 进度值
	 */
	public int getProgress() {
		// The cast truncates: fraction 0.257 over a 0..100 range gives 25, not 26.
		return minValue + (int) (progressFraction * (maxValue - minValue));
	}


	@Override
	protected void onDraw(Canvas canvas) {
		// 计算并旋转
		canvas.save();
		// Everything up to restore is drawn in the rotated frame in which the paths and thumb were
		// built.
		canvas.rotate(startAngle, centerX, centerY);
		// The ring's glow takes the background-gradient colour at the current fraction, so it
		// changes as the thumb moves along the gradient.
		shadowPaint.setShadowLayer(shadowRadius * 2, 0, 0, getColor());
		canvas.drawPath(fillPath, shadowPaint);                         //绘制阴影
		canvas.drawPath(bgArcPath, progressPaint);					    //绘制背景
		if(showUnderValue){
			canvas.drawPath(hintPath, guidePaint);
		}
		if(!hideTrack){
			canvas.drawPath(arcPath, trackPaint);							    //绘制进度条
		}

		if (outlineWidth > 0) {
			canvas.drawPath(fillPath, outlinePaint);				        //最外层边框
		}
		// The shadow is cleared right after this first circle so the unconditional draw below, and
		// later frames, use a paint without it.
		if (thumbShadowRadius > 0) {
			thumbPaint.setShadowLayer(thumbShadowRadius, 0, 0, thumbShadowColor);  // 加阴影效果
			canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint); 	//绘制拖动柄
			thumbPaint.clearShadowLayer(); // 清除阴影效果
		}
		canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint); 	//绘制拖动柄
		canvas.restore();
		// The label is drawn after restore, in unrotated view coordinates, so it stays upright
		// below the ring.
		if(showUnderValue){
			// 绘制提示文本
			canvas.save();
			String text = underValue != null ? underValue : "";
			float textWidth = textPaint.measureText(text);
			float startX = centerX - textWidth / 2 - 2;
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			// This baseline offset centres the text's full height on the level of arcRect.bottom.
			float halfTextHeight = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
			float startY = arcRect.bottom + halfTextHeight;
			float diff = DensityUtils.dip2px(getContext(), 10f);
			// The white backing square is twice 10dp on a side, centred 2px left of centre
			// horizontally and on the baseline vertically.
			canvas.drawRect(centerX - 2 - diff, startY - diff, centerX - 2 + diff, startY + diff, textBgPaint);
			canvas.drawText(text, startX, startY, textPaint);
			canvas.restore();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the width spec counts: the view is measured as a square whose side is the width
		// size, whatever height is requested.
		int size = MeasureSpec.getSize(widthMeasureSpec);
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(size, mode);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode);
		setMeasuredDimension(size, size);
	}


	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Only progressFraction is restored; the thumb and arcs are not recomputed here and
			// follow it the next time updateThumbAndPath runs, as in onSizeChanged.
			progressFraction = bundle.getFloat("PRESENT");
			state = bundle.getParcelable("superState");
		}
		// Reports the restored value with fromUser false.
		if (listener != null) {
			listener.onProgressChanged(this, getProgress(), false);
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("superState", super.onSaveInstanceState());
		bundle.putFloat("PRESENT", progressFraction);
		return bundle;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//圆形区域，考虑了 padding
		int min = w - getPaddingLeft() - getPaddingRight(); // 宽度
		int max = h - getPaddingTop() - getPaddingBottom(); // 高度

		// Inset from the square's edge to the arc's bounding box. A stroke wider than the thumb's
		// diameter plus shadow needs half its width plus outline plus twice the glow radius;
		// otherwise the thumb decides, with its radius plus shadow plus 10dp. At density 3 with
		// defaults, 45px is not wider than 90px, so the inset is 45 + 0 + 30 = 75px.
		float offset = strokeWidth > (thumbRadius * 2 + thumbShadowRadius) ?
						strokeWidth / 2 + outlineWidth + shadowRadius * 2
						:
						(thumbRadius + thumbShadowRadius) + dipToPixels(10);

		float realWidth, start_top, start_left;
		// The ring fits a square on the shorter side, centred along the longer one.
		if (min < max) {
			//竖摆
			realWidth = min - offset;
			start_top = (max - min) / 2f + getPaddingTop();
			start_left = getPaddingLeft();
		} else {
			//横摆
			realWidth = max - offset;
			start_left = (min - max) / 2f + getPaddingLeft();
			start_top = getPaddingTop();
		}
		//指定弧线区域大小
		arcRect = new RectF(start_left + offset, start_top + offset, start_left + realWidth, start_top + realWidth);
		centerX = arcRect.centerX();
		centerY = arcRect.centerY();
		arcPath.reset();
		arcPath.addArc(arcRect, sweepAngle / 2f, (360 - sweepAngle) * progressFraction);
		arcMeasure.setPath(arcPath, false); // 根据 arcPath 重设 PathMeasure

		bgArcPath.reset();
		// The full background arc spans everything outside the gap and serves both drawing and
		// thumb placement through bgMeasure.
		bgArcPath.addArc(arcRect, sweepAngle / 2f, (360 - sweepAngle));
		bgMeasure.setPath(bgArcPath, false);


		hintPath.reset();
		// The hint arc lies inside the gap, trimmed by 10 degrees at each end; with a 120 gap it
		// runs from -50 to 50 degrees.
		hintPath.addArc(arcRect, -sweepAngle / 2f + 10, sweepAngle - 20);
		hintMeasure.setPath(hintPath, false);

		// Needs arcRect and bgMeasure from above; updateShaders needs the new centre.
		updateThumbAndPath(progressFraction);
		updateShaders();

		matrix.reset();
		// This inverse of the canvas rotation in onDraw maps touch points into the drawing frame.
		matrix.preRotate(-startAngle, centerX, centerY); // 反向旋转对应的角度
		
		// fillPath (the ring's outline, shadow and touch area) is built whether or not an outline
		// is drawn.
		trackPaint.getFillPath(arcPath, fillPath);
		progressPaint.getFillPath(bgArcPath, fillPath);
		fillPath.close();
		// Clipped to the view bounds as seen in the rotated frame; isInsideArc tests taps against
		// this region.
		touchRegion.setPath(fillPath, new Region(0, 0, w, h));
	}

	/**
	 * 处理触摸事件更新进度
	 *
	 * @param event 触摸事件
	 * @return 处理事件
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// The base class still sees every event; this method returns true on every path, so it
		// keeps receiving the rest of the gesture.
		super.onTouchEvent(event);
		int actionMode = event.getActionMasked();
		switch (actionMode) {
			case MotionEvent.ACTION_MOVE:
				if (touchOnThumb) {
					float newFraction = progressAt(event.getX(), event.getY());
					// A single move may change the fraction by at most half unless allowJump is
					// set, which stops the thumb leaping from 1 to 0 when the finger crosses the
					// middle of the gap.
					if (allowJump || Math.abs(newFraction - progressFraction) <= 0.5F) {
						progressFraction = newFraction; //设置进度
						updateThumbAndPath(progressFraction);
						if (listener != null && getProgress() != lastProgress) {
							listener.onProgressChanged(this, getProgress(), true);
							lastProgress = getProgress();
						}
						progressChanged = true;
						gestureDetector.onTouchEvent(event);
						invalidate();
						return true;
					}
				} else {
					gestureDetector.onTouchEvent(event);
					invalidate();
					return true;
				}
				// A rejected step falls through to the shared code below, which still feeds the
				// detector and redraws without changing progress.
				break;
			case MotionEvent.ACTION_DOWN:
				progressChanged = false;
				checkTouchOnThumb(event);
				if (touchOnThumb) {
					// Keeps scrolling parents from taking over while the thumb is held; released
					// again on UP or CANCEL.
					getParent().requestDisallowInterceptTouchEvent(true);		// 不允许父视图截获点击事件
					if (listener != null) {
						listener.onStartTrackingTouch(this);
					}
				}
				// Reported on every press, true or false, so the listener can tell thumb presses
				// from other touches.
				if (listener != null) {
					listener.onTouchArea(touchOnThumb);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// A press that never moved the thumb, or a plain tap, gets no onStopTrackingTouch
				// here; SingleTapListener reports taps.
				if (listener != null && progressChanged) {
					listener.onStopTrackingTouch(this);
				}
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}
		gestureDetector.onTouchEvent(event);
		invalidate();
		return true;
	}

	/**
	 * 设置轨道背景色
	 */
	public void setArcBgColor(int colorId) {
		arcBgColor = colorId;
		updateShaders();
		postInvalidate();
	}

	/**
	 * 设置轨道背景渐变色
	 */
	public void setArcBgColors(int[] colors) {
		arcBgColors = colors;
		updateShaders();
		postInvalidate();
	}

	/**
	 * 设置轨道背景色
	 */
	public void setArcBgColors(int colorsId) {
		int[] colors = loadColors(getContext(), colorsId);
		setArcBgColors(colors);
	}

	/**
	 * 设置进度颜色
	 */
	public void setArcColor(int colorId) {
		arcColor = colorId;
		updateShaders();
		postInvalidate();
	}

	/**
	 * 设置进度渐变色
	 */
	public void setArcColors(int[] colors) {
		arcColors = colors;
		updateShaders();
		postInvalidate();
	}

	/**
	 * 设置进度渐变色（颜色数组资源ID）
	 */
	public void setArcColors(int colorsId) {
		int[] colors = loadColors(getContext(), colorsId);
		setArcColors(colors);
	}

	/**
	 * 设置是否允许通过触摸拖动柄改变进度值
	 */
	public void setDrag(boolean isdrag) {
		// Only affects whether a press can grab the thumb; taps on the ring still move it.
		dragEnabled = isdrag;
	}

	/**
	 * 设置最大值
	 */
	public void setMaxValue(int maxValue) {
		// progressFraction is kept, so the value is reinterpreted on the new range: fraction 0.5
		// with max changed from 100 to 200 makes getProgress return 100 while the thumb stays put.
		this.maxValue = maxValue;
		postInvalidate();
	}

	/**
	 * 设置最小进度值, 默认为0
	 */
	public void setMinValue(int value) {
		this.minValue = value;
		postInvalidate();
	}

	/**
	 * 进度改变监听注册
	 */
	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置底部指示文本
	 *
	 * @param underValue 指示文本
	 */
	public void setUnderValue(String underValue){
		this.underValue = underValue;
		postInvalidate();
	}

	/**
	 * 单击事件监听器
	 */
	private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			// Taps outside the stroked ring, including the gap and the centre, are ignored; inside
			// it, the thumb jumps straight to the tapped angle without the half-step limit used
			// for drags.
			if (!isInsideArc(event.getX(), event.getY())) {
				return false;
			}
			progressFraction = progressAt(event.getX(), event.getY());
			updateThumbAndPath(progressFraction);
			if (listener != null) {
				listener.onProgressChanged(CProgressView.this, getProgress(), true);
				// A tap counts as a complete interaction: change and stop are reported together,
				// with no onStartTrackingTouch.
				listener.onStopTrackingTouch(CProgressView.this);
			}
			return true;
		}
	}

	//--------- 静态设置方法 ---------

	public static void applyArcColor(CProgressView view, int value) {
		// These static forwarders only call the matching instance setter.
		view.setArcColor(value);
	}

	public static void applyDrag(CProgressView view, boolean value) {
		view.setDrag(value);
	}

	public static void applyMaxValue(CProgressView view, int value) {
		view.setMaxValue(value);
	}

	public static void applyMinValue(CProgressView view, int value) {
		view.setMinValue(value);
	}

	public static void applyProgress(CProgressView view, int value) {
		view.setProgress(value);
	}

	/**
	 * 监听器
	 */
	public interface OnProgressChangeListener {
		/**
		 * @param progress 进度条值（最大最小间）
		 * @param fromUser 是否由用户改变
		 */
		void onProgressChanged(CProgressView am, int progress, boolean fromUser);

		/**
		 * @param am 自身
		 */
		void onStartTrackingTouch(CProgressView am);

		/**
		 * @param am 自身
		 */
		void onStopTrackingTouch(CProgressView am);

		/**
		 * 是否触摸拖柄区域
		 *
		 * @param inArea true or false
		 */
		void onTouchArea(boolean inArea);
	}
}
