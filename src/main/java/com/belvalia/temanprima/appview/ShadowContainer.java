/*
 * A FrameLayout that paints its own background: an optional rounded shadow shape and an optional
 * rounded fill, both using cornerRadius. The constructor reads sizes and colours from the
 * ShadowContainer attributes, builds a Paint only for each part that is enabled, and sets padding
 * so the children sit inside the fill. onLayout then sizes both rectangles from the view's current
 * size, and onDraw paints the shadow first and the fill over it.
 */
package com.belvalia.temanprima.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvalia.temanprima.R.styleable;

/**
 * 可设置阴影的容器
 */

public class ShadowContainer extends FrameLayout {

    public float shadowOffsetX = 0, shadowOffsetY = 0;
    public float shadowRadius;
    public int shadowColor = 0, fillColor = 0;
    public float horizontalPadding, verticalPadding, cornerRadius;

    public Paint shadowPaint = null, fillPaint = null;
    public RectF shadowRect = new RectF(), fillRect = new RectF();

    public int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;

    public ShadowContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // setShadowLayer on shapes other than text is not drawn with hardware acceleration on
        // older Android versions, so this view renders in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; turning that off lets the shadow and fill be painted.
        setWillNotDraw(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, styleable.ShadowContainer);
        if (ta != null) {
            shadowOffsetX = ta.getDimensionPixelSize(styleable.ShadowContainer_scShadowDx, 0);
            shadowOffsetY = ta.getDimensionPixelSize(styleable.ShadowContainer_scShadowDy, 0);
            shadowColor = ta.getColor(styleable.ShadowContainer_scShadowColor, 0);
            fillColor = ta.getColor(styleable.ShadowContainer_scSolidColor, 0);
            shadowRadius = ta.getDimensionPixelSize(styleable.ShadowContainer_scShadowRadius, 0);
            horizontalPadding = ta.getDimensionPixelSize(styleable.ShadowContainer_scPaddingHorizontal, 0);
            verticalPadding = ta.getDimensionPixelSize(styleable.ShadowContainer_scPaddingVertical, 0);
            cornerRadius = ta.getDimensionPixelSize(styleable.ShadowContainer_scCornerRadius, 0);
            ta.recycle();
        }

        if (shadowRadius > 0) {
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setAntiAlias(true);
            // The shape itself is given colour 0, fully transparent; the visible fill is drawn
            // separately with fillPaint.
            shadowPaint.setColor(0);
            shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        }
        // A fill colour of 0 means no fill paint is made, so a fill attribute of fully transparent
        // black also turns the fill off.
        if (fillColor != 0) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(fillColor);
        }

        // Equal padding on opposite sides is the default, shifted below only when the shadow is
        // offset.
        paddingLeft = paddingRight = (int) horizontalPadding;
        paddingTop = paddingBottom = (int) verticalPadding;

        // For example, horizontalPadding 10 and shadowOffsetX 4 give left 6 and right 14, moving
        // the fill and the children 4px against the offset; with zero padding no shift is applied.
        if (horizontalPadding > 0 && shadowOffsetX != 0) {
            paddingLeft = (int) (horizontalPadding - shadowOffsetX);
            paddingRight = (int) (horizontalPadding + shadowOffsetX);
        }
        if (verticalPadding > 0 && shadowOffsetY != 0) {
            paddingTop = (int) (verticalPadding - shadowOffsetY);
            paddingBottom = (int) (verticalPadding + shadowOffsetY);
        }

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The shadow shape is inset by shadowRadius on every edge, leaving that much room inside
        // the view for the blur.
        shadowRect.left = shadowRadius;
        shadowRect.top = shadowRadius;
        shadowRect.right = getWidth() - shadowRadius;
        shadowRect.bottom = getHeight() - shadowRadius;

        // The fill uses the same padding as the children, so it lies under them; for example, a
        // view 200px wide with padding 6 and 14 gets a fill from x 6 to 186.
        fillRect.left = paddingLeft;
        fillRect.top = paddingTop;
        fillRect.right = getWidth() - paddingRight;
        fillRect.bottom = getHeight() - paddingBottom;
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shadow is drawn before the fill, so the fill paints over it.
        if (shadowPaint != null) {
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        }
        if (fillPaint != null) {
            canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
        }
    }

}
