/*
 * Keeps the chooser panel's toggle combo in step with period changes. With fallbackMode 0, a
 * special period disables the combo and stops. Otherwise the combo selects the period's formatted
 * text. When a selection was pending and the selector holds no special period, a
 * ComboPopupRunnable is then queued on the event thread.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;

import javax.swing.SwingUtilities;

import veldaren.ComboBoxComponent;

class TimePeriodChangeListener implements com.ib.chart.settings.gui.TimePeriodListener
{
    final TimePeriodChooserPanel owner;
    
    TimePeriodChangeListener( TimePeriodChooserPanel owner)
    {
        this.owner = owner;
    }

    public void onTimePeriodChanged( TimePeriod period, TimeSettings settings)
    {
        final int method = ChartCustomizePanel.fallbackMode;
        
        boolean customPeriodSelected = TimePeriod.isSpecial( period);
        if( method == 0)
        {
            if( customPeriodSelected)
            {
                // disable the combo
                TimePeriodChooserPanel.getToggleBox( owner).setEnabled( false);
                return;
            }
            customPeriodSelected = TimePeriodChooserPanel.isPendingSelection( owner);
        }
        
        final boolean isPending = customPeriodSelected;
        // The pending flag is false while selectItem runs and is restored after, so anything
        // reading it during the selection sees none pending.
        TimePeriodChooserPanel.setPendingSelection( owner, false);
        
        ComboBoxComponent box = TimePeriodChooserPanel.getToggleBox( owner);
        box.selectItem( owner.getChartSettings().formatPeriod(
            period, method == 0? !owner.isAutoMode(): owner.isAutoMode()));
        TimePeriodChooserPanel.setPendingSelection( owner, isPending);
        
        boolean showChooser = TimePeriod.isSpecial( TimePeriodChooserPanel.getPeriodSelector( owner).getSelectedPeriod());
        if( method == 0)
        {
            // done if a custom period is selected
            if( showChooser) return;
            showChooser = TimePeriodChooserPanel.isPendingSelection( owner);
        }
        
        if( showChooser)
        {
            // bring up the chooser window
            SwingUtilities.invokeLater( new ComboPopupRunnable( this));
        }
    }
}
