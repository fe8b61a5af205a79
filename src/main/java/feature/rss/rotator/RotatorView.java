package feature.rss.rotator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

import jclient.Contract2;

/**
 * Shows the news items of a contract one after the other: while started, the next item comes up
 * after each interval of the settings, and repaint is called so the host shows it.
 */
public class RotatorView {
    private final Contract2 contract;
    private final RotatorSettings settings;
    private final List<Object> items = new ArrayList<Object>();
    private int index;
    private Timer timer;

    public RotatorView(Contract2 contract, RotatorSettings settings) {
        this.contract = contract;
        this.settings = settings;
    }

    public Contract2 getContract() {
        return contract;
    }

    public RotatorSettings getSettings() {
        return settings;
    }

    /** Replaces the items turned through; the first comes up. */
    public synchronized void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Restarts at the first item, even when the new list equals the old.
        index = 0;
        repaint();
    }

    /** The item shown now, or null when there is none. */
    public synchronized Object getCurrentItem() {
        return items.isEmpty() ? null : items.get(index % items.size());
    }

    /** Brings up the next item. */
    public void rotate() {
        synchronized (this) {
            // With fewer than two items nothing changes and no repaint is called.
            if (items.size() < 2) {
                return;
            }
            index = (index + 1) % items.size();
        }
        // Called after the lock is released.
        repaint();
    }

    /** Starts turning, when the settings let it. */
    public void start() {
        // Starting twice keeps the first timer; if disabled at start, no timer runs until start is
        // called again.
        if (timer == null && settings != null && settings.isEnabled()) {
            // The Swing timer fires, so rotate runs on the event thread.
            timer = new Timer(settings.getInterval(), e -> rotate());
            timer.start();
        }
    }

    public void stop() {
        // Does nothing when not started; start may be called again afterwards.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    /** Called when the item shown changes; the host of the view repaints it. */
    public void repaint() {
    }
}
