/*
 * Draws detected object outlines over a camera preview and fades the strokes out when detection
 * stops finding anything. Detection results reach multipleObjectDetectorHandler. It drops a frame
 * while an earlier one is still waiting and posts the rest to the UI thread. There, updatePolygon
 * maps each polygon through coordinateMapper into a float array in lines and rebuilds path when a
 * fill is enabled. dispatchDraw then paints path with a fill paint and each array with drawLines,
 * choosing the OK paints when status is DetectionStatus.OK. The polygonUpdating flag is shared
 * between the detection callback and the UI thread.
 */
package io.gallero.sdk.ui.multipleobjects;

import app.multiobject.frame.MultipleObjectsFrameHandler;
import io.gallero.sdk.R;
import geometry.PolygonGeometry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import io.gallero.multipleobjectsscanner.model.Polygon;
import io.gallero.sdk.core.contourdetector.DetectionStatus;
import io.gallero.sdk.LicenseException;
import io.gallero.sdk.ui.BasePolygonView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.gallero.sdk.camera.ContourResult;

public class MultiplePolygonsView extends View implements BasePolygonView {

    /**
     * Length in milliseconds of the stroke fade started by animateAlpha.
     */
    public static final int ANIMATION_DURATION = 250;
    /**
     * Property.of resolves this through Paint's getAlpha and setAlpha, so ObjectAnimator can drive
     * strokePaint's alpha directly.
     */
    public static final Property<Paint, Integer> ALPHA_PROPERTY = Property.of(Paint.class, int.class, "alpha");
    /**
     * Paints used whenever status is anything but OK; the Ok pair below takes their place when
     * status is DetectionStatus.OK.
     */
    public Paint strokePaint;
    public Paint fillPaint;

    public Paint strokePaintOk;
    public Paint fillPaintOk;
    /**
     * Filled outline of the arrays in lines, rebuilt by rebuildPath and drawn only when the fill
     * for the current status is enabled.
     */
    public Path path;
    /**
     * The running fade, or null; updatePolygon cancels and clears it in both branches before
     * drawing new lines or starting a new fade.
     */
    public ObjectAnimator animator;

    /**
     * Its bounds follow the view size through onSizeChanged, and updatePolygon uses it to turn
     * each polygon into line coordinates.
     */
    public PolygonGeometry coordinateMapper;

    /**
     * polygon lines
     */
    public List<float[]> lines = new ArrayList<>();

    /**
     * Only an exact Color.TRANSPARENT value turns the fill off; any other colour, from attributes
     * or setFillColor, turns it on.
     */
    public boolean fillEnabled = false;

    /**
     * Same rule as fillEnabled, applied to fillPaintOk.
     */
    public boolean fillEnabledOk = false;

    /**
     * With no attribute set, readAttributes is skipped: the white stroke and green fill stay, and
     * both fills stay disabled, so nothing is filled until a fill colour is set.
     */
    public MultiplePolygonsView(final Context context) {
        super(context);
        init(context, null);
    }

