package belvalio;

import jclient.AppContext;
import jfix.ConidExchangePair;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Saved content of a click trader window: its contract (and combo key for a combo), exchange,
 * window group and whether its mode box was ticked.
 */
public class ClickTraderContent extends RestrictedWindowContent {

    private static final long serialVersionUID = 1L;

    private ConidExchangePair m_contract;
    private ComboDataKey m_comboKey;
    private String m_exchange;
    /**
     * Defaults to 0 until a group is set.
     */
    private int m_groupId;
    private boolean m_modeSelected;

    public void setContract(ConidExchangePair contract) {
        m_contract = contract;
    }

    public ComboDataKey getComboKey() {
        return m_comboKey;
    }

    public void setComboKey(ComboDataKey comboKey) {
        m_comboKey = comboKey;
    }

    public String getExchange() {
        return m_exchange;
    }

    public void setExchange(String exchange) {
        m_exchange = exchange;
    }

    public int getGroupId() {
        return m_groupId;
    }

    public void setGroupId(int groupId) {
        m_groupId = groupId;
    }

    public boolean isModeSelected() {
        return m_modeSelected;
    }

    public void setModeSelected(boolean modeSelected) {
        m_modeSelected = modeSelected;
    }

    @Override
    public ConidExchangePair getConidExchangePair() {
        return m_contract;
    }

    /**
     * Events and messages are ignored; this class only holds the saved values.
     */
    @Override
    public void onEvent(AppContext context, TradeWindow window) {
    }

    @Override
    public void onMessage(TabItem item) {
    }

    /**
     * Group id and mode flag survive a clear; only the contract, combo key and exchange are
     * dropped.
     */
    @Override
    public void clear() {
        m_contract = null;
        m_comboKey = null;
        m_exchange = null;
    }

    /**
     * Empty depends on the contract alone. A combo key or an exchange without a contract still
     * counts as empty.
     */
    @Override
    public boolean isEmpty() {
        return m_contract == null;
    }
}
