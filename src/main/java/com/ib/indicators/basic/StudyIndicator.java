package com.ib.indicators.basic;

import com.ib.indicators.LengthPanel;
import com.ib.support.indicator.Helper;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.Range2;

import ji18n.Language;

/**
 * An indicator of this plugin: its names, where it is drawn, its settings panel (the length by
 * default) and its calculator class.
 */
public abstract class StudyIndicator implements IBIndicator {
    private final String nameKey;
    private final String shortName;
    private final boolean separate;
    private final int defaultLength;
    private final Class calculatorClass;

    /**
     * separate true means its own pane; defaultLength goes only to the settings panel.
     */
    protected StudyIndicator(String nameKey, String shortName, boolean separate, int defaultLength, Class calculatorClass) {
        this.nameKey = nameKey;
        this.shortName = shortName;
        this.separate = separate;
        this.defaultLength = defaultLength;
        this.calculatorClass = calculatorClass;
    }

    public String getName() {
        // The name is looked up by its key on every call; the short name is returned as given.
        return Language.getString(nameKey);
    }

    public String getShortName() {
        return shortName;
    }

    /** True when drawn in its own pane below the chart, false when drawn over the prices. */
    public boolean isSeparate() {
        return separate;
    }

    public Range2 getRange() {
        // Unbounded by default; indicators with a fixed scale override this.
        return Range2.UNBOUNDED;
    }

    /** The reference level drawn on the pane; Helper.LIMIT draws none. */
    public double getLevel() {
        return Helper.LIMIT;
    }

    public Indicator createSettings() {
        // Each call builds a new panel, filled with the default length.
        return new LengthPanel(nameKey, defaultLength);
    }

    public String getCalculatorClassName() {
        // Only the class name is handed out, not an instance.
        return calculatorClass.getName();
    }
}
