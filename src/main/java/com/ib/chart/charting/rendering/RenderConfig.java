package com.ib.chart.charting.rendering;

/**
 * Shared switches of the chart rendering.
 */
public class RenderConfig {

    /** Guard flag of the rendering paths; off by default. */
    public static boolean cacheEnabled;
}
