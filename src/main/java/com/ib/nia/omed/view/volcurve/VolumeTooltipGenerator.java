/*
 * Builds HTML tooltips for volatility chart points, picking the layout from the session's chart
 * type on each call. A vol-to-strike chart gets the strike, the option side and the vol. A
 * strike-to-volume chart gets the strike with its percent, the vol, the last modification time and
 * the interval. Both builders write into one shared StringBuilder and shared formats, so calls
 * must not run concurrently.
 */
package com.ib.nia.omed.view.volcurve;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ModelSession;

/**
 * Генерира tooltip-ове за точките на кривата на волатилността.
 * */
public class VolumeTooltipGenerator implements XYToolTipGenerator
{
    private NumberFormat valueFormat = NumberFormat.getNumberInstance();
    /**
     * Set in the constructor to exactly two decimals, so 0.2534 shows as 25.34% in an English
     * locale.
     */
    private NumberFormat percentFormat = NumberFormat.getPercentInstance();
    private NumberFormat impliedVolFormat = NumberFormat.getNumberInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Cleared at the start of each build and reused; toString hands back a separate string.
     */
    private StringBuilder buffer = new StringBuilder();
    
    private ModelSession control = null;

    public VolumeTooltipGenerator(ModelSession control)
    {
        super();
        this.control = control;
        percentFormat.setMinimumFractionDigits(2);
        percentFormat.setMaximumFractionDigits(2);
    }

    public String generateToolTip(XYDataset dataset, int series, int item)
    {
        VolatilityDataset ds = (VolatilityDataset)dataset;
        // Any other chart type returns null, which leaves the point without a tooltip.
        switch (control.getSettings().getChartType())
        {
            case VOLA_TO_STRIKE: 
                                return buildVolTooltip(ds, series, item);
            case STRIKE_TO_VOLUME:
                                return buildStrikeTooltip(ds, series, item);
            default:
                return null;
        }
    }


    private String buildStrikeTooltip(VolatilityDataset ds, int series, int item)
    {
        buffer.setLength(0);
        buffer.append("<html>");
        buffer.append("<center><b>");
        buffer.append(ds.getSeriesKey(series));
        buffer.append("</b></center>");
        
        buffer.append("Strike: <b>");
        Number x = ds.getStrike(series, item);
        buffer.append((x!=null)?valueFormat.format(x):"NaN");
        buffer.append(" (");
        // The strike percent uses the plain number format with a literal % after it, so unlike the
        // vol it is not scaled by 100.
        Number cp = ds.getStrikePercent(series, item);
        buffer.append((cp!=null)?valueFormat.format(cp):"NaN");
        buffer.append("%)");
        
        buffer.append("</b>; Vol.: <b>");
        buffer.append(percentFormat.format(ds.getYValue(series, item)));
        buffer.append("</b>");
        buffer.append("<hr>");
        // A value of -1 or below means no modification time is recorded, and the line is left out.
        long _modTime = ds.getModifiedTime(series, item);
        if (_modTime>-1)
        {
            buffer.append("Last modified:<br><b>");
            buffer.append(dateFormat.format(new Date(_modTime)));
            buffer.append("</b><br>");
        }
        // NaN marks a missing interval; only a real value adds the ± part.
        double volInterval = ds.getVolInterval(series, item);

        if (!Double.isNaN(volInterval))
        {
            buffer.append("Implied Vol. Interval: <b>&#177; ");
            buffer.append(impliedVolFormat.format(volInterval));
            buffer.append("</b>");
        }
        buffer.append("</html>");
        return buffer.toString();
    }

    private String buildVolTooltip(VolatilityDataset ds, int series, int item)
    {
        buffer.setLength(0);
        buffer.append("<html><b>");
        Number shift = ds.getStrike(series, item);
        buffer.append((shift!=null)?valueFormat.format(shift):"NaN");
        buffer.append("</b>");
        // The side label shows PUT first, then CALL, and otherwise the series key.
        if (ds.isPut(series))
            buffer.append(" PUT");
        else
            if (ds.isCall(series))
                buffer.append(" CALL");
            else
              buffer.append(" ").append(ds.getSeriesKey(series));
        buffer.append("<br>");
        buffer.append("<b>");
        buffer.append(percentFormat.format(ds.getYValue(series, item)));
        double volInterval = ds.getVolInterval(series, item);

        if (!Double.isNaN(volInterval))
        {
            buffer.append(" &#177; ");
            buffer.append(impliedVolFormat.format(volInterval));
        }
        buffer.append("</b></html>");
        return buffer.toString();
    }
}
