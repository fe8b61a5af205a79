/*
 * Reacts to an action on the chooser panel by checking the period selector's current period. With
 * fallbackMode 0, an ordinary period is reapplied from the panel's current period data, while a
 * special period goes through commitPeriod instead. With any other mode the period data is always
 * reapplied.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriod;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimePeriodActionListener3 implements ActionListener
{
    final TimePeriodChooserPanel owner;
    
    TimePeriodActionListener3(TimePeriodChooserPanel owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed( ActionEvent e)
    {
        final int method = ChartCustomizePanel.fallbackMode;
        
        TimePeriod timePeriod = TimePeriodChooserPanel.getPeriodSelector( owner).getSelectedPeriod();
        if( method == 0)
        {
            if( !TimePeriod.isSpecial( timePeriod))
            {
                TimePeriodChooserPanel.applyPeriodFor( owner, TimePeriodChooserPanel.currentPeriodDataOf( owner));
                return;
            }
            owner.commitPeriod();
        }
        
        if( method == 0)
        {
            return;
        }
        
        TimePeriodChooserPanel.applyPeriodFor( owner, TimePeriodChooserPanel.currentPeriodDataOf( owner));
    }
}
