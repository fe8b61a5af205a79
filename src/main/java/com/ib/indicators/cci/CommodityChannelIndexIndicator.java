package com.ib.indicators.cci;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Commodity channel index in its own pane.
 */
public class CommodityChannelIndexIndicator extends StudyIndicator {

    public CommodityChannelIndexIndicator() {
        // Own pane, default length 20.
        super("Commodity_Channel_Index", "CCI", true, 20, CommodityChannelIndexCalculator.class);
    }
}
