/*
 * A Scroller that runs each scroll for its own duration field, 800 ms unless changed, ignoring any
 * duration the caller passes.
 */
package app.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定滚动时长的Scroller
 * */
 public class FixedSpeedScroller extends Scroller{
     public int duration = 800;

    public FixedSpeedScroller(Context context){
        super(context);
    }

    @Override
    public void startScroll(int startX,int startY,int dx,int dy,int duration){
        //  Ignore received duration,use fixed one insteads
        super.startScroll(startX,startY,dx,dy,this.duration);
    }

    @Override
    public void extendDuration(int extend) {
        // Replaces the fixed duration rather than adding to it, so later scrolls use the new
        // value.
        this.duration = extend;
    }

    @Override
    public void startScroll(int startX,int startY,int dx,int dy){
        super.startScroll(startX,startY,dx,dy,duration);
    }
}
