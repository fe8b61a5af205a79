package com.ib.chart.charting;

import belvalio.chart.TwsChartSettings;

/**
 * A chart setting that the user switches, under a display name and the application property that
 * keeps it.
 */
public abstract class LayoutContext
{
    /**
     * The name shown to the user.
     */
    private final String name;
    /**
     * The key of the application property the setting is kept under. Both values are fixed for the
     * life of the setting.
     */
    private final String appProperty;

    protected LayoutContext(String name, String appProperty)
    {
        this.name = name;
        this.appProperty = appProperty;
    }

    public String getName()
    {
        return name;
    }

    public String getAppProperty()
    {
        return appProperty;
    }

    /** Whether the setting can be switched for the chart settings. */
    public abstract boolean isEnabledFor(TwsChartSettings settings);

    /** Switches the setting. */
    public abstract void applySetting(TwsChartSettings settings);
}
