/*
 * A read-only form row that inflates show_item_layout and shows a title and a content text from
 * FormItem attributes, without a hint. Like PickerItem it can hold a ValueBean. setContent with a
 * bean stores it and shows its value, setContent with a String clears it, and getContentString
 * reads whatever text is shown.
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
 * 可显示文本子项（不可编辑）
 */
public class ShowItem extends LinearLayout {

    public String titleText = null;
    public String contentText = null;

    public TextView titleView;
    public TextView contentView;

    /**
     * Stays null for text that comes from XML or from setContent(String).
     */
    public ValueBean selectedValue = null;

    public ShowItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.show_item_layout, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, styleable.FormItem);
        if (ta != null) {
            titleText = ta.getString(styleable.FormItem_itemTitle);
            contentText = ta.getString(styleable.FormItem_defaultText);
            ta.recycle();
        }

        titleView = findViewById(R.id.show_item_title);
        contentView = findViewById(R.id.show_item_content);

        titleView.setText(titleText);
        contentView.setText(contentText);

    }

    public ValueBean getContent() {
        return selectedValue;
    }

    public String getContentString() {
        // Returns the shown text, "" when empty, whether or not a bean is held.
        return contentView.getText().toString();
    }

    public void setContent(ValueBean valueBean) {
        this.selectedValue = valueBean;
        if (null != valueBean) {
            contentView.setText(valueBean.value);
        } else {
            // A null bean empties the content text as well as the stored selection.
            contentView.setText(null);
        }
    }

    public void setContent(String content) {
        this.selectedValue = null;
        contentView.setText(content);
    }

}
