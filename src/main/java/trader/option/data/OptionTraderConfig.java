/*
 * Settings of the option trader window: display flags, order presets and reference, the predefined
 * chain, accounts, and a free map of extra settings. It also supplies the column layouts,
 * configuration items, button row and hotkey manager the window uses. Trading permission from the
 * context shapes it in several places: it sets the chain's tradable flag, decides whether the
 * combo column item is added, and decides whether trade buttons appear. loadFrom loads hotkeys and
 * makes sure a predefined chain exists.
 */
package trader.option.data;

import javax.swing.JFrame;

import jclient.AppContext;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import talrenex.ExecTableColumnCollection;

import pelbetec.HotkeyMgr;
import pelbetec.OptionTraderHotkeyMgr;

import ji18n.Language;

import jtable.layout.LayoutType;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.BulkQuery;
import trader.configuration.data.ColumnOwner;
import trader.configuration.data.ConfigKind;
import trader.configuration.data.LayoutConfig;
import trader.configuration.data.LayoutItem;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;
import trader.option.action.CreateDNSpxComboHotkey;
import trader.option.chain.PredefinedChainConfig;
import trader.option.combo.ComboOrderPanel;
import trader.order.WindowType;

public class OptionTraderConfig extends TraderConfig {

    public boolean getShowStats() {
        return m_showStats;
    }
    public boolean getFoldStats() {
        return m_foldStats;
    }
    public boolean getStatsShown() {
        return m_statsShown;
    }
    public boolean getShowAllOrders() {
        return m_showAllOrders;
    }
    public PredefinedChainConfig getPredefinedChain() {
        return m_predefinedChain;
    }
    public boolean getShowPricesInVolatility() {
        return m_showPricesInVolatility;
    }
    public boolean getShowExpirationHeaders() {
        return m_showExpirationHeaders;
    }
    public String getOrderPresets() {
        return m_orderPresets;
    }
    public String getOrderRef() {
        return m_orderRef;
    }
    public boolean getForwardSort() {
        return m_forwardSort;
    }
    public boolean getAutoRefresh() {
        return m_autoRefresh;
    }
    public boolean getLinkOptionChainsToWindowsGroup()
    {
        return m_linkOptionChainsToWindowsGroup;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    public void setFoldStats(boolean fold) {
        m_foldStats = fold;
    }
    public void setShowStats(boolean show) {
        m_showStats = show;
    }
    public void setStatsShown(boolean shown) {
        m_statsShown = shown;
    }
    public void setShowAllOrders(boolean show) {
        m_showAllOrders = show;
    }
    public void setShowPricesInVolatility(boolean show) {
        m_showPricesInVolatility = show;
    }
    public void setShowExpirationHeaders(boolean show) {
        this.m_showExpirationHeaders = show;
    }
    public void setOrderPresets(String presets) {
        m_orderPresets = presets;
    }
    public void setOrderRef(String ref) {
        m_orderRef = ref;
    }
    public void setAutoRefresh(boolean refresh) {
        m_autoRefresh = refresh;
    }
    public boolean isMenuBarShown() {
        return m_menuBarShown;
    }
    public void setMenuBarShown(boolean shown) {
        m_menuBarShown = shown;
    }
    public boolean isToolBarShown() {
        return m_toolBarShown;
    }
    public void setToolBarShown(boolean shown) {
        m_toolBarShown = shown;
    }
    public jalrotor.def.AccountSpec getSelectedAccount() {
        return m_selectedAccount;
    }
    public void setSelectedAccount(jalrotor.def.AccountSpec account) {
        m_selectedAccount = account;
    }
    /**
     * Unlike the selected account, the active one is a transient field and is not written by Java
     * serialization.
     */
    public jalrotor.def.AccountSpec getActiveAccount() {
        return m_activeAccount;
    }
    /**
     * The volatility view starts enabled.
     */
    private boolean m_volatilityEnabled = true;
    /**
     * Extra settings by key; every access locks the map itself, so reads and writes from different
     * threads do not interleave.
     */
    private final java.util.Map<String, Object> m_settings = new java.util.HashMap<String, Object>();

    /** Whether the volatility view of the option trader is switched on. */
    public boolean isVolatilityEnabled() {
        return m_volatilityEnabled;
    }

    public void setVolatilityEnabled(boolean enabled) {
        m_volatilityEnabled = enabled;
    }

    /** The buttons of the option trader's buttons panel. */
    public trader.configuration.data.button.ButtonsMgr getButtonSettings() {
        return getButtonsMgr();
    }

    /** A saved setting of the option trader by its key; null when none is saved. */
    public Object getSetting(String key) {
        synchronized (m_settings) {
            return m_settings.get(key);
        }
    }

    public void putSetting(String key, Object value) {
        synchronized (m_settings) {
            m_settings.put(key, value);
        }
    }

    /** The column layout of the activity (orders) panel. */
    public Layout getActivityLayout() {
        return getOrderLayout();
    }

    public void setActiveAccount(jalrotor.def.AccountSpec account) {
        m_activeAccount = account;
    }
    public void setLinkOptionChainsToWindowsGroup(boolean value)
    {
        m_linkOptionChainsToWindowsGroup = value;
    }

    /**
     * Defaults for a fresh instance: stats shown and folded, all orders hidden, no predefined
     * chain until loadFrom, prices not shown in volatility, expiration headers shown, forward
     * sort, chains linked to the window group, auto refresh, and menu and tool bars shown.
     */
    private boolean m_showStats = true;
    private boolean m_foldStats = true;

    private boolean m_showAllOrders = false;
    private PredefinedChainConfig	m_predefinedChain = null;
    private boolean m_showPricesInVolatility= false;
    private boolean m_showExpirationHeaders = true;
    private String m_orderPresets;
    /**
     * The order reference defaults to the label of the option trader window type.
     */
    private String m_orderRef = WindowType.OPT_TRADER.getLabel();
    private boolean m_statsShown = true;
    private boolean m_forwardSort = true;
    private boolean m_linkOptionChainsToWindowsGroup = true;
    private boolean m_autoRefresh = true;
    private boolean m_menuBarShown = true;
    private boolean m_toolBarShown = true;
    private jalrotor.def.AccountSpec m_selectedAccount;
    /** The account the option trader trades in now; set from the selected one. */
    private transient jalrotor.def.AccountSpec m_activeAccount;


    /**
     * The public constructor fixes the kind and window type to the option trader and enables the
     * config; the protected one lets subclasses choose both and does not enable it.
     */
    public OptionTraderConfig() {
        super(ConfigKind.OPTION_TRADER, ExecTableColumnCollection.WinType.OPTION_TRADER);
        setEnabled( true);
    }

    protected OptionTraderConfig(ConfigKind modCtrl, ExecTableColumnCollection.WinType winType){
        super(modCtrl, winType);
    }

    @Override
    public void loadFrom(AppContext ibsClient) {
        // Superclass loading runs first. Hotkeys then load only if a manager exists, and a missing
        // predefined chain is replaced by a new default one so later code can use it.
        super.loadFrom(ibsClient);
        if( getHotkeyMgr() != null)
            getHotkeyMgr().load( getHotkeyConfig() );
        if( m_predefinedChain == null)
			m_predefinedChain = new PredefinedChainConfig();
    }

    @Override
    public void reset() {
        super.reset();
        updateState();
    }

    @Override
    protected void applyTradingState() {
        // Trading permission sets the tradable flag here and on the predefined chain, and
        // read-only is cleared either way; with no chain yet, only the first two steps take
        // effect.
        boolean b = getContext().getPermissions().allowsTradingAction();
        setTradingAllowed(b);
        setReadOnly(false);
        if( m_predefinedChain == null)
            return;
        m_predefinedChain.setTradable(b);
    }

    @Override
    public void initItems() {
        // Chain, order and statistics items are added in every case; the combo column item is
        // added only when trading is permitted.
        super.initItems();
        addItem(new LayoutItem(getContext(), getChainLayout(), ActionTags.CHAIN) );
        addItem(new OrderManager(getHost(), this) );
        addItem(new LayoutItem(getContext(), getPositionLayout(), ActionTags.STATISTICS) );
        if( !getContext().getPermissions().allowsTradingAction() )
            return;

        addItem(new ColumnOwner(getContext(), ActionTags.COMBO, getComboLayout()));
    }

    @Override
    public LayoutConfig createLayoutConfig() {
        // The layout config is built over the order layout.
        return new BulkQuery(getContext(), getOrderLayout());
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new OptionTraderHotkeyMgr();
    }

    /**
     * Each layout getter returns the shared layout of a fixed kind; they are final, so subclasses
     * keep the same layouts.
     */
    public final Layout getChainLayout(){
        return LayoutKind.OPT_TRADER_KIND.getLayout();
    }
    public final Layout getSummaryLayout(){
        return LayoutKind.OPTION_CHAIN_KIND.getLayout();
    }
    public final Layout getPositionLayout(){
        return LayoutKind.OPTION_STATISTICS_KIND.getLayout();
    }
    public final Layout getOrderLayout(){
        return LayoutKind.OPTION_TRADER_ORDER_KIND.getLayout();
    }
    public final Layout getComboLayout(){
        return ComboOrderPanel.LAYOUT.getLayout();
    }

    @Override
    public LayoutType getLayoutType() {
        return LayoutType.OPTION_TRADER;
    }

    @Override
    protected ButtonsMgr createEmptyButtons() {
        // Returns null where the superclass asks for an empty button set.
        return null;
    }
    @Override
    protected ButtonsMgr createButtons() {
        // The settings button is always on the main row, and without trading permission nothing
        // else is added. Otherwise buy, sell, transmit and cancel follow, then the DN button when
        // the context allows DN combos, and cancel all only when the panel count is below one.
        ButtonsMgr buttons = new ButtonsMgr();
        ArButton mainRow = buttons.getMainRow();
        mainRow.add( createSettingsButton() );

        boolean isTradable = getContext().getPermissions().allowsTradingAction();
        if( !isTradable)
            return buttons;

        mainRow.add(createBuyButton());
        mainRow.add(createSellButton());
        mainRow.add(createTransmitButton());
        mainRow.add(createCancelButton());

        if( getContext().allowsDnCombos() )
            mainRow.add(OptionTraderConfig.createDnButton());

        if( this.getPanelCount() < 1)
            mainRow.add(createCancelAllButton());

        return buttons;
    }

    public String getTitle() {
        // The title is the localized TITLE tag text, not read from any setting.
        return ActionTags.TITLE.getText();
    }


    @Override
    public boolean hasTradingColumns() {
        return true;
    }

    public static ConfigureAction createWindowAction(JFrame frame) {
        // Wraps the given frame in a HistoryRequest as the configure action.
        return new HistoryRequest(frame);
    }

    public static ConfigurableButton createDnButton() {
        // The button label is the localized Create_DN text and its action is a
        // CreateDNSpxComboHotkey.
        ConfigurablePresentation pm = new ConfigurablePresentation( Language.localize("Create_DN") );
        return new ConfigurableButton( pm, new CreateDNSpxComboHotkey() );
    }

    public void toggleForwardSort () {
        // Flips the sort direction on each call; it starts true.
        m_forwardSort = ! m_forwardSort;
    }
}
