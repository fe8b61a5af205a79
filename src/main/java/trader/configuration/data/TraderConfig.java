/*
 * Holds one trading window's settings: on/off flags, column settings, quote elements, a hotkey
 * manager and a lazily built buttons manager, plus factories for the standard buttons and
 * check-box menu items. initialize (or init) binds the settings to a session through loadFrom.
 * loadFrom prepares the hotkeys, points the settings button's action at this object, rebuilds
 * items and actions, then runs updateState, while listeners are registered only once per object.
 * Subclasses fill in the create*, init* and registerListeners hooks. State changes that go through
 * fireChanged set modified and notify ChangeSupport's observers, but the plain setters notify no
 * one.
 */
package trader.configuration.data;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.event.ChangeListener;

import jclient.AppContext;

import jcolumn.Layout;

import pelbetec.BuyAction;
import pelbetec.CancelAllOrdersAction;
import pelbetec.CancelPageOrdersAction;
import pelbetec.ClosePositionAction;
import pelbetec.HotkeyMgr;
import pelbetec.SellAction;
import pelbetec.TransmitAction;

import trader.action.ActionHandler;
import trader.action.ConfigureAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;
import trader.configuration.data.button.SettingsAction;

/**
 * The settings of one kind of trading window: its hotkeys, its configurable buttons, its quote
 * list and its on/off options. Subclasses give the window's own hotkeys, buttons and items;
 * observers of the change support are told when the settings change.
 */
public class TraderConfig implements MutableTraderConfig {

    private final ConfigKind kind;
    private final Object winType;
    private final ChangeSupport changeSupport = new ChangeSupport();
    /** The window's settings sections, built by initItems; not written out. */
    private final transient List<Object> items = new ArrayList<>();
    /**
     * The window's quote elements; subscribeQuote searches them first and removeSymbol prunes
     * them.
     */
    private final ArQuoteElements quoteElements = new ArQuoteElements();
    /** The session the window runs in; not a setting, so it is not written out. */
    private transient AppContext context;
    private HotkeyMgr hotkeyMgr;
    private ButtonsMgr buttonsMgr;
    private boolean enabled;
    private boolean persistent;
    /**
     * Customizable, trading allowed, active, buttons visible and expanded, menu bar and toolbar
     * visible all start true; the other flags start false.
     */
    private boolean customizable = true;
    private boolean useDefaults;
    private boolean readOnly;
    private boolean tradingAllowed = true;
    /**
     * Set by every fireChanged and cleared only through setModified.
     */
    private boolean modified;
    private boolean active = true;
    private boolean buttonsVisible = true;
    private boolean buttonsExpanded = true;
    private int windowIndex;
    private boolean menuBarVisible = true;
    private boolean toolbarVisible = true;
    private boolean fitToRows;
    private final ColumnSettings columnSettings = new ColumnSettings();
    /**
     * Pages added in initComponents; getComponents hands out a copy, so changing that copy leaves
     * this list alone.
     */
    private final List<Component> components = new ArrayList<>();
    private transient ActionHandler actionHandler;

    /**
     * @param kind the kind of window
     * @param winType the column set type of the window's order table
     */
    public TraderConfig(ConfigKind kind, Object winType) {
        this.kind = kind;
        this.winType = winType;
    }

    public ConfigKind getKind() {
        return kind;
    }

    public String getId() {
        // A null kind gives an empty id, which then also serves as the title and the fallback
        // layout name.
        return kind == null ? "" : kind.getKey();
    }

    public Object getWinType() {
        return winType;
    }

    public AppContext getContext() {
        // The application-wide instance stands in until loadFrom binds a session, or after
        // loadFrom was given null.
        return context != null ? context : AppContext.getInstance();
    }

    /** The session the window of these settings runs in. */
    public AppContext getHost() {
        return getContext();
    }

    /** The place of the window among the open windows of its kind; the first is 0. */
    public int getWindowIndex() {
        return windowIndex;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }

    /** The number of windows of this kind opened before this one: its window index. */
    public int getPanelCount() {
        return windowIndex;
    }

