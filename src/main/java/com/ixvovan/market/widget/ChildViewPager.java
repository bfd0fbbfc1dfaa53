/*
 * A ViewPager meant to sit inside another scrolling parent. On every touch event it handles, it
 * asks its parent not to intercept touches, so the parent keeps out of the gesture while this
 * pager handles its own swipes. After that request it falls through to the normal ViewPager touch
 * handling.
 */
package com.ixvovan.market.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 
 * 处理左右滑动时，内层viewpager死掉情况
 * 
 */  

public class ChildViewPager extends ViewPager{    

    PointF downPoint = new PointF();     
    PointF lastPoint = new PointF();    

    public ChildViewPager(Context context) {    
        super(context);    
    }    

    public ChildViewPager(Context context, AttributeSet attrs) {    
        super(context, attrs);    
    }   

    @Override  
    public boolean onTouchEvent(MotionEvent ev) { 
        
        
        // Called before the action checks, so every action type already makes this request and the
        // later per-action requests repeat it.
        this.getParent().requestDisallowInterceptTouchEvent(true);    

        lastPoint.x = ev.getX();  
        lastPoint.y = ev.getY();  


        if (ev.getAction() == MotionEvent.ACTION_DOWN){    
            downPoint.x=ev.getX();    
            downPoint.y=ev.getY();    
            getParent().requestDisallowInterceptTouchEvent(true);       
        }     
        if (ev.getAction() == MotionEvent.ACTION_MOVE)    
            getParent().requestDisallowInterceptTouchEvent(true);    
        if (ev.getAction() == MotionEvent.ACTION_UP)    
            getParent().requestDisallowInterceptTouchEvent(true);    
        return super.onTouchEvent(ev);    
    }  


}
