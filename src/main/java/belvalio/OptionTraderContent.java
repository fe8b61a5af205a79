package belvalio;

import jclient.AppContext;
import jclient.Contract2;

import trader.option.OptionContext;
import trader.option.gui.OptionTraderPage;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The saved content of an option trader page: whether the activity panel is selected and the
 * volatility view shown, and the underlying it was opened for. Attaching it to a window builds
 * the page there.
 */
public class OptionTraderContent extends AbstractContent {
    /**
     * A new content starts with the activity panel selected and the volatility view shown.
     */
    private boolean m_activitySelected = true;
    private boolean m_volatilityShown = true;
    /**
     * Transient, unlike the two flags; null until a constructor, setUnderlying or an attached page
     * supplies it.
     */
    private transient Contract2 m_underlying;

    public OptionTraderContent() {
    }

    public OptionTraderContent(Contract2 underlying) {
        m_underlying = underlying;
    }

    public boolean isActivitySelected() {
        return m_activitySelected;
    }

    public void setActivitySelected(boolean selected) {
        // Listeners are told only when the value really changes.
        if (m_activitySelected != selected) {
            m_activitySelected = selected;
            notifyListenersAsync();
        }
    }

    public boolean isVolatilityShown() {
        return m_volatilityShown;
    }

    public void setVolatilityShown(boolean shown) {
        if (m_volatilityShown != shown) {
            m_volatilityShown = shown;
            notifyListenersAsync();
        }
    }

    /** The underlying the page shows; null until one is chosen. */
    public Contract2 getUnderlying() {
        return m_underlying;
    }

    public void setUnderlying(Contract2 underlying) {
        m_underlying = underlying;
    }

    /** Builds the option trader page for the underlying in the window. */
    @Override
    public void attach(AppContext session, TradeWindow window) {
        OptionContext context = new OptionContext(session, this, window);
        // The page gets this content through its context, so it can read and set the flags.
        window.addTabItem(new OptionTraderPage(context));
    }

    @Override
    public void attachPanel(TabItem tab) {
        if (tab instanceof OptionTraderPage) {
            Contract2[] contracts = ((OptionTraderPage) tab).getOptionContext().getContractSelection().getContracts();
            // The first selected contract becomes the underlying; with none selected, the one held
            // stays.
            m_underlying = contracts.length > 0 ? contracts[0] : m_underlying;
        }
    }

    @Override
    public void refresh() {
        // A refresh only tells the listeners again.
        notifyListenersAsync();
    }

    /** A content with no underlying has nothing to show yet. */
    @Override
    public boolean isActive() {
        return m_underlying != null;
    }
}
