package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * Told of changes of the SLB and trader configuration; brings the order entry panel's split
 * view and toolbars up to date.
 */
public class SettingsObserver implements Observer {

    private final OrderEntryPanel panel;

    public SettingsObserver(OrderEntryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void update(Observable source, Object arg) {
        // The source and argument are ignored; every change refreshes the whole panel.
        panel.onSettingsChanged();
    }
}
