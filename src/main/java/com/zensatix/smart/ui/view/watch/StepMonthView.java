/*
 * Draws a six-slot monthly step bar chart on GoalLineView: month labels, one rounded bar per
 * ChartInfo, a dashed goal line with its value, and a vertical cursor at curX. onMeasure sets the
 * slot spacing and the starting cursor, and resetCurX snaps the cursor onto a slot. onDraw finds
 * the bar under the cursor and sends that entry's steps, distance and calories to the presenter
 * reached through touchCallBack.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.activity.c0_2;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.mvp.watch.presenter.StepMonthPresenter;

import app.device.BleManager;

import java.util.ArrayList;
import java.util.List;

import app.fragment.StepMonthFragment;

import app.chart2.GoalLineView;

import app.unit.AppUtils;

/**
 * 步数月图表
 */
public class StepMonthView extends GoalLineView {
    /**
     * Must be a StepMonthFragment whenever the cursor can land on a bar, because onDraw casts it
     * to reach the presenter.
     */
    public MonthTouchCallBack touchCallBack;
    public List<ChartInfo> stepDayInfos;
    public int currentValue = 0;
    /**
     * Goal-line height as a fraction of the chart when no bar value exceeds currentValue; 1 puts
     * it on topLineY.
     */
    public float currentRatio = 1f;

    public StepMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initPaints() {
        super.initPaints();

        String[] strings = {"1月","2月","3月","4月","5月","6月"};
        setSleepTime(strings);

        // Width of a two-digit label, used to center each label on its tick.
        timeTextWidth = labelPaint.measureText("00月");

        // Bars are four of these units wide and their caps have a radius of two.
        valueTextWidth = AppUtils.dpToPx(getResources(),2);

        labelPaint.setColor(getResources().getColor(R.color.color_cccccc));
    }


    @Override
    public final void resetCurX() {
        float result = 0;
        float different = 10000;
        // Checks six slots at minX + scrollRate*i, e.g. minX 100, scrollRate 50, curX 170 picks
        // 150; the strict comparison keeps the lower slot on a tie.
        for(int i = 0 ;i < 6 ;i++){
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
            // Runs one pass past the last bar; that pass only does the cursor hit test, since bars
            // are skipped when i equals the size.
            for (int i =0 ;i<stepDayInfos.size()+1;i++){
                startOffset = (int) (minX - valueTextWidth*2 + scrollRate*i);
                gapOffset = (int) (minX + valueTextWidth *2 +scrollRate*i);

                if(startOffset<=curX && gapOffset>=curX){

                    // Reached only when curX lies inside bar i; a null touchCallBack fails here.
                    StepMonthPresenter presenter = ((StepMonthFragment) touchCallBack).presenter;

                    if(presenter.chartInfos!=null&&presenter.chartInfos.size()>i){
                        // Distance is rounded to two decimals as text, then parsed back to a
                        // double for formatDistance.
                        String distance = "" + AppUtils.roundToTwoDecimals(presenter.chartInfos.get(i).getDistance());

                        if(presenter.view!= null){
                            presenter.view.showStepSummary("" + presenter.chartInfos.get(i).getValue(),
                                    BleManager.getInstance().formatDistance(Double.parseDouble(distance)),
                                    AppUtils.roundToTwoDecimals(presenter.chartInfos.get(i).getKcal()),
                                    BleManager.getInstance().getDistanceUnit());
                        }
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

                    // The rect starts one cap radius lower so the half-circle cap above it ends at
                    // lineOffset - disOffset; e.g. bottom 400, top 100, rate 0.5 gives a bar top
                    // of 250.
                    endOffset = (int) (lineOffset - disOffset + valueTextWidth *2);

                    // For bars shorter than the cap radius the shift is dropped so the rect top
                    // stays above the baseline.
                    if(endOffset > lineOffset){
                        endOffset = (int) (lineOffset - disOffset);
                    }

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

        // Also covers the empty case where maxValue and currentValue are both 0, so the division
        // below never divides by zero; lineOffset keeps its earlier value when no bar was
        // processed.
        if(maxValue <=currentValue ){
            endOffset = (int) (lineOffset - (lineOffset - topLineY) * currentRatio);
        } else {
            endOffset = (int) (lineOffset - (lineOffset - topLineY) * ((float) currentValue / maxValue));
        }

        canvas.drawLine(leftX,endOffset,rightX,endOffset,dashPaint);

        canvas.drawText(currentValue+"",rightX-c0_2.dpToPx(AppApplication.instance,10),endOffset-textHeight/2,labelPaint);

        // The cursor line overshoots the chart by 20% of rowHeight at each end.
        canvas.drawLine(curX, (float) (topLineY - rowHeight*0.2), curX, (float) (bottomLineY+rowHeight*0.2),redDashPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs at least two labels in sleepTimes, set by initPaints.
        unusedScale = (maxX - minX)/ (sleepTimes.length-1);
        // Five gaps give six slots from minX to maxX.
        scrollRate = (maxX - minX)/ 5;

        curX = minX + scrollRate*initIndex;
    }

    public void setOnTouchCallBack(MonthTouchCallBack callBack){
        this.touchCallBack = callBack;
    }

    public void setStepDayInfoList(List<ChartInfo> stepDayInfos) {
        // A null list becomes an empty one, so onDraw draws no bars.
        if(stepDayInfos!=null){
            this.stepDayInfos = stepDayInfos;
        }else{
            this.stepDayInfos = new ArrayList<ChartInfo>();
        }
        invalidate();
    }

    /**
     * Has no methods; onDraw casts its implementer to StepMonthFragment.
     */
    public interface MonthTouchCallBack{

    }
}
