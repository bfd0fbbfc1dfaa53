/*
 * Draws a 3x3 gesture-lock grid in the bottom square of the view and records the points the finger
 * crosses as a string of single-digit point ids. A touch down on a point starts the chain, and
 * each new point entered during a move is linked from the previously added point. Drawing follows
 * that chain of links from currentPoint. On touch up, a pattern of two or more points is passed to
 * the owning PasswordGestureActivity. All selection, links and the recorded password are then
 * cleared for the next attempt. The grid is built from the view size once layout has given the
 * view a nonzero size.
 */
package com.ixvovan.market.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PasswordGestureActivity;

import unnamed.PointInfo;
import unnamed.DsLogger;

public class NinePointLineView extends View {

    private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());
    int touchX;
    int touchY;
    int width, height;
    Paint linePaint = new Paint();
    Paint lineShadowPaint = new Paint();
    Paint textPaint = new Paint();
    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_swipe_default);
    /**
     * Half the default bitmap width, used to shift the default bitmap so its centre matches the
     * centre of the selected bitmap.
     */
    int defaultOffset = defaultBitmap.getWidth() / 2;
    Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_swipe_selected);
    public int selectedWidth = selectedBitmap.getWidth();
    public int selectedHalfWidth = selectedWidth / 2;
    /**
     * Indexed by point id 0 to 8, so an id read back from the password string can index this array
     * directly.
     */
    PointInfo points[] = new PointInfo[9];
    /**
     * Start of the linked chain of selected points; drawLinks walks the chain from here.
     */
    PointInfo currentPoint = null;
    boolean finished = false;
    /**
     * Holds one digit per selected point in selection order, for example "0148".
     */
    StringBuffer password = new StringBuffer();
    private int centerX = 0;
    private int centerY = 0;
    Context context;
    PasswordGestureActivity activity;

    /**
     * 构造方法
     * @param context
     */
    public NinePointLineView(Context context) {
        super(context);
        this.context = context;
        // Requires the context to be a PasswordGestureActivity, otherwise the cast throws. The XML
        // constructor below sets activity only when the context is a PasswordGestureActivity.
        this.activity = (PasswordGestureActivity)context;
        //背景设置为透明
        setBackgroundColor(0x00000000);
        //初始化画笔和画刷
        initPaints();
    }


    public NinePointLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof PasswordGestureActivity) {
            this.activity = (PasswordGestureActivity) context;
        }
        setBackgroundColor(0x00000000);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getWidth and getHeight return the size from the last layout, so on the first measure
        // they can be zero and the grid is not built yet.
        width = getWidth();
        height = getHeight();
        logger.d("onMeasure, width:" + width + ", height:" + height);
        // The grid is rebuilt on every measure that has a nonzero size, which replaces all
        // PointInfo objects.
        if((width != 0) && (height != 0)){
            initPoints(points);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        width = this.getWidth();
        height = this.getHeight();
        logger.d("onLayout, width:" + width + ", height:" + height);
        // Builds the grid only if it does not exist yet, which covers a first layout that comes
        // after a measure with zero size.
        if((width != 0) && (height != 0) && (points[0] == null)){
            initPoints(points);
        }
        super.onLayout(changed, left, top, right, bottom);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if((touchX != 0) && (touchY != 0) && (centerX != 0) && (centerY != 0)){
        }
        drawPoints(canvas);
        super.onDraw(canvas);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 判断是否完成一次绘制事件
        if (finished) {
            // Clears the previous pattern and ignores this touch.
            finishDraw();
            return false;
        }
        handleTouch(event);
        return true;
    }


    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                for (PointInfo temp : points) {
                    if (temp == null) {
                        logger.w("MotionEvent.ACTION_DOWN, temp PointInfo is null");
                        continue;
                    }
                    if (temp.isInMyPlace(x, y)) {
                        temp.setSelected(true);
                        currentPoint = temp;
                        centerX = temp.getCenterX();
                        centerY = temp.getCenterY();
                        password.append(temp.getId());
                        break;
                    }
                }
                // Redraws only the bottom width-by-width square, where the grid sits.
                invalidate(0, (height - width), width, height);
                break;
            }
            case MotionEvent.ACTION_UP:
                touchX = 0; //清除当前焦点，用于重新绘制事件
                touchY = 0;
                centerX = 0;
                centerY = 0;
                finished = true;
                invalidate();
                logger.i("passwd:"+password);
                // A single-point pattern is discarded without being reported.
                if(password.length()>1) activity.drawedPassword(password.toString());
                finishDraw(); //绘制完成
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                for (PointInfo temp : points) {
                    if (temp == null) {
                        logger.e("MotionEvent.ACTION_MOVE, temp PointInfo is null");
                        continue;
                    }
                    // Only points not yet selected are added, so each id appears at most once in
                    // the password.
                    if ((temp.isInMyPlace(touchX, touchY)) && !(temp.isSelected())) {
                        temp.setSelected(true);
                        centerX = temp.getCenterX();
                        centerY = temp.getCenterY();
                        int size = password.length();
                        if (size != 0) {
                            // Ids are 0 to 8, so subtracting '0' turns the last digit back into
                            // its int id. For example, '4' gives 4, and point 4 then links to the
                            // new point.
                            int lastId = password.charAt(size - 1) - '0'; //-'0' 转换成整型
                            points[lastId].setNextId(temp.getId());
                        } else {
                            // A move that enters a point before any point was selected makes that
                            // point the chain start.
                            currentPoint = temp;
                        }
                        password.append(temp.getId());
                        break;
                    }
                }
                invalidate(0, (height - width), width, height);
                break;
        }
    }

    private void finishDraw() {
        for (PointInfo temp : points) {
            if (temp == null) {
                logger.w("finishDraw, temp PointInfo is null");
                // Returns as soon as it meets a null point, leaving the password and finished flag
                // unchanged when the grid has not been built yet.
                return;
            }
            temp.setSelected(false);
            // Making each point link to itself resets the chain between patterns.
            temp.setNextId(temp.getId());
        }
        password.delete(0, password.length());
        finished = false;
        invalidate();
    }

    private void initPoints(PointInfo points[]) {
        int n = points.length;
        //选中的图片间距= (宽-3*图片的宽度)/4
        int margin = (width - (selectedWidth * 3)) / 4; //外边距
        // The grid fills the bottom square of the view. With height 900 and width 600, the first
        // row's selected top is 300 + 60 = 360.
        int offSetY = height - width + margin;
        int defaultX = (margin + selectedHalfWidth) - defaultOffset;
        int defaultY = (selectedHalfWidth + offSetY) - defaultOffset;
        int selectedX = margin;
        for (int i = 0; i < n; i++) {
            //控制换行,一行显示3个元素
            if((i == 3) || (i == 6)){
                offSetY  += margin + selectedWidth;
                defaultX = (margin + selectedHalfWidth) - defaultOffset;
                defaultY += margin + selectedWidth;
                selectedX = margin;
            }
            // Passes both top-left corners: where the default bitmap is drawn and where the
            // selected bitmap is drawn.
            points[i] = new PointInfo(this, i, defaultX, defaultY, selectedX, offSetY);
            selectedX += margin + selectedWidth;
            defaultX += margin + selectedWidth;
        }
    }

    private void initPaints() {
        setupLinePaint(linePaint);
        setupTextPaint(textPaint);
        setupShadowPaint(lineShadowPaint);
    }

    private void setupTextPaint(Paint paint) {
        textPaint.setTextSize(30);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.MONOSPACE);
    }

    private void setupLinePaint(Paint paint) {
        paint.setColor(getContext().getResources().getColor(R.color.main_green));
        paint.setStrokeWidth(20);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND); //拐角处圆形
    }


    private void setupShadowPaint(Paint paint) {
        paint.setColor(getContext().getResources().getColor(R.color.main_green));
        paint.setStrokeWidth(20);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND); //拐角处圆形
    }

	/*
     * 画锁圆
	 */
    private void drawPoints(Canvas canvas){
        // 重新绘制选中的点
        if(currentPoint != null){
            // Lines are drawn first so the point bitmaps paint over their ends.
            drawLinks(canvas, currentPoint);
        }
        for(PointInfo temp: points){
            if(temp == null){
                continue;
            }
            if(temp.isSelected()){
                canvas.drawBitmap(selectedBitmap, temp.getSeletedX(), temp.getSeletedY(),null);
            }
            // The default bitmap is drawn for every point, on top of the selected bitmap when that
            // point is selected.
            canvas.drawBitmap(defaultBitmap, temp.getDefaultX(), temp.getDefaultY(),null);
        }
    }

    private void drawLinks(Canvas canvas, PointInfo start){
        // Recursion follows the nextId links until a point reports no next id, drawing one segment
        // per hop.
        if(start.hasNextId()){
            int nextId = start.getNextId();
            drawLine(canvas, start.getCenterX(), start.getCenterY(),points[nextId].getCenterX(), points[nextId].getCenterY());
            drawLinks(canvas, points[nextId]);
        }
    }
    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2){
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        // Both paints have the same colour, width and round caps, so each segment is painted twice
        // in the same style.
        canvas.drawLine(x1, y1, x2, y2, lineShadowPaint);
    }
}
