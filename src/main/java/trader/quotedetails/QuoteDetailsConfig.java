package trader.quotedetails;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the quote details windows: their column layout. Change listeners are told
 * whenever the settings change.
 */
public class QuoteDetailsConfig extends TraderConfig {

    private final EventListenerList changeListeners = new EventListenerList();

    public QuoteDetailsConfig() {
        super(ConfigKind.QUOTE_DETAILS, null);
    }

    /** The column layout of the quote details table. */
    public Layout getLayout() {
        return LayoutKind.QUOTE_DETAILS_KIND.getLayout();
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(ChangeListener.class, listener);
    }

    @Override
    public void fireChanged() {
        super.fireChanged();
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener l : changeListeners.getListeners(ChangeListener.class)) {
            l.stateChanged(event);
        }
    }
}
