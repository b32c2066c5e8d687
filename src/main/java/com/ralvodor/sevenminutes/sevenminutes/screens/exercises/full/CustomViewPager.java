/*
 * Subclasses the support ViewPager only to guard touch interception; paging, adapters and
 * construction behave as in the parent.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The exercise photo pager. Zooming a photo can throw from ViewPager's touch handling (a pointer
 * index out of range); such a touch is dropped instead of crashing the screen.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * This constructor is the one layout XML inflation calls.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
