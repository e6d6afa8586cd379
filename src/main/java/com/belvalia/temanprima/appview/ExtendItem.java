/*
 * A compound row that inflates item_extend into itself and shows a title and a content text read
 * from XML attributes, with the content colour defaulting to #333333; setText, setTitle and
 * getText change or read the texts afterwards.
 */
package com.belvalia.temanprima.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.R.styleable;

/**
 * 可复用子项显示-输入
 */
public class ExtendItem extends LinearLayout {

    public TextView titleView;
    public TextView contentView;

    public String titleText, contentText;
    public int contentColor;

    public ExtendItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Without attributes, titleText and contentText stay null and contentColor stays 0, which
        // as an ARGB int is fully transparent.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, styleable.ExtendItem);
            titleText = ta.getString(styleable.ExtendItem_extendTitleText);
            contentText = ta.getString(styleable.ExtendItem_extendContentText);
            contentColor = ta.getColor(styleable.ExtendItem_extendContentColor, Color.parseColor("#333333"));
            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this point.
            ta.recycle();
        }

        // With attachToRoot true, inflate returns this view itself, and the layout's children
        // become its children.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_extend, this, true);
        LinearLayout mRow = mView.findViewById(R.id.row_ll);//标题内容项

        titleView = mView.findViewById(R.id.row_title);
        contentView = mView.findViewById(R.id.row_content);

        titleView.setText(titleText);
        contentView.setText(contentText);
        contentView.setTextColor(contentColor);

    }

    public String getText() {
        // TextView.getText does not return null, so an unset content gives "" rather than null.
        return contentView.getText().toString();
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
