/*
 * Deferred task that makes the panel's popup visible, and does nothing if the popup was cleared
 * before the task ran.
 */
package com.ib.chart.charting;

class ShowPopupTask implements Runnable
{
    final PeriodComboPanel owner;

    ShowPopupTask(PeriodComboPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (ChartContext2.flowFlag || PeriodComboPanel.getPopup(owner) != null) PeriodComboPanel.getPopup(owner).setVisible(true);
    }
}
