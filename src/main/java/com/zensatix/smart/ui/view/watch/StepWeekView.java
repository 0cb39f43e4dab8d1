/*
 * Draws a seven-slot weekly step bar chart on GoalLineView with day labels, rounded bars sized by
 * each ChartInfo's rate, a dashed goal line and a vertical cursor. onMeasure divides the width
 * into six gaps and places the cursor on initIndex, and resetCurX snaps it to the nearest of the
 * seven slots. When the cursor overlaps a bar during onDraw, that entry's step value is sent to
 * the presenter's view and logged.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.activity.c0_2;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.mvp.watch.presenter.StepWeekPresenter;

import java.util.ArrayList;
import java.util.List;

import app.fragment.StepWeekFragment;

import app.chart2.GoalLineView;

import app.unit.AppUtils;

/**
 * 步数周图表
 */
public class StepWeekView extends GoalLineView {
    /**
     * Cast to StepWeekFragment in onDraw, so any other implementer fails once the cursor hits a
     * bar.
     */
    public WeekTouchCallBack touchCallBack;
    public float currentRatio = 1f;
    /**
     * Goal value printed on the dashed line; compared with the largest bar value to place that
     * line.
     */
    public int currentValue = 0;
    public List<ChartInfo> stepDayInfos;

    public StepWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initPaints() {
        super.initPaints();

        // Seven fixed labels, one per slot used by resetCurX and onMeasure.
        String[] strings = {"4/26", "4/27", "4/28", "4/29", "4/30", "5/01", "5/02"};
        setSleepTime(strings);

        // Measures a sample label so each label can be centered on its tick.
        timeTextWidth = labelPaint.measureText("0/00");

        valueTextWidth = AppUtils.dpToPx(getResources(),2);

        labelPaint.setColor(getResources().getColor(R.color.color_cccccc));

    }

    @Override
    public final void resetCurX() {
        float result = 0;
        float different = 10000;
        // Seven candidates; e.g. minX 0, scrollRate 60, curX 95 picks 120 (distance 25 against 35
        // for 60).
        for(int i = 0 ;i < 7 ;i++){
            float value = minX + scrollRate*i;
            if(different > Math.abs(curX - value)){
                different = Math.abs(curX - value);
                result = value;
            }
        }
        // 对齐到最近的刻度
        curX = (int) result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(sleepTimes!=null){
            for(int i = 0;i<sleepTimes.length;i++){
                float pos = (int) (minX - timeTextWidth/2) + unusedScale*i;
                canvas.drawText(sleepTimes[i],pos,textY,labelPaint);
            }
        }

        float maxValue = 0;
        if(stepDayInfos!=null){
            // The extra pass at i equal to the size only tests the cursor; no bar is drawn for it.
            for (int i =0 ;i<stepDayInfos.size()+1;i++){
                startOffset = (int) (minX - valueTextWidth*2 + scrollRate*i);
                gapOffset = (int) (minX + valueTextWidth *2 +scrollRate*i);

                if(startOffset<=curX && gapOffset>=curX){

                    // Null touchCallBack or a different implementer breaks here.
                    StepWeekPresenter presenter = ((StepWeekFragment) touchCallBack).presenter;

                    if(presenter.chartInfoList!=null&&presenter.chartInfoList.size()>i){
                        if(presenter.view!=null){
                            presenter.view.showStepDate(presenter.chartInfoList.get(i).getValue()+"");
                        }

                        Log.e("StepWeekPresenter", presenter.chartInfoList.get(i).toString());
                    }

                    goalPaint.setColor(getResources().getColor(R.color.color_38d9a9));
                }else{
                    goalPaint.setColor(getResources().getColor(R.color.color_38d9a9));
                }

                if(i!=(stepDayInfos.size())){
                    if(maxValue < stepDayInfos.get(i).getValue()){
                        maxValue = stepDayInfos.get(i).getValue();
                    }

                    lineOffset  = bottomLineY;
                    // 计算步数柱顶部所在的坐标
                    float rate = stepDayInfos.get(i).getRate();
                    float disOffset = rate*(lineOffset - topLineY);

                    // Pushes the rect top down by the cap radius, so the arc drawn above brings
                    // the bar back to its full height.
                    endOffset = (int) (lineOffset - disOffset + valueTextWidth *2);

                    // Very short bars keep the unshifted top to avoid a rect that starts below the
                    // baseline.
                    if(endOffset > lineOffset){
                        endOffset = (int) (lineOffset - disOffset );
                    }
                    // Zero-rate entries draw nothing, though they still count toward maxValue.
                    if(rate != 0){
                        canvas.drawRect(startOffset,endOffset,gapOffset,lineOffset,goalPaint);
                        canvas.drawArc(startOffset,
                                endOffset-valueTextWidth *2,
                                gapOffset,
                                endOffset + valueTextWidth *2,
                                -180,
                                180,
                                false,
                                goalPaint);
                    }
                }
            }
        }

        // Goal above every bar, or all values zero, uses currentRatio instead of dividing by
        // maxValue.
        if(maxValue <=currentValue ){
            endOffset = (int) (lineOffset - (lineOffset - topLineY) * currentRatio);
        } else {
            // E.g. tallest 5000, goal 2500 places the line halfway up the chart.
            endOffset = (int) (lineOffset - (lineOffset - topLineY) * ((float) currentValue / maxValue));
        }

        canvas.drawLine(leftX,endOffset,rightX,endOffset,dashPaint);

        canvas.drawText(currentValue+"",rightX-c0_2.dpToPx(AppApplication.instance,10),endOffset-textHeight/2,labelPaint);

        // Cursor extends 20% of rowHeight beyond top and bottom lines.
        canvas.drawLine(curX, (float) (topLineY - rowHeight*0.2), curX, (float) (bottomLineY+rowHeight*0.2),redDashPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        unusedScale = (maxX - minX)/ (sleepTimes.length-1);
        // Six gaps between minX and maxX give the seven slot positions.
        scrollRate = (maxX - minX)/ 6;

        curX = minX + scrollRate*initIndex;
    }

    public void setOnTouchCallBack(WeekTouchCallBack callBack){
        this.touchCallBack = callBack;
    }

    public void setStepDayInfoList(List<ChartInfo> stepDayInfos) {
        // Null is replaced by an empty list, leaving only labels, goal line and cursor.
        if(stepDayInfos!=null){
            this.stepDayInfos = stepDayInfos;
        }else{
            this.stepDayInfos = new ArrayList<ChartInfo>();
        }
        invalidate();
    }

    public interface WeekTouchCallBack{

    }
}
