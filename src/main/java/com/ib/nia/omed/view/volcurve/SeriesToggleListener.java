/*
 * Handles an action event by making one volatility dataset usable: strikes are fetched through the
 * ControlRegistry singleton only when the dataset has none yet.
 */
package com.ib.nia.omed.view.volcurve;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ControlRegistry;

/** 
 * Зарежда страйковете на серията, ако липсват, и я маркира като готова.
*  */
class SeriesToggleListener implements ActionListener
{
    final VolatilityDataset series;
    final VolCurvePanel chart;

    SeriesToggleListener(VolCurvePanel chartPanel, VolatilityDataset ds) 
    {
        super();
        this.chart = chartPanel;
        this.series = ds;
    }
    public void actionPerformed(ActionEvent e)
    {
        if (!series.hasStrikes())
            ControlRegistry.getInstance().loadStrikes(series, false); 
        // Runs whether or not a load happened, so every event leaves the series ready.
        series.setReady(true);
    }

    
}
