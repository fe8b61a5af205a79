package solleza.calculators;

import com.ib.support.indicator.DataSeries;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

/**
 * Shows the bars of a chart series, from a first bar on, as the input of an indicator. With an
 * end series the bars of both follow one another: a chart's history and its live bars.
 */
public class BarAdapter implements DataSeries {

    private final HighLowDataSeries series;
    private final HighLowDataSeries tail;
    private final int first;

    public BarAdapter(HighLowDataSeries series, HighLowDataSeries tail, int first) {
        this.series = series;
        this.tail = tail;
        // A negative first is clamped to 0, so the view never starts before the series.
        this.first = Math.max(0, first);
    }

    private HighLowDataItem item(int index) {
        // View index 0 is bar first of series, and indices past the series' end go on into tail.
        // With a series of 10 bars and first 8, index 1 is series item 9 and index 2 is tail item
        // 0.
        int i = index + first;
        int head = series.size();
        if (i < head) {
            return series.getItem(i);
        }
        return tail.getItem(i - head);
    }

    @Override
    public int size() {
        // Clamped at 0 when first lies past all bars. With 5 bars and first 7 the size is 0, not
        // -2.
        int n = series.size() + (tail != null ? tail.size() : 0) - first;
        return Math.max(0, n);
    }

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public long getTime(int index) {
        return item(index).getTime();
    }

    @Override
    public double getOpen(int index) {
        return item(index).getOpen();
    }

    @Override
    public double getHigh(int index) {
        return item(index).getHigh();
    }

    @Override
    public double getLow(int index) {
        return item(index).getLow();
    }

    @Override
    public double getClose(int index) {
        return item(index).getClose();
    }

    @Override
    public double getVolume(int index) {
        return item(index).getVolume();
    }
}
