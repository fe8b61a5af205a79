package com.ib.support.indicator;

/**
 * The named settings of one indicator on a chart (for example "avgLength"), as the host hands them
 * to the calculator and to the settings panel.
 */
public interface IndicatorParams {

    /**
     * Settings are looked up by name, such as "avgLength".
     */
    int getInt(String name);

    double getDouble(String name);

    void setInt(String name, int value);

    void setDouble(String name, double value);
}