    /** The title of the window of these settings. */
    public String getTitle() {
        return getId();
    }

    public ColumnSettings getColumnSettings() {
        return columnSettings;
    }

    /** The layout of the window's order table that the column settings start from; none without one. */
    public Layout getColumnDefaults() {
        // A new LayoutConfig is asked for on each call; with the base hook it is null, so this
        // returns null.
        LayoutConfig config = createLayoutConfig();
        return config != null ? config.getLayout() : null;
    }

    /** The name of the window's column layout: that of its column settings, else the settings' id. */
    public String getLayoutName() {
        Layout layout = columnSettings.getLayout();
        return layout != null ? layout.getName() : getId();
    }

    /** Builds the pages of the settings dialog; the base starts with none. */
    public void initComponents() {
        // Clearing first lets a subclass call this again without duplicating pages.
        components.clear();
    }

    public void addComponent(Component component) {
        components.add(component);
    }

    public List<Component> getComponents() {
        return new ArrayList<>(components);
    }

    /** The kind of table the window's layouts serve. */
    public jtable.layout.LayoutType getLayoutType() {
        return jtable.layout.LayoutType.STANDARD;
    }

    /** Binds the settings to the session and builds hotkeys, buttons and items. */
    public void initialize(AppContext context) {
        // loadFrom runs on every call, so a second initialize rebinds the session and rebuilds
        // items, while the flag keeps registerListeners to the first call. Listeners are
        // registered after loadFrom, so they start with hotkeys, buttons and items already built.
        loadFrom(context);
        if (!listenersRegistered) {
            listenersRegistered = true;
            registerListeners();
        }
    }

    /**
     * False until the first initialize, and set before registerListeners runs.
     */
    private boolean listenersRegistered;

    /** Registers the listeners the settings tell of their changes; subclasses add theirs. */
    protected void registerListeners() {
    }

    /** The hotkey columns of the window; the base settings have none. */
    public jcolumn.Columns createColumns() {
        return new jcolumn.Columns();
    }

    /** The column set of the settings. */
    public ColumnSettings getColumnSet() {
        return getColumnSettings();
    }

    /** The account of the session the settings are used in, or null before it is known. */
    public jalrotor.def.AccountSpec getAccount() {
        AppContext ctx = getContext();
        // getContext already falls back to the shared instance, so null here comes only from a
        // null shared instance.
        return ctx == null ? null : ctx.getAccountSpec();
    }

    protected static ConfigurableButton buyButton() {
        return createBuyButton();
    }

    protected static ConfigurableButton sellButton() {
        return createSellButton();
    }

    protected static ConfigurableButton closeButton() {
        return createCloseButton();
    }

    /** The extra button of the standard set: Cancel. */
    protected static ConfigurableButton extraButton() {
        return createCancelButton();
    }

    /** The number of orders the session holds. */
    protected int countOrders() {
        AppContext ctx = getContext();
        // 0 without a session or without an order manager.
        return ctx == null || ctx.getOrderManager() == null ? 0 : ctx.getOrderManager().getOrders().size();
    }

    /** Sets the settings up in the session; hotkeys and buttons read back from the settings file stay. */
    public void loadFrom(AppContext context) {
        this.context = context;
        // A hotkey manager is created only when none exists, and prepared only when a session was
        // passed; with a null session the context stays null and getContext falls back.
        if (hotkeyMgr == null) {
            hotkeyMgr = createHotkeyMgr();
        }
        if (hotkeyMgr != null && context != null) {
            hotkeyMgr.prepare(context);
        }
        // the settings button's action does not write out the settings it opens
        ConfigurableButton settingsButton = getButtonsMgr().findButton(SettingsAction.class);
        // getButtonsMgr builds the buttons if none exist yet. findButton matches the exact
        // SettingsAction class, so the cast holds, and an action of a SettingsAction subclass
        // would not be found.
        if (settingsButton != null) {
            ((SettingsAction) settingsButton.getAction()).setConfig(this);
        }
        // Items and actions are rebuilt before updateState, so the observers it tells see the
        // finished settings; its fireChanged also leaves every load marked modified.
        initItems();
        initActions();
        updateState();
    }

