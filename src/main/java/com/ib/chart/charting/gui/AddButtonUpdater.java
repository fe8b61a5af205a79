package com.ib.chart.charting.gui;

/**
 * Enables or disables the Add button of a customize section, on the event thread.
 */
class AddButtonUpdater implements Runnable {
    private final ChartCustomizePanel owner;
    private final boolean enabled;

    AddButtonUpdater(ChartCustomizePanel owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // The button is looked up when this runs, so a rebuilt section's current button is the one
        // changed.
        owner.getAddButton().setEnabled(enabled);
    }
}
