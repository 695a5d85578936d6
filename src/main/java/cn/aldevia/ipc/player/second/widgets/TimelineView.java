/*
 * Draws a vertical day timeline in which each TimelineData interval, given as milliseconds since
 * midnight, becomes a full-width band whose top and bottom are its minute offsets scaled so the
 * view's height spans 24 hours. setTimeSet swaps in a new list and asks for a redraw from
 * whichever thread calls it. onDraw recomputes the scale from the current height before any band
 * is drawn. getTime converts a Calendar's time of day into that millisecond form.
 */
package cn.aldevia.ipc.player.second.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.bravelin.client.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimelineView extends View {
    private Paint scalePaint;
    private List<TimelineData> timeSet = new ArrayList<>();
    private float mTimelineScale;

    public TimelineView(Context context) {
        super(context);
        init(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        scalePaint = new Paint();
        int color = context.getResources().getColor(R.color.xlink_ipc_progress_end_color);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimelineView);
            color = ta.getColor(R.styleable.TimelineView_viewColor, color);
            ta.recycle();
        }
        scalePaint.setColor(color);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();

        // pixels per minute over a full day
        mTimelineScale = 1f * height / (60F  * 24f);

        scalePaint.setStrokeWidth(getWidth());

        drawScalePaint(canvas);
    }

    private void drawScalePaint(Canvas canvas) {
        canvas.save();

        int Width = getWidth();
        float start, stop;

        for (TimelineData timelineData : timeSet){
            // Milliseconds become minutes, which the scale turns into pixels: a height of 1440 px
            // gives 1 px per minute, so a start time of 3,600,000 ms (60 minutes) puts the band's
            // top at 60 px.
            start = timelineData.startTime / 60000F;
            stop = timelineData.endTime / 60000F;

            canvas.drawRect(0, mTimelineScale * start, Width, mTimelineScale * stop, scalePaint);
        }

        canvas.restore();

    }


    public List<TimelineData> getTimeSet() {
        return timeSet;
    }

    public void setTimeSet(List<TimelineData> timeSet) {
        this.timeSet = timeSet;
        // invalidate may only be called on the main thread, so calls from other threads queue the
        // redraw through postInvalidate instead.
        if (Looper.getMainLooper() == Looper.myLooper()){
            invalidate();
        }else {
            postInvalidate();
        }
    }

    public static class TimelineData{
        public long startTime;
        public long endTime;

        public TimelineData(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;

            // Reversed intervals and intervals shorter than a minute are widened to exactly 60,000
            // ms, so every band is at least one minute tall; for example, start 0 and end 30,000
            // becomes end 60,000.
            if (this.endTime < this.startTime || this.endTime - 60000 < this.startTime){
                this.endTime = this.startTime + 60000;
            }
        }
    }

    /**
     * Only the hour, minute and second count, with the date and milliseconds dropped; for example,
     * 01:02:03 gives (3600 + 120 + 3) * 1000 = 3,723,000.
     */
    public static long getTime(Calendar calendar){
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60L * 60L + calendar.get(Calendar.MINUTE) * 60L + calendar.get(Calendar.SECOND)) * 1000L;
    }

}
