/*
 * Shared base for strategies that position a chart's domain axis. Each subclass decides the
 * visible range in update(). The axis, domain data source and chart context are fixed at
 * construction and read through the accessors. The default bounds are the domain info's bounds
 * rounded to long, and resetting auto-range re-arms the axis with its display length as the span.
 */
package com.ib.chart.charting.axis;

import java.util.ConcurrentModificationException;

import org.jfree.data.DomainInfo;
import org.jfree.data.Range;

import com.ib.chart.charting.ChartContext2;

import obtator.trader.common.ConditionComponent;

/**
 * Base axis scaler
 */
public abstract class BaseAxisScaler implements ConditionComponent {
    
    /**
     * Shared placeholder scaler, constructed with no axis, no domain info and no context.
     */
    public final static BaseAxisScaler EMPTY = new NullAxisScaler(null, null, null);

    private final ChartContext2 chartContext;
    private final ChartDomainAxis axis;
    private final DomainInfo domainInfo;
    
    protected ChartDomainAxis getAxis() {
        return axis;
    }
    
    private DomainInfo getDomainInfo() {
        return domainInfo;
    }
    
    protected ChartContext2 getChartContext() {
        return chartContext;
    }
    
    protected BaseAxisScaler(ChartDomainAxis axis, DomainInfo domainInfo, ChartContext2 context) {
        this.axis = axis;
        this.domainInfo = domainInfo;
        this.chartContext = context;
    }
    
    @Override
    public void destroy() {
    }
    
    abstract public void update();
    
    public void onRangeChanged(Range range) {
        return;
    }

    /**
     * Long.MIN_VALUE and Long.MAX_VALUE serve as unbounded sentinels; Math.round clamps infinite
     * doubles to them, e.g. a bound of positive infinity rounds to Long.MAX_VALUE.
     */
    protected final boolean isFinite(long value) {
        return value != Long.MIN_VALUE && value != Long.MAX_VALUE;
    }
    
    /**
     * Rounds the domain's lower bound, intervals included, to the nearest long; e.g. 1000.6
     * becomes 1001.
     */
    public long getLowerBound() {
        return Math.round(getDomainInfo().getDomainLowerBound(true));
    }

    public long getUpperBound() {
        return Math.round(getDomainInfo().getDomainUpperBound(true));
    }

    /**
     * Auto-range is switched off while the fixed auto-range span is set to the display length,
     * then switched back on so the new span takes effect. A ConcurrentModificationException from
     * these calls is caught and ignored, and the axis stays in whatever state it reached.
     */
    public void resetAutoRange() {
        try {
            axis.setAutoRange(false);
            axis.setFixedAutoRange(axis.getDisplayLength());
            axis.setAutoRange(true);
        } catch (ConcurrentModificationException e) {
        }
    }
}
