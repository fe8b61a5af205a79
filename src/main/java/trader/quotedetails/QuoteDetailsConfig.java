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

    /**
     * Separate from the base class's listeners; fireChanged tells both.
     */
    private final EventListenerList changeListeners = new EventListenerList();

    public QuoteDetailsConfig() {
        super(ConfigKind.QUOTE_DETAILS, null);
    }

    /** The column layout of the quote details table. */
    public Layout getLayout() {
        // Read from LayoutKind on each call, so every quote details window shares this one layout.
        return LayoutKind.QUOTE_DETAILS_KIND.getLayout();
    }

    /**
     * Inner class instance, so its font setting fires this config's listeners.
     */
    private final Appearance appearance = new Appearance();

    /** How the quote details windows look. */
    public Appearance getAppearance() {
        return appearance;
    }

    /** The look of the quote details windows: their font setting. */
    public class Appearance {
        private final FontSetting fontSetting = new FontSetting();

        public FontSetting getFontSetting() {
            return fontSetting;
        }
    }

    /** The font of the quote details windows; a change is told to the settings' listeners. */
    public class FontSetting {
        public void fireChanged() {
            // A font change is reported as a change of the whole settings.
            QuoteDetailsConfig.this.fireChanged();
        }
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(ChangeListener.class, listener);
    }

    @Override
    public void fireChanged() {
        // The base class's listeners are told first, then the change listeners.
        super.fireChanged();
        ChangeEvent event = new ChangeEvent(this);
        // getListeners returns an array, so a listener may remove itself while being told.
        for (ChangeListener l : changeListeners.getListeners(ChangeListener.class)) {
            l.stateChanged(event);
        }
    }
}
