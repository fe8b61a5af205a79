package jclient.page;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import belvalio.CompletedOrderBlinkType;

import jclient.AppContext;
import jclient.MainFrame;
import jclient.Order;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolumeSource;
import talrenex.history.CompletionListener;
import talrenex.history.HistoryManager;

import veldaren.enumfilter.EnumFilterModel;

/**
 * Decides how the completed orders blink: the completed event types that have made noise (loud),
 * those that count in QS mode too (quiet), the QS mode and its event type filter. Its recorder
 * hears each completed order; its volume source answers the status bar's blinker.
 */
public class HistoryOwner {

    /**
     * Both sets are synchronized; iterating one still has to hold its lock.
     */
    final Set loudTypes = Collections.synchronizedSet(new HashSet());
    final Set quietTypes = Collections.synchronizedSet(new HashSet());
    final ModeToggle modeToggle = new ModeToggle();
    final EnumFilterModel qsFilter = new EnumFilterModel(CompletedEventType.FILTER);
    /**
     * Fields initialize in order, so the sets, toggle and filter above already exist when the
     * resolver is made.
     */
    final BlinkVolumeSource volumeSource = new BlinkVolumeResolver(this);
    private final CompletionListener recorder = new HistoryRecorder(this);

    /** Hears the completed orders; register it with the completed orders manager. */
    public CompletionListener getRecorder() {
        return recorder;
    }

    public ModeToggle getModeToggle() {
        return modeToggle;
    }

    /** Whether the blink setting lets the order's completion blink. */
    boolean isAllowed(Order order) {
        // Read from the settings on each call, so a changed setting applies to the next
        // completion.
        CompletedOrderBlinkType type = AppContext.getSettings().getOrderSettings().getCompletedOrderBlinkType();
        if (type == CompletedOrderBlinkType.NEVER) {
            return false;
        }
        if (type == CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM) {
            // Without details the order never blinks under this setting.
            return order.getDetails() != null
                    && order.getDetails().getCompletedEventType() == CompletedEventType.CANCELLED_BY_SYSTEM;
        }
        // Any other setting lets every completion blink.
        return true;
    }

    /** The blinking buttons read their orders again. */
    void refreshHistory() {
        MainFrame frame = getMainWindow();
        // Nothing is refreshed while there is no main frame.
        if (frame != null) {
            frame.getToolbarRegistry().refreshAll();
        }
    }

    static MainFrame getMainWindow() {
        return AppContext.getMainFrame();
    }

    static HistoryManager getHistoryRegistry() {
        return AppContext.getInstance().getHistoryManager();
    }
}
