// Stand-in for MPAndroidChart 3.x's BarChart (a chart renderer: plain stand-in): draws one solid
// bar per entry, scaled to the largest value, in its data set's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Paint paint = new Paint();
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No data draws nothing; MPAndroidChart shows its no-data text.
        if (data == null) return;
        float max = 0;
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) max = Math.max(max, e.getY());
            count += set.getValues().size();
        }
        if (count == 0 || max <= 0) return;
        // Slots follow list order and ignore each entry's x, unlike MPAndroidChart, which places
        // bars by x.
        float slot = (float) getWidth() / count;
        int i = 0;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getValues()) {
                float top = getHeight() * (1 - e.getY() / max);
                canvas.drawRect(i * slot + slot / 4, top, (i + 1) * slot - slot / 4, getHeight(), paint);
                i++;
            }
        }
    }
}