    /** Same as initialize. */
    public void init(AppContext context) {
        initialize(context);
    }

    /** Same as reset. */
    public void resetToDefaults() {
        reset();
    }

    /** Back to the default buttons and state. */
    public void reset() {
        // A new manager replaces the old one, so observers added to the old manager's own
        // listeners stay on it; only this object's observers are told.
        buttonsMgr = createButtonsMgr();
        fireChanged();
    }

    /** Applies the trading permission and tells the observers. */
    public void updateState() {
        applyTradingState();
        fireChanged();
    }

    protected void applyTradingState() {
        AppContext ctx = getContext();
        // Only an explicit refusal disables trading: with no session or no permissions object,
        // trading stays allowed.
        setTradingAllowed(ctx == null || ctx.getPermissions() == null || ctx.getPermissions().allowsTradingAction());
    }

    public void initItems() {
        // Clearing first keeps the rebuild on each loadFrom from piling up items.
        items.clear();
    }

    public void addItem(Object item) {
        items.add(item);
    }

    public List<Object> getItems() {
        return new ArrayList<>(items);
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    /** The hotkeys the window's settings hold: those of its hotkey manager. */
    public HotkeyMgr getHotkeyConfig() {
        return hotkeyMgr;
    }

    /** The layout settings of the window's order table; none unless a subclass gives one. */
    public LayoutConfig createLayoutConfig() {
        return null;
    }

    /** The window's hotkey manager; none unless a subclass gives one. */
    protected HotkeyMgr createHotkeyMgr() {
        return null;
    }

    /** The model of the window's buttons panel: its buttons manager. */
    public ButtonsMgr getModel() {
        return getButtonsMgr();
    }

    public ButtonsMgr getButtonsMgr() {
        if (buttonsMgr == null) {
            // Built on first use, so getButtonsMgr can be called before loadFrom.
            buttonsMgr = createButtonsMgr();
        }
        return buttonsMgr;
    }

    protected ButtonsMgr createButtonsMgr() {
        ButtonsMgr mgr = createButtons();
        // A null from createButtons falls back to createEmptyButtons; with the base hooks the
        // result is never null.
        return mgr != null ? mgr : createEmptyButtons();
    }

    protected ButtonsMgr createButtons() {
        return new ButtonsMgr();
    }

    protected ButtonsMgr createEmptyButtons() {
        return new ButtonsMgr();
    }

    protected static ConfigurableButton createBuyButton() {
        // Each factory reads its caption from the tag once, so a button keeps the language that
        // was current at creation, and each call gives a new button and action.
        return new ConfigurableButton(new ConfigurablePresentation(Color.blue, Color.white, ActionTags.BUY.getText()),
                new BuyAction());
    }

    protected static ConfigurableButton createSellButton() {
        return new ConfigurableButton(new ConfigurablePresentation(Color.red, Color.white, ActionTags.SELL.getText()),
                new SellAction());
    }

    protected static ConfigurableButton createCancelButton() {
        return new ConfigurableButton(new ConfigurablePresentation(null, Color.black, ActionTags.CANCEL.getText()),
                new CancelPageOrdersAction());
    }

    protected static ConfigurableButton createCloseButton() {
        return new ConfigurableButton(new ConfigurablePresentation(Color.pink, Color.black,
                ActionTags.CLOSE_POSITION.getText()), new ClosePositionAction());
    }

    protected static ConfigurableButton createTransmitButton() {
        return new ConfigurableButton(new ConfigurablePresentation(null, Color.black,
                new ActionTag("Transmit").getText()), new TransmitAction());
    }

    protected static ConfigurableButton createCancelAllButton() {
        return new ConfigurableButton(new ConfigurablePresentation(null, Color.black,
                new ActionTag("Cancel_All_Orders").getText()), new CancelAllOrdersAction());
    }

    /** The button that opens these settings. */
    protected ConfigurableButton createSettingsButton() {
        // Unlike the static factories, this one needs the instance, since its action is given this
        // object.
        return new ConfigurableButton(new ConfigurablePresentation(null, Color.black, ActionTags.SETTINGS.getText()),
                new SettingsAction(this));
    }

    /**
     * Resolves the symbol to a contract the session knows, a quote element's or a registered one;
     * the listener is told the contract, or null when none is known.
     */
    public void subscribeQuote(String symbol, trader.common.data.ContractListener listener) {
        // Elements are compared by their string form, ignoring case, and only QuoteElement
        // instances count, so an element shown as "IBM" matches "ibm". The first match wins, and
        // the registry is searched only when no element matched.
        jclient.Contract2 found = null;
        for (Object element : quoteElements) {
            if (element instanceof QuoteElement && symbol.equalsIgnoreCase(String.valueOf(element))) {
                found = ((QuoteElement) element).getContract();
                break;
            }
        }
        if (found == null) {
            // The session must have a contract registry; a null contract list simply means no
            // match.
            java.util.List contracts = getContext().getContractRegistry().getAllContracts();
            if (contracts != null) {
                for (Object o : contracts) {
                    if (o instanceof jclient.Contract2 && symbol.equalsIgnoreCase(((jclient.Contract2) o).getSymbol())) {
                        found = (jclient.Contract2) o;
                        break;
                    }
                }
            }
        }
        // The listener is called exactly once, on this thread, with null when nothing matched.
        listener.onQuote(found);
    }

    /** Drops the quote elements shown as the symbol. */
    public void removeSymbol(String symbol) {
        // Every matching element is removed, not just the first; a null symbol matches nothing,
        // since equalsIgnoreCase(null) is false.
        for (java.util.Iterator it = quoteElements.iterator(); it.hasNext();) {
            if (String.valueOf(it.next()).equalsIgnoreCase(symbol)) {
                it.remove();
            }
        }
    }

    public ArQuoteElements getQuoteElements() {
        return quoteElements;
    }

    /** An action that opens these settings in the configuration dialog, with the given name. */
    public ConfigureAction createConfigureAction(String name) {
        return new ConfigureAction(name);
    }

    public ConfigureAction getConfigureAction(String key) {
        return createConfigureAction(key);
    }

    /**
     * These capability answers are fixed in the base, and none of them reads the fields.
     */
    public boolean isSupported() {
        return true;
    }

    public boolean hasTradingColumns() {
        return false;
    }

    public boolean isAlwaysVisible() {
        return false;
    }

    public boolean isSpreadWindow() {
        return false;
    }

    public boolean isShared() {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * This setter and the other plain ones do not call fireChanged. Callers that need observers
     * told must fire themselves, as updateState does after setTradingAllowed.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    public void setCustomizable(boolean customizable) {
        this.customizable = customizable;
    }

    public boolean isUseDefaults() {
        return useDefaults;
    }

    public void setUseDefaults(boolean useDefaults) {
        this.useDefaults = useDefaults;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isTradingAllowed() {
        return tradingAllowed;
    }

    public void setTradingAllowed(boolean tradingAllowed) {
        this.tradingAllowed = tradingAllowed;
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** True while the window of these settings is in use. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isButtonsVisible() {
        return buttonsVisible;
    }

    public void setButtonsVisible(boolean visible) {
        // No notification here; addMenuItems fires after calling it.
        buttonsVisible = visible;
    }

    public boolean isMenuBarVisible() {
        return menuBarVisible;
    }

    public void setMenuBarVisible(boolean visible) {
        // Unlike most setters this one fires, so it marks the settings modified even when the
        // value is unchanged.
        menuBarVisible = visible;
        fireChanged();
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    public void setToolbarVisible(boolean visible) {
        toolbarVisible = visible;
        fireChanged();
    }

    /** Whether the window's quote table is sized to show all its rows. */
    public boolean isFitToRows() {
        return fitToRows;
    }

    public void setFitToRows(boolean fit) {
        fitToRows = fit;
        fireChanged();
    }

    /** Same as getButtonsMgr: the window's configurable buttons. */
    public ButtonsMgr getButtons() {
        return getButtonsMgr();
    }

    /** The column layout of the window's activity tables. */
    public Layout getActivityLayout() {
        return jcolumn.LayoutKind.ACTIVITY_MONITOR_ORDERS_KIND.getLayout();
    }

    /** Adds the check items that show and hide the window's menu bar, toolbar and buttons. */
    public void addMenuItems(veldaren.ActionMenu menu) {
        // Each item starts checked from the current flag and passes its new state to the setter on
        // every toggle. The menu bar and toolbar setters fire on their own but the buttons setter
        // does not, hence the explicit fireChanged. The items read the flags once, so they do not
        // follow later changes made elsewhere.
        menu.add(checkItem(new ActionTag("Show_Menu_Bar"), menuBarVisible, this::setMenuBarVisible));
        menu.add(checkItem(new ActionTag("Show_Toolbar"), toolbarVisible, this::setToolbarVisible));
        menu.add(checkItem(new ActionTag("Show_Buttons"), buttonsVisible, b -> {
            setButtonsVisible(b);
            fireChanged();
        }));
    }

    private static javax.swing.JCheckBoxMenuItem checkItem(ActionTag tag, boolean selected,
            java.util.function.Consumer<Boolean> setter) {
        javax.swing.JCheckBoxMenuItem item = new javax.swing.JCheckBoxMenuItem(tag.getText(), selected);
        // Swing toggles the item before the action listener runs, so isSelected gives the new
        // state.
        item.addActionListener(e -> setter.accept(item.isSelected()));
        return item;
    }

    public boolean isButtonsExpanded() {
        return buttonsExpanded;
    }

    public void setButtonsExpanded(boolean expanded) {
        buttonsExpanded = expanded;
    }

    /** Whether these settings offer the admin button; it is shown only to an admin user. */
    public boolean showAdminButton() {
        return true;
    }

    /** True for a privileged (administrator) user of the session. */
    public boolean isAdminUser() {
        AppContext ctx = getContext();
        // False with no session; otherwise the session's privilege flag decides.
        return ctx != null && ctx.isPrivileged();
    }

    public ChangeSupport getChangeSupport() {
        return changeSupport;
    }

    public ChangeSupport getNotifier() {
        return changeSupport;
    }

    /** Marks the settings modified and tells the observers. */
    public void fireChanged() {
        // modified is set before notifying, so observers that read isModified see true.
        modified = true;
        changeSupport.fireChanged();
    }

    /** Back to the default settings. */
    public void restoreDefaults() {
        reset();
    }

    /** Tells the windows showing these settings to show them again. */
    public void updateContents() {
        fireChanged();
    }

    /** Builds the handler of the settings' actions; none unless a subclass gives one. */
    public void initActions() {
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    /** Tells the listener of every change of these settings. */
    public void addListener(ConfigListener listener) {
        // Observable.deleteObserver matches by equals, so removeListener, which wraps the listener
        // again, relies on ConfigObserver comparing by the wrapped listener.
        changeSupport.addObserver(new ConfigObserver(listener));
    }

    public void removeListener(ConfigListener listener) {
        changeSupport.removeObserver(new ConfigObserver(listener));
    }

    /** Tells the listener of every change of these settings, with these settings as the source. */
    public void addListener(ChangeListener listener) {
        changeSupport.addObserver(new ConfigObserver(new ChangeListenerAdapter(this, listener)));
    }

    public void removeListener(ChangeListener listener) {
        // Removal needs an adapter equal to the one added, for the same reason as the
        // ConfigListener form.
        changeSupport.removeObserver(new ConfigObserver(new ChangeListenerAdapter(this, listener)));
    }

    /** Tells observers that these settings changed. */
    public static class ChangeSupport extends Observable {

        /**
         * Counterpart to the inherited addObserver.
         */
        public void removeObserver(Observer observer) {
            deleteObserver(observer);
        }

        public void fireChanged() {
            // Observable.notifyObservers does nothing unless setChanged was called first; it then
            // clears the flag and calls the observers on this thread with a null argument.
            setChanged();
            notifyObservers();
        }
    }
}
