// Stand-in for jorgecastillo's FillableLoader (not served by the registry): only the members this app calls.
// start() traces the SVG path's outline (0.6 s), then fills it from the bottom up (0.9 s), reporting the states below.
// Only M/L/H/V/Z path commands are drawn; colours come from the theme's colorAccent (white if unset).
package com.github.jorgecastillo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws an SVG path's outline over time and then fills it, on a schedule of main-thread callbacks
 * that start() posts, while onDraw reads the state and the elapsed time again on each frame. The
 * attribute set is only passed on to View, so layout attributes for colours, stroke width or
 * durations have no effect here, whereas the library's view reads its own attributes. After a
 * skipped curve or arc command, relative commands carry on from the point before it, whereas the
 * library's parser follows curves.
 */
public class FillableLoader extends View {
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_TRACE_STARTED = 1;
    public static final int STATE_FILL_STARTED = 2;
    public static final int STATE_FINISHED = 3;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    private static final long TRACE_MS = 600;
    private static final long FILL_MS = 900;
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path scaled = new Path();
    private final Path segment = new Path();
    private final RectF bounds = new RectF();
    private final RectF scaledBounds = new RectF();
    private final Matrix matrix = new Matrix();
    private OnStateChangeListener listener;
    private int state = STATE_NOT_STARTED;
    private long startTime;

    public FillableLoader(Context context) {
        this(context, null);
    }

    public FillableLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillableLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = Color.WHITE;
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        strokePaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
    }

    public void setSvgPath(String svgPath) {
        path.reset();
        parse(svgPath, path);
        path.computeBounds(bounds, true);
        invalidate();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        startTime = SystemClock.uptimeMillis();
        changeState(STATE_TRACE_STARTED);
        handler.postDelayed(() -> changeState(STATE_FILL_STARTED), TRACE_MS);
        handler.postDelayed(() -> changeState(STATE_FINISHED), TRACE_MS + FILL_MS);
        invalidate();
    }

    private void changeState(int newState) {
        state = newState;
        invalidate();
        if (listener != null) {
            listener.onStateChange(newState);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_NOT_STARTED || path.isEmpty()) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float pathWidth = Math.max(bounds.width(), 1f);
        float pathHeight = Math.max(bounds.height(), 1f);
        float scale = Math.min(width / pathWidth, height / pathHeight);
        matrix.setTranslate(-bounds.left, -bounds.top);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (width - pathWidth * scale) / 2,
                getPaddingTop() + (height - pathHeight * scale) / 2);
        path.transform(matrix, scaled);
        scaled.computeBounds(scaledBounds, true);

        long elapsed = SystemClock.uptimeMillis() - startTime;
        float trace = state >= STATE_FILL_STARTED ? 1f : Math.min(1f, elapsed / (float) TRACE_MS);
        PathMeasure measure = new PathMeasure(scaled, false);
        do {
            segment.reset();
            measure.getSegment(0, measure.getLength() * trace, segment, true);
            canvas.drawPath(segment, strokePaint);
        } while (measure.nextContour());

        if (state >= STATE_FILL_STARTED) {
            float fill = state == STATE_FINISHED ? 1f : Math.min(1f, (elapsed - TRACE_MS) / (float) FILL_MS);
            canvas.save();
            canvas.clipRect(scaledBounds.left, scaledBounds.bottom - scaledBounds.height() * fill,
                    scaledBounds.right, scaledBounds.bottom);
            canvas.drawPath(scaled, fillPaint);
            canvas.restore();
        }
        if (state != STATE_FINISHED) {
            postInvalidateOnAnimation();
        }
    }

    /** Absolute and relative M, L, H, V and Z; the numbers of other commands are skipped. */
    private static void parse(String svgPath, Path out) {
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(svgPath);
        while (m.find()) {
            tokens.add(m.group());
        }
        char command = 'M';
        float x = 0, y = 0, startX = 0, startY = 0;
        int i = 0;
        while (i < tokens.size()) {
            String token = tokens.get(i);
            if (Character.isLetter(token.charAt(0))) {
                command = token.charAt(0);
                i++;
                if (command == 'Z' || command == 'z') {
                    out.close();
                    x = startX;
                    y = startY;
                }
                continue;
            }
            boolean relative = Character.isLowerCase(command);
            switch (Character.toUpperCase(command)) {
                case 'M':
                case 'L':
                    if (i + 1 >= tokens.size() || Character.isLetter(tokens.get(i + 1).charAt(0))) {
                        i++;
                        break;
                    }
                    float a = Float.parseFloat(tokens.get(i));
                    float b = Float.parseFloat(tokens.get(i + 1));
                    i += 2;
                    x = relative ? x + a : a;
                    y = relative ? y + b : b;
                    if (Character.toUpperCase(command) == 'M') {
                        out.moveTo(x, y);
                        startX = x;
                        startY = y;
                        command = relative ? 'l' : 'L';
                    } else {
                        out.lineTo(x, y);
                    }
                    break;
                case 'H':
                    float h = Float.parseFloat(tokens.get(i++));
                    x = relative ? x + h : h;
                    out.lineTo(x, y);
                    break;
                case 'V':
                    float v = Float.parseFloat(tokens.get(i++));
                    y = relative ? y + v : v;
                    out.lineTo(x, y);
                    break;
                default:
                    i++;
                    break;
            }
        }
    }
}
