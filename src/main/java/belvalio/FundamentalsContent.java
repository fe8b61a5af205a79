/*
 * Remembers which contract a fundamentals tab showed so the tab can be opened again in a trade
 * window.
 */
package belvalio;

import feature.company.fundamentals.logic.FundamentalsTab;
import feature.disaster.IDisasterContent;

import jclient.AppContext;

import jfix.ConidExchangePair;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

public class FundamentalsContent extends AbstractContent implements IDisasterContent {

    private ConidExchangePair m_conidExch;

    public ConidExchangePair getConidExch() {
        return m_conidExch;
    }

    @Override
    public void attach(AppContext app, TradeWindow tradeWindow) {
        // Nothing is opened until attachPanel has captured a contract, or after refresh has
        // cleared it.
        if (getConidExch() != null) {
            app.getFeatureManager().getFundamentals().open(tradeWindow, this);
        }
    }

    @Override
    public void attachPanel(TabItem lastTab) {
        FundamentalsTab lastMarkersTab = (FundamentalsTab) lastTab;
        // Only the contract id is kept; the exchange is stored as an empty string.
        m_conidExch = new ConidExchangePair(lastMarkersTab.getModel().getContract().getConid(), "");
    }

    @Override
    public void refresh() {
        m_conidExch = null;
    }

    @Override
    public boolean isActive() {
        // True in restricted mode or whenever no usable contract is held, such as a null pair or
        // an id of zero or below.
        return AppContext.instance().isRestrictedMode()
                || m_conidExch == null || m_conidExch.getConid() <= 0;
    }

    @Override
    public String toString() {
        return "FundamentalsContent: m_conidExch [" + m_conidExch + "] " +
                super.toString();
    }

}