    public MultiplePolygonsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Hands detected polygons over to the UI thread, skipping frames while an update is still pending.
     */
    public MultipleObjectsFrameHandler.DetectionListener multipleObjectDetectorHandler = new MultipleObjectsFrameHandler.DetectionListener() {
        // Every branch returns false, whether the frame is used or not.
        @Override
        public boolean handle(final ContourResult<? extends MultipleObjectsFrameHandler.DetectionResult, ? extends LicenseException> result) {
            // Only a successful result can change the overlay; any other result is ignored.
            if (result instanceof ContourResult.DetectionSuccess) {
                final MultipleObjectsFrameHandler.DetectionResult detection = (MultipleObjectsFrameHandler.DetectionResult) ((ContourResult.DetectionSuccess) result).getValue();
                // Nothing detected and nothing drawn means there is nothing to clear, so the frame
                // is skipped.
                if (detection.getDetectedPolygons().isEmpty() && lines.isEmpty()) {
                    return false;
                }
                // Allows at most one pending update. If three frames arrive before the posted
                // runnable runs, only the first is used and the other two are dropped.
                if (!polygonUpdating.compareAndSet(false, true)) {
                    return false;
                }
                // View.post moves the update onto the UI thread, where drawing reads lines, path
                // and the paints.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag was already set when this frame was accepted and stays set
                        // until the update runs.
                        polygonUpdating.set(true);
                        updatePolygon(detection.getDetectedPolygons());
                    }
                });
                return false;
            } else {
                return false;
            }
        }
    };
    /**
     * Chooses the paint set in dispatchDraw; it starts as nothing detected, so the normal paints
     * are used until something sets it to OK.
     */
    public DetectionStatus status = DetectionStatus.ERROR_NOTHING_DETECTED;
    /**
     * Set when handle accepts a frame and cleared at the end of updatePolygon; the fade animator's
     * end and cancel callbacks clear it too.
     */
    public AtomicBoolean polygonUpdating = new AtomicBoolean(false);

    /**
     * Sets up the paints and reads view attributes from layout XML.
     */
    public final void init(Context context, AttributeSet attrs) {

        // The width comes from a dimension resource in pixels; readAttributes may override it.
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.edit_polygon_stroke_width));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);


        fillPaint = new Paint();
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);


        strokePaintOk = new Paint();
        strokePaintOk.setColor(Color.WHITE);
        strokePaintOk.setStyle(Paint.Style.STROKE);
        strokePaintOk.setStrokeWidth(getResources().getDimension(R.dimen.edit_polygon_stroke_width));
        strokePaintOk.setAntiAlias(true);
        strokePaintOk.setStrokeCap(Paint.Cap.SQUARE);


        fillPaintOk = new Paint();
        fillPaintOk.setColor(Color.GREEN);
        fillPaintOk.setStyle(Paint.Style.FILL);

        coordinateMapper = new PolygonGeometry();

        path = new Path();

        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    /**
     * Each array is read as x,y pairs: a new open contour starts at the first point and a straight
     * segment joins each following point. rewind drops the old contours but keeps the storage. A
     * 16-float array gives one moveTo and seven lineTo calls (i = 2, 4, … 14).
     */
    public final void rebuildPath() {
        path.rewind();
        for (float[] line : lines) {
            path.moveTo(line[0], line[1]);
            for (int i = 2; i < line.length; i += 2) {
                path.lineTo(line[i], line[i + 1]);
            }
        }
    }

    /**
     * The OK colours default to the normal ones, so a layout that sets only fillColor and
     * strokeColor looks the same in both states. The fillColor default is transparent, so fill
     * stays off unless a colour is given.
     */
    public final void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PolygonView);
        try {
            final int fillColor = array.getColor(R.styleable.PolygonView_fillColor, Color.TRANSPARENT);
            fillEnabled = fillColor != Color.TRANSPARENT;
            fillPaint.setColor(fillColor);

            final int strokeColor = array.getColor(R.styleable.PolygonView_strokeColor, Color.WHITE);
            strokePaint.setColor(strokeColor);
            final int fillColorOk = array.getColor(R.styleable.PolygonView_fillColorOK, fillColor);
            fillEnabledOk = fillColorOk != Color.TRANSPARENT;
            fillPaintOk.setColor(fillColorOk);

            final int strokeColorOk = array.getColor(R.styleable.PolygonView_strokeColorOK, strokeColor);
            strokePaintOk.setColor(strokeColorOk);
            // One width feeds both stroke paints and falls back to the same dimension resource
            // init used.
            final float strokeWidth = array.getDimension(R.styleable.PolygonView_strokeWidth, getResources().getDimension(R.dimen.edit_polygon_stroke_width));
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaintOk.setStrokeWidth(strokeWidth);
        } finally {
            // The finally block recycles the TypedArray even when a lookup throws.
            array.recycle();
        }
    }

    /**
     * The fill is drawn first and the outlines over it, so strokes stay on top of the filled area.
     */
    @Override
    public void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        final Paint fillP, strokeP;
        final boolean enableFill;
        // DetectionStatus.OK swaps in the OK paints and the OK fill flag; every other status uses
        // the normal ones.
        if (status == DetectionStatus.OK) {
            fillP = fillPaintOk;
            strokeP = strokePaintOk;
            enableFill = fillEnabledOk;
        } else {
            fillP = fillPaint;
            strokeP = strokePaint;
            enableFill = fillEnabled;
        }


        // With no lines nothing is drawn, even if path still holds contours.
        if (!lines.isEmpty()) {
            if (enableFill) {
                canvas.drawPath(path, fillP);
            }

            for (float[] line : lines) {
                // drawLines takes four floats per segment, so each 16-float array draws four
                // separate segments.
                canvas.drawLines(line, strokeP);
            }
        }
    }

    /**
     * Keeps coordinateMapper's bounds at 0,0 to w,h, so polygons mapped afterwards use the current
     * size.
     */
    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        coordinateMapper.setViewBounds(0, 0, w, h);
    }

    /**
     * Each setter changes a paint and calls invalidate so the next draw uses it; a transparent
     * fill colour also turns the fill off.
     */
    public void setFillColor(int color) {
        fillEnabled = color != Color.TRANSPARENT;
        fillPaint.setColor(color);
        invalidate();
    }

    public void setFillColorOK(int color) {
        fillEnabledOk = color != Color.TRANSPARENT;
        fillPaintOk.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColorOK(int color) {
        strokePaintOk.setColor(color);
        invalidate();
    }

    /**
     * One width is set on both stroke paints, normal and OK.
     */
    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaintOk.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * When the new list is empty but lines were shown, the lines are cleared and a stroke fade
     * starts. Otherwise any fade stops, stroke alpha goes back to 255 and each polygon is mapped
     * into a fresh array. Both branches clear polygonUpdating and invalidate, so the next frame
     * can be accepted.
     */
    public void updatePolygon(final List<Polygon> polygon) {
        if (polygon.isEmpty() && !lines.isEmpty()) {
            lines.clear();

            //remove animation, we create a new one in animateAlpha
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            // Starts fading strokePaint to alpha 0; the next update that draws lines sets it back
            // to 255.
            animateAlpha();
        } else {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            // A fade may have left strokePaint partly or fully transparent, so full opacity is
            // restored before new lines are drawn.
            strokePaint.setAlpha(255);

            lines.clear();

            for (final Polygon polygonLine : polygon) {
                // Eight x,y points, laid out for drawLines as four segments of two points each.
                final float[] linesPoints = new float[8 * 2]; // Box corners.
                coordinateMapper.mapToLines(polygonLine.getPolygonF(), linesPoints);

                lines.add(linesPoints);

                // path is rebuilt only when a fill can be drawn; with both fills off it keeps its
                // old contours, which dispatchDraw skips while both stay off.
                if (fillEnabled || fillEnabledOk) {
                    rebuildPath();
                }
            }
        }

        polygonUpdating.set(false);

        invalidate();
    }

    /**
     * ofInt with a single value starts from the property's current alpha and ends at 0 over
     * ANIMATION_DURATION. The update listener invalidates on each frame so every step is redrawn.
     */
    public final void animateAlpha() {
        animator = ObjectAnimator.ofInt(strokePaint, ALPHA_PROPERTY, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                // Cancel and normal end both clear polygonUpdating, so a fade cut short by
                // updatePolygon does not leave the flag set.
                polygonUpdating.set(false);
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                polygonUpdating.set(false);
                super.onAnimationEnd(animation);
            }
        });
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }
}
