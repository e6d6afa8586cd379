/*
 * A form row for choice fields. It inflates picker_item_layout and fills the title, the hint
 * (please_picker by default) and the default text from FormItem attributes, and it keeps the
 * chosen ValueBean next to the text it shows. setContent with a ValueBean stores the bean and
 * shows its value, while setContent with a String clears the stored bean. After plain text is set,
 * getContent returns null and getContentString still returns the text.
 */
package com.belvalia.temanprima.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.R.styleable;
import com.belvalia.temanprima.bean.ValueBean;

/**
 * 可选择文本子项
 */
public class PickerItem extends LinearLayout {

    public String titleText = null;
    public String hintText = null;
    public String defaultText = null;

    public TextView titleView;
    public TextView contentView;

    /**
     * Null until a ValueBean is passed to setContent, and reset to null whenever plain text is
     * set; the default text from XML does not set it.
     */
    public ValueBean selectedValue = null;

    public PickerItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.picker_item_layout, this, true);

        // Set before the attributes are read so that a hint attribute can replace it.
        hintText = context.getString(R.string.please_picker);
        TypedArray ta = context.obtainStyledAttributes(attrs, styleable.FormItem);
        if (ta != null) {
            titleText = ta.getString(styleable.FormItem_itemTitle);
            defaultText = ta.getString(styleable.FormItem_defaultText);
            if (ta.hasValue(styleable.FormItem_hint)) {
                this.hintText = ta.getString(styleable.FormItem_hint);
            }
            ta.recycle();
        }

        titleView = findViewById(R.id.picker_item_title);
        contentView = findViewById(R.id.picker_item_content);

        titleView.setText(titleText);
        contentView.setHint(hintText);
        contentView.setText(defaultText);

    }

    public ValueBean getContent() {
        return selectedValue;
    }

    public String getContentString() {
        return contentView.getText().toString();
    }

    public void setContent(ValueBean valueBean) {
        this.selectedValue = valueBean;
        // A null bean clears the text, so the hint shows again.
        if (null != valueBean) {
            contentView.setText(valueBean.value);
        } else {
            contentView.setText(null);
        }
    }

    public void setContent(String content) {
        // Clearing the bean keeps getContent from returning a choice that no longer matches the
        // shown text.
        this.selectedValue = null;
        contentView.setText(content);
    }
}
