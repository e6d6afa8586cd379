/*
 * A title bar that inflates my_title_bar_layout, or another layout named by a "layout" attribute.
 * It wires the back button to ExitClickListener and sets the title from a "title" resource
 * attribute, and setTitle replaces that title at runtime.
 */
package com.belvalia.temanprima.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.titlebar.ExitClickListener;

public class MyTitleBar extends FrameLayout {
    public TextView titleView;
    public static final int defaultValue=0;
    public MyTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        int titleResource = defaultValue, layoutResource = R.layout.my_title_bar_layout;

        // Attributes are matched by bare name rather than through a styleable, so a "title" or
        // "layout" attribute from any namespace is picked up.
        int atrCount = null == attrs ? defaultValue : attrs.getAttributeCount();
        for (int i = 0; i < atrCount; i++) {
            String name = attrs.getAttributeName(i);
            if ("title".equals(name)) {
                // A literal string title gives the default 0 here, which the check below skips,
                // leaving the title text from the layout.
                titleResource = attrs.getAttributeResourceValue(i, 0);
            } else if ("layout".equals(name)) {
                layoutResource = attrs.getAttributeResourceValue(i, R.layout.my_title_bar_layout);
            }
        }
        /////////////////////////////////////////////////////////////////设计图
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        /////////////////////////////////////////////////////////////////子项
        findViewById(R.id.title_bar_back).setOnClickListener(new ExitClickListener(context));//退出按钮
        titleView = findViewById(R.id.title_bar_title);
        if (titleResource > 0) {
            titleView.setText(titleResource);
        }

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
