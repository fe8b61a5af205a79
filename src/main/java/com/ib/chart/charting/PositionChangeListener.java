/*
 * Position-event listener that, for events matching its tracker's account and contract, queues the
 * tracker's change callback through StringUtils.runLater rather than running it inline.
 */
package com.ib.chart.charting;

import app.brabeto.FxPosition;
import app.brabeto.PositionListener;

import jutils.StringUtils;

class PositionChangeListener implements PositionListener
{
    final ContractPositionTracker owner;

    PositionChangeListener(ContractPositionTracker owner)
    {
        this.owner = owner;
    }

    public void onPositionChange(FxPosition position)
    {
        if (ChartContext2.flowFlag || ContractPositionTracker.matches(owner, position)) StringUtils.runLater(ContractPositionTracker.getOnChange(owner));
    }
}
