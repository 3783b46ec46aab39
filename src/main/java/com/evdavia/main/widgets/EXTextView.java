/*
 * AppCompatTextView subclass with only the two-argument constructor, which layout inflation calls.
 */
package com.evdavia.main.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's TextView.
 */
public class EXTextView extends AppCompatTextView {

    public EXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
