package belvalio;

import jclient.AppContext;

import jfix.ConidExchangePair;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Content of a window that shows one contract, possibly opened under a market data restriction
 * (deep book data). A cleared content is not restored.
 */
public abstract class RestrictedWindowContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so Java serialization skips it and a deserialized content reads as not deep.
     */
    private transient Object m_restriction;

    public abstract ConidExchangePair getConidExchangePair();

    public abstract void onEvent(AppContext context, TradeWindow window);

    public abstract void onMessage(TabItem item);

    public abstract void clear();

    public abstract boolean isEmpty();

    public ConidExchangePair getPair() {
        return getConidExchangePair();
    }

    public boolean isCleared() {
        return isEmpty();
    }

    public Object getRestriction() {
        return m_restriction;
    }

    public void setRestriction(Object restriction) {
        m_restriction = restriction;
    }

    /** True when the window was opened under a deep data restriction. */
    public boolean isDeep() {
        return m_restriction != null;
    }

    /**
     * Passes straight to onEvent; the subclass supplies the behaviour.
     */
    public void attach(AppContext session, TradeWindow window) {
        onEvent(session, window);
    }

    public void attachPanel(TabItem tab) {
        onMessage(tab);
    }

    public void refresh() {
    }

    /**
     * Active and cleared both come from isEmpty, so they are always opposites.
     */
    public boolean isActive() {
        return !isEmpty();
    }
}
