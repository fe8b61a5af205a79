package com.ib.chart.charting.legend;

import java.awt.Color;

import belvalio.chart.TwsGraphSettings;

/**
 * Where a legend group writes itself: the group, then for each of its items the item, its colour,
 * label, value and icon, each item closed with endItem and the group with end.
 */
interface LegendSink {

    void addGroup(LegendGroup group);

    void writeLabel(String label);

    /** Registers the settings of a graph under the name the legend shows for it. */
    void addSettings(TwsGraphSettings settings, String name);

    void addItem(LegendItem2 item);

    void writeName(Color color);

    void writeValue(boolean active);

    void writeSettings(TwsGraphSettings settings, RelativeSubplotControl$LegendIcon icon);

    /**
     * Each addItem is closed by endItem before the next item starts, and end closes the group only
     * after its last item.
     */
    void endItem();

    void end();
}
