/*
 * Deferred step, queued by TimePeriodChangeListener, that acts on the item count of the chooser
 * panel's toggle combo. With fallbackMode 0, more than one item focuses the combo and opens its
 * popup, but only while the combo is showing. Exactly one item calls refreshSelection on the panel
 * instead, and an empty combo leads to no action.
 */
package com.ib.chart.charting.gui;

import veldaren.ComboBoxComponent;

class ComboPopupRunnable implements Runnable
{
    final TimePeriodChangeListener owner;

    ComboPopupRunnable(TimePeriodChangeListener owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        final int method = ChartCustomizePanel.fallbackMode;
        
        // owner.owner is the chooser panel behind the listener that queued this step.
        int itemCount = TimePeriodChooserPanel.getToggleBox( owner.owner).getItemCount();
        int minCount = 1;
        TimePeriodChooserPanel panel;
        if( method == 0)
        {
            if( itemCount > minCount)
            {
                ComboBoxComponent box = TimePeriodChooserPanel.getToggleBox( owner.owner);
                if( method == 0)
                {
                    // can't pop up a combo when it's not currently visible
                    if( !box.isShowing()) return;
                    TimePeriodChooserPanel.getToggleBox( owner.owner).requestFocus();
                    box = TimePeriodChooserPanel.getToggleBox( owner.owner);
                }
                box.showPopup();
                if( method == 0) return;
            }
            
            panel = owner.owner;
            if( method != 0)
            {
                TimePeriodChooserPanel.refreshSelection( panel);
                return;
            }
            itemCount = TimePeriodChooserPanel.getToggleBox( panel).getItemCount();
            minCount = 1;
        }
        
        // An empty combo falls through here and does nothing.
        if( itemCount != minCount) return;
        
        // the combo holds a single item
        panel = owner.owner;
        TimePeriodChooserPanel.refreshSelection( panel);
    }
}
