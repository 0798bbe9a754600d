package com.sun.fragment.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ViewPagerCompat extends ViewPager {
    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean arrowScroll(int direction)
    {
        // While touch is locked, this returns false. Only FOCUS_LEFT and FOCUS_RIGHT reach the
        // superclass.
        if (viewTouchLocked)
        {
            return false;
        }

        // Only left/right directions are handled
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT)
        {
            return false;
        }
        return super.arrowScroll(direction);
    }

    /**
     *
     * Locks or unlocks touch handling of the pager.
     *
     * @param locked
     *            - if true, locks the view. If false, unlocks the view.
     */
    public void setViewTouchMode(boolean locked)
    {
        // beginFakeDrag() runs only when locking while not fake-dragging. endFakeDrag() runs only
        // when unlocking while fake-dragging. The flag is stored in both cases.
        if (locked && !isFakeDragging())
        {
            beginFakeDrag();
        }
        else if (!locked && isFakeDragging())
        {
            endFakeDrag();
        }
        viewTouchLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // While locked, touches are never intercepted, so they go to the children.
        if (viewTouchLocked == true)
        {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean ed = false;
        try
        {
            // Any Exception thrown here is swallowed, and the event counts as not consumed.
            ed = super.onTouchEvent(ev);
        }
        catch (Exception e) {
            // errors from the pager's touch handling are ignored
        }

        return ed;
    }

    private boolean viewTouchLocked = false;
}
