/*
 * Builds and runs an option trading page shown as a tab. The constructor stacks its views in one
 * column: an optional account strip, the quote table, a secondary table whose selected row follows
 * the quote table's, the order button bar, an optional expandable panel of activity and combo
 * tabs, and the volatility panel. Contracts from the context's contract selection reach every view
 * through applyContracts, and the context, session and account manager report changes back through
 * listener objects that are given this page. The constructor registers those listeners, menus and
 * toolbars with the session, and close unregisters and destroys them. The fit methods grow an
 * upper panel by taking height from the volatility panel, but never leave that panel shorter than
 * 130.
 */
package trader.option.gui;

import feature.group.GroupSelection;
import feature.messages.ConfirmationMessages;
import feature.selector.ActionRegistry;
import feature.ui.ColumnLayout;
import feature.ui.ExpandablePanel;

import jalrotor.AccountListener;
import jalrotor.OptTraderKind;
import jalrotor.def.AccountSpec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.JTableHeader;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;
import jclient.MenuInstaller;
import jclient.PageBinding;
import jclient.PagePolicy;
import jclient.ViewFlags;
import jclient.popup.PopupHost;

import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.SelectionHub;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IExtraContentProvider;
import belvalio.ISettingsAware;
import belvalio.OptionTraderContent;

import jtable.basic.HeaderRenderer;
import jtable.layout.LayoutKind;

import veldaren.ActionMenu;
import veldaren.BladeEditableComboMode;
import veldaren.ContextPopupMenu;
import veldaren.HostPanel;
import veldaren.MenuBarWidget;
import veldaren.ModeActionMenu;
import veldaren.TagActionMenu;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.LookAndFeelChecker;

import jutils.StringUtils;
import jutils.VolatilityBox;

import optionmodel.ModelUpdater;

import trader.action.ContextAction;
import trader.action.PageAction;
import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.InstrumentList2;
import trader.common.OrderGroup;
import trader.common.PortfolioView;
import trader.common.SwingUiUtils;
import trader.common.activity.ActivityController;
import trader.common.activity.ActivityController2;
import trader.common.activity.ActivityHost;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonsPanel;
import trader.common.data.table.TableRow;
import trader.common.quote.QuoteModel;
import trader.common.quote.QuoteView;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;
import trader.configuration.ConfigListener;
import trader.option.OptionContext;
import trader.option.OptionPalette;
import trader.option.combo.ComboPanel;
import trader.option.data.OptionTraderConfig;
import trader.option.logic.LogicSet;
import trader.option.logic.OptionActions;
import trader.tab.IdSet;
import trader.tab.TabItem;
import trader.tab.TabPanel;
import trader.tab.Tabable;
import trader.tab.TradeWindow;

import obtator.trader.common.ConditionComponent;

/**
 * Tab page whose parts are all built once in the constructor and released in close. The static
 * methods at the end give helper classes in this package access to its private state.
 */
public class OptionTraderPage extends TabItem implements IExtraContentProvider {
    private static final int LAYOUT_GAP = 58;
    /**
     * Shared with the page. The constructor calls setPage(this) so the context can reach back, and
     * many getters here simply delegate to it.
     */
    private final OptionContext optionContext;
    private final ActivityHost activityHost;
    private final IdSet idSet;
    /**
     * Root panel returned by getContentPanel. It uses a ColumnLayout and holds the child panels in
     * the order they are added in the constructor.
     */
    private DepthPublisher contentPanel;
    private ToolBarWidget toolBar;
    private MenuBarWidget menuBar;
    private QuoteView quoteView;
    private VolatilityView volatilityView;
    private JPopupMenu popupMenu;
    /**
     * Options menu, filled in createMenuBar and registered with the session's option menu
     * registry.
     */
    private final ActionMenu optionToolBar = new TagActionMenu(ActionTags.OPTIONS_MENU);
    /**
     * View menu with layout, columns, analysis, the volatility check box and settings. It is
     * registered as the session's view menu.
     */
    private final ActionMenu linkToolBar = new TagActionMenu(ActionTags.LINK_MENU);
    private final TaggedAction ofAction;
    private final TaggedAction debugAction;
    private final Observer configObserver;
    private final ButtonsPanel buttonBar;
    /**
     * Passed to the session together with the toolbar and both menus. It holds the context-menu
     * condition built in createMenuBar and is destroyed in close.
     */
    private final ActionRegistry selectionHandler = new ActionRegistry();
    private final SecondaryView secondaryView;
    private ComboPanel comboView;
    /**
     * Null when the application has the account panel disabled. Every later use checks for null
     * first.
     */
    private final OptTraderKind accountPanel;
    /**
     * Created only together with the account panel, so it is null in the same cases.
     */
    private final JCheckBox selectCheckBox;
    /**
     * Re-entry guard for syncSelection. While one table's selection is being copied to the other,
     * the selection event raised by the target table is ignored rather than copied back.
     */
    private boolean selectionSyncing;
    /**
     * Components whose settings loadSettings loads and saveSettings saves. Only the activity view
     * is ever added, and only when it implements ISettingsAware.
     */
    private final List settingsAwareTabs = new ArrayList<>(5);
    /**
     * Expandable panel that wraps the layered pane or the activity view. It stays null when
     * neither exists, so the fit and colour code checks it first.
     */
    private ExpandablePanel orderPanel;
    private VolatilityBox volatilityBox;
    /**
     * Holds the current underlying contract and the combo's edit or view mode. It is activated
     * when the title pane is attached and destroyed in close.
     */
    private DataPublisher comboMode;
    private final ActivityView activityTabs;
    /**
     * Menu item for the tabs action. updateTabsVisibility shows or hides it.
     */
    private JComponent tabPanel;

    /** notification handler for OptionTradeContent */
    private final belvalio.AbstractContent.IContentListener contentListener = new ContentChangeHandler(this);
    /**
     * Run by setCheckBoxSelected after the check box state is changed from code.
     */
    private final Runnable refreshTask = new RefreshRunnable(this);
    /**
     * Added to the account manager only when the account panel exists; close removes it under the
     * same condition.
     */
    private final AccountListener accountListener = new AccountChangeHandler(this);

    /** Listens to Option Trader config change */
    private final ConfigListener configListener = new AppState(this);

    /**
     * Static, so one value serves every page. When it is zero, isSelectable inverts the result of
     * isOptionTab.
     */
    public static int guardFlag;

    @Override
    public Icon2 getPageType() {
        return ImageCatalog.PAGE_TYPE_ICON;
    }

    public OptionContext getOptionContext() {
        return optionContext;
    }

    @Override
    public boolean isTabRemovable() {
        return true;
    }

    public QuoteView getQuoteView() {
        return quoteView;
    }

    public SecondaryView getSecondaryView() {
        return secondaryView;
    }

    public VolatilityView getVolatilityView() {
        return volatilityView;
    }

    public ComboPanel getComboView() {
        return comboView;
    }

    /**
     * Casts the inherited settings content. A content of any other type fails here with a
     * ClassCastException.
     */
    public OptionTraderContent getOptionSettingsContent() {
        return (OptionTraderContent) getSettingsContent();
    }

    public ActivityHost getActivityHost() {
        return activityHost;
    }

    private AppContext getSession() {
        return optionContext.getSession();
    }

    /**
     * Looked up from the session on every call, so once the active configuration changes, later
     * calls see the new one.
     */
    private OptionTraderConfig getOptionConfig() {
        return getSession().getConfiguration().getOptionTraderSettings().getActive();
    }

    public ActivityView getActivityView() {
        return activityTabs;
    }

    @Override
    public PageBinding getPageContent() {
        return idSet;
    }

    @Override
    public boolean isSelectable() {
        // Example: in a window in option mode isOptionTab gives true; with guardFlag 0 the method
        // returns false, and with any other value it returns true.
        boolean selectable = isOptionTab();
        if (guardFlag == 0) {
            selectable = !selectable;
        }
        return selectable;
    }

    @Override
    public String getPageKey() {
        return "";
    }

    /**
     * Order matters here. The toolbar and menu bar must exist before
     * onActiveConfigurationDataChanged sets their visibility. The quote, secondary and volatility
     * views must exist before applyContracts and updateColors, which touch all three.
     */
    public OptionTraderPage(OptionContext optionContext) {
        super(optionContext.getContent());
        this.optionContext = optionContext;
        // The page is registered with the context before any view is built from that context.
        this.optionContext.setPage(this);
        this.comboMode = new DataPublisher(this.optionContext);
        this.ofAction = new OfAction(this, ActionTags.POPUP_ACTION);
        this.debugAction = new DebuggableComponent(this, ActionTags.DEBUG_ACTION);
        this.configObserver = new ContractListener(this);
        // initializes toolbar and menubar
        createToolBar();
        createMenuBar();

        // initializes quoteView
        quoteView = new QuoteViewPanel(this, getSession(), this, getOptionConfig(), this.optionContext, this.optionContext.getQuoteSource());
        // The transfer handler is set on both the table and its surrounding view, so a drop is
        // accepted on either.
        quoteView.getTable().setTransferHandler(this.optionContext.getTransferHandler());
        quoteView.setTransferHandler(this.optionContext.getTransferHandler());
        // attachCondition puts the settings action at the top of each popup that supports it.
        attachCondition(quoteView.getPopupCondition());
        attachCondition(quoteView.getTable().layoutPopupAdapter());
        this.optionContext.getLinkGroup().attach(quoteView.getModel());
        ActivityController ac = this.optionContext.getActivityController();
        // The activity view exists only when the controller is enabled. When it is null, the combo
        // tab, order panel and activity listeners are all skipped further down.
        activityTabs = ac.isEnabled()
                ? this.optionContext.getActivityController().createView(this, getOptionConfig().getActivityLayout(), LayoutKind.STANDARD)
                : null;
        // Drag support is set up on the orders table only when the controller has already created
        // its panels.
        if (activityTabs != null && this.optionContext.getActivityController().isCreated()) {
            this.optionContext.getActivityController().getPanels().getOrders().getTable().initDragSupport();
        }

        buttonBar = new InputDefaults(this, getOptionConfig(), getOptionConfig().getButtonSettings());
        attachCondition(buttonBar.getPopupSupport().getCondition());
        secondaryView = new SecondaryPanel(this, this, getOptionConfig(), this.optionContext);
        secondaryView.getTable().setTransferHandler(this.optionContext.getTransferHandler());
        secondaryView.setTransferHandler(this.optionContext.getTransferHandler());
        // Row selection listeners on both tables; the row mirroring between the two tables is done
        // in syncSelection.
        quoteView.getTable().getSelectionModel().addListSelectionListener(new ContractSelectionCallback(this));
        secondaryView.getTable().getSelectionModel().addListSelectionListener(new PointList(this));
        attachCondition(secondaryView.getTable().layoutPopupAdapter());

        volatilityView = new VolatilityView(this.optionContext);
        attachCondition(volatilityView.getPopupCondition());

        JLayeredPane activityPane = null;
        // Account branch: it builds the account strip and a check box that floats at a fixed spot.
        // The check box gets its size and location set explicitly because it is added to a layered
        // pane.
        if (AppContext.getInstance().isAccountPanelEnabled()) {
            AccountSpec accSpec = AppContext.getInstance().getAccountSpec();
            accountPanel = new OptTraderKind(accSpec, true);
            SwingUiUtils.applyStyle(accountPanel);
            selectCheckBox = new TagOption(ActionTags.ACTIVITY_SELECT);
            selectCheckBox.setSelected(this.optionContext.getContent().isActivitySelected());
            selectCheckBox.addActionListener(new SelectCheckListener(this));
            selectCheckBox.setOpaque(false);
            selectCheckBox.setSize(selectCheckBox.getPreferredSize());
            selectCheckBox.setLocation(235, 9);

            if (activityTabs != null) {
                activityTabs.addChangeListener(new ActivityChangeListener(this));
                activityTabs.addComponentListener(new ChartOrder(this));
            }
            activityPane = new LayeredPane(this);
            // Without activity tabs, the layered pane holds only the check box.
            if (activityTabs == null) {
                activityPane.add(selectCheckBox, JLayeredPane.DEFAULT_LAYER);
            } else {
                activityTabs.setOpaque(true);
                activityTabs.setVisible(true);
                activityPane.add(activityTabs, JLayeredPane.DEFAULT_LAYER);
                // the check box floats above the activity tabs
                activityPane.add(selectCheckBox, JLayeredPane.PALETTE_LAYER);
            }
            // Registered only in this branch; close removes it under the same accountPanel null
            // check.
            getSession().getAccountManager().addListener(accountListener);
        } else {
            accountPanel = null;
            selectCheckBox = null;
        }

        if (activityTabs != null) {
            // The combo panel becomes another activity tab. When there are no activity tabs,
            // comboView stays null and addToCombo ignores every call.
            comboView = new ComboPanel(this.optionContext);
            activityTabs.addTab(Language.translate("Combo"), comboView);

            activityTabs.addChangeListener(new ComboTabListener(this));
            // getCurrentTable returns null until the controller has created its panels, so the
            // model listener is added only if a portfolio table exists at this point.
            PortfolioView portTable = getCurrentTable();
            if (portTable != null) {
                portTable.getModel().addTableModelListener(new TableModelUpdater(this));
            }
        }

        if (this.optionContext.getActivityController().isEnabled() && activityTabs != null) {
            if (activityTabs instanceof ISettingsAware) {
                settingsAwareTabs.add(activityTabs);
            }
            attachCondition(this.optionContext.getActivityController().getPanels().getCondition());
            ConditionComponent cc = this.optionContext.getActivityController().getPanels().getCondition();
            // The saved activity popup setting is applied only when the trading mode allows
            // trading actions and the condition is a PopupHost.
            boolean twsConnected = getSession().getTradingMode().allowsTradingAction();
            if (twsConnected && cc instanceof PopupHost) {
                ((PopupHost) cc).applySetting(getOptionConfig().getSetting(ActionTags.ACTIVITY_SETTING.getKey()));
            }
        }

        // The order panel wraps the layered pane when the account strip exists, otherwise the bare
        // activity view, and nothing when both are null.
        JComponent acTabs0 = activityPane != null ? activityPane : activityTabs;
        contentPanel = new DepthPublisher(this);
        contentPanel.setLayout(new ColumnLayout(contentPanel));

        if (accountPanel != null) {
            contentPanel.add(accountPanel);
        }
        contentPanel.add(quoteView.getPanel());
        contentPanel.add(secondaryView.getPanel());
        contentPanel.add(buttonBar.getPanel());
        if (acTabs0 != null) {
            orderPanel = new ExpandablePanelImpl(this, ActionTags.ACTIVITY_PANEL, true, acTabs0);
            // These are only initial preferred sizes; the fit methods later replace the heights as
            // content needs.
            orderPanel.setPreferredSize(new Dimension(10000, 93));
            orderPanel.setState(2);
            contentPanel.add(orderPanel);
        }
        contentPanel.add(volatilityView.getPanel());
        volatilityView.getPanel().setPreferredSize(new Dimension(10000, 400));
        // Built after every panel exists and returned by getPageContent.
        idSet = new PageIdSet(this);

        // First push of the current contracts. reset is false, so the window title is not touched
        // here.
        applyContracts(this.optionContext.getContractSelection().getContracts(), false);

        // Later changes to the contract selection arrive through this listener, added after the
        // first push.
        this.optionContext.getContractSelection().addListener(new SettingsCallback(this));
        bindHotkeys();
        // The activity host is created with a null host panel.
        activityHost = this.optionContext.getActivityController().createHost((HostPanel) null);
        // Colours, saved settings and the active configuration layout are applied only now, when
        // every panel has been built.
        updateColors();
        loadSettings();
        onActiveConfigurationDataChanged();

        /** Observes to change of Option Trader config */
        getOptionConfig().getNotifier().addObserver(configObserver);

        // registers toolbar and menubar as a toolbar and menubar registry
        getSession().getMenuRegistry().getToolBars().register(toolBar, selectionHandler);
        // The same selectionHandler goes with the toolbar and both menus, so destroying it in
        // close covers all of them.
        getSession().getMenuRegistry().getMenus().registerOptionMenu(optionToolBar, selectionHandler);
        getSession().getMenuRegistry().getMenus().registerViewMenu(linkToolBar, selectionHandler);

        /** Listens to option config */
        this.optionContext.getContent().addContentListener(contentListener);
        // Registered under the same key that close uses to remove it.
        getSession().addConfigListener("Option_Trader", configListener);
    }

    /** Keeps the content's volatility flag in line with the preferences */
    private void onConfigChanged() {
        // Example: if the content shows volatility as false but the preferences enable it, the
        // flag is set to true and the view is toggled. When the two already match nothing happens,
        // which avoids a redundant toggle.
        boolean shown = optionContext.getContent().isVolatilityShown();
        boolean enabled = optionContext.getPreferences().isVolatilityEnabled();
        if (shown == enabled) {
            return;
        }
        optionContext.getContent().setVolatilityShown(enabled);
        volatilityView.onVolatilityToggle();
    }

    /** Listens to activity panel switch to combo panel */
    protected void onActivityTabChanged() {
        // The combo tab is fitted when selected. Otherwise only the portfolio tab triggers a fit,
        // and any other tab leaves the layout as it is.
        if (activityTabs.getSelectedComponent() == comboView) {
            fitComboPanel();
            return;
        }
        PortfolioView tableA = getCurrentTable();
        if (tableA != null) {
            if (activityTabs.getSelectedComponent() != tableA.getTabComponent()) {
                return;
            }
            fitPortfolioPanel();
        }
    }

    /**
     * Binds hotkeys to the tables and panels of this page
     */
    private void bindHotkeys() {
        // Tables and panels are added to the hub first. The button bar must receive the hub's
        // hotkeys after all of them, so setHotkeys comes last.
        SelectionHub sp = optionContext.getSelectionHub();
        sp.add(quoteView.getTable());
        optionContext.getActivityController().registerHotkeys(sp);
        sp.add(volatilityView.getTable());
        sp.add(GroupSelection.getInstance());
        sp.add(buttonBar);
        buttonBar.setHotkeys(sp.getHotkeys());
    }

    private void onEcChanged() {
        // The update is handed to StringUtils.runLater instead of being run inline.
        StringUtils.runLater(new NewswireOwner(this));
    }

    private void applyContracts(Contract2[] contracts, boolean reset) {
        // Example: when the first contract's id equals the quote view's underlying id, the combo
        // and quote views are left as they are, but the secondary and volatility views are still
        // updated. An empty or null array also skips this block.
        if (contracts != null && contracts.length > 0 && contracts[0].getId() != quoteView.getUnderlyingId()) {
            comboMode.setContract(contracts[0]);
            if (comboView != null) {
                comboView.setContract(contracts[0]);
            }
            quoteView.setContracts(new InstrumentList2(contracts));
        }

        secondaryView.setContracts(contracts);
        // The volatility view takes the first contract from the context's selection, not from the
        // contracts argument.
        volatilityView.setContract(optionContext.getContractSelection().getContracts()[0]);

        // Only a reset refreshes the window title.
        if (reset) {
            optionContext.getWindow().updateTitle();
        }

        updateColors();
    }

    private void createToolBar() {
        toolBar = new ToolBarWidget(optionContext);
    }

    private void createMenuBar() {
        // Builds the view, options and trading menus, plus a hotkeys menu when the session has
        // hotkeys enabled. The model item is added only when the logic supplies a model action.
        OptionActions oc = optionContext.getActions();
        LogicSet ls = optionContext.getLogic();
        linkToolBar.add(oc.getLayoutAction().createMenuItem());
        linkToolBar.add(oc.getColumnsAction().createMenuItem());
        linkToolBar.addSeparator();
        linkToolBar.add(ls.getAnalysisAction().createMenuItem());
        linkToolBar.addSeparator();
        volatilityBox = ls.getVolatilityAction().createCheckBox();
        volatilityBox.setSelected(optionContext.getContent().isVolatilityShown());
        linkToolBar.add(volatilityBox);
        linkToolBar.addSeparator();
        linkToolBar.add(optionContext.getSettingsAction());
        linkToolBar.finishMenu();

        optionToolBar.add(ls.getChainAction().createMenuItem());
        optionToolBar.add(ls.getStrikesAction().createMenuItem());
        optionToolBar.add(ls.getExpirationsAction().createMenuItem());
        if (ls.getModelAction() != null) {
            optionToolBar.add(ls.getModelAction().createMenuItem());
        }
        tabPanel = ls.getTabsAction().createMenuItem();
        optionToolBar.add(tabPanel);
        // Visibility is set before finishMenu closes the options menu.
        updateTabsVisibility();
        optionToolBar.finishMenu();

        // Trading menu tied to ApplicationMode.TRADING, holding the trading and trading-setup
        // items.
        ActionMenu modeActions = new ModeActionMenu(ActionTags.TRADING_MENU, ApplicationMode.TRADING);
        modeActions.add(ls.getTradingAction().createMenuItem());
        modeActions.add(ls.getTradingSetupAction().createMenuItem());
        modeActions.finishMenu();

        menuBar = new MenuBarWidget();
        menuBar.add(linkToolBar);
        menuBar.add(optionToolBar);
        menuBar.add(modeActions);

        if (getSession().isHotkeysEnabled()) {
            ActionMenu hotkeys = ActionTags.HOTKEYS_MENU.createMenu();
            hotkeys.add(new ContextAction(OrderGroup.DEFAULT).createMenuItem());
            hotkeys.add(ShowHotkeyPopup.action.createItem(getOptionContext().getHotkeyContext()));
            hotkeys.finishMenu();
            menuBar.add(hotkeys);
        }
        menuBar.setTransferHandler(optionContext.getTransferHandler());
        MenuInstaller.install(menuBar);

        // The main window's context-menu condition for this page is kept in selectionHandler, so
        // it is released with it.
        ConditionComponent condition = getSession().getMainWindow().getContextMenus().createCondition(new ListCallback(this));
        selectionHandler.add(condition);
    }

    protected void updateTabsVisibility() {
        // The parent of the tabs item is always hidden; the item itself is shown only when the
        // features report a tabs setting.
        tabPanel.getParent().setVisible(false);
        tabPanel.setVisible(StringUtils.isSet(AppContext.getInstance().getFeatures().getTabsSetting()));
    }

    private void attachCondition(ConditionComponent condition) {
        // Conditions that are not a PopupHost are ignored. For a PopupHost, the settings action
        // goes in at index 0.
        if (!(condition instanceof PopupHost)) {
            return;
        }
        ((PopupHost) condition).insertAction(optionContext.getSettingsAction(), 0);
    }

    /** Updates overall layout for each new config, including tool bar and menu bar visibility
     * and the active account. */
    private void onActiveConfigurationDataChanged() {
        // Re-lays out every panel for the current configuration and refreshes the context's
        // actions.
        setMenuBarShown(getOptionConfig().isMenuBarShown());
        toolBar.setVisible(getOptionConfig().isToolBarShown());
        quoteView.refreshLayout();
        secondaryView.refreshLayout();
        buttonBar.refreshLayout();
        contentPanel.validate();
        contentPanel.repaint();
        volatilityView.refreshLayout();
        optionContext.getActions().update();

        // The active account is made to follow the selected account whenever the two differ.
        if (getOptionConfig().getActiveAccount() != getOptionConfig().getSelectedAccount()) {
            getOptionConfig().setActiveAccount(getOptionConfig().getSelectedAccount());
        }

        // Until the panel sits inside a TradeWindow, the window update is skipped.
        Window windowAncestor = SwingUtilities.getWindowAncestor(contentPanel);
        if (!(windowAncestor instanceof TradeWindow)) {
            return;
        }
        ((TradeWindow) windowAncestor).updatePage(this);
    }

    private void loadSettings() {
        // Loads the tabs' settings, then always resets the active account to the selected one.
        AbstractContent.loadAll(settingsAwareTabs);
        getOptionConfig().setActiveAccount(getOptionConfig().getSelectedAccount());
    }

    @Override
    protected void activate(TradeWindow window) {
        // The superclass activation runs first, then the context, then the title pane hookup, and
        // finally the status is reset.
        super.activate(window);
        optionContext.onActivate();
        attachTitlePane();
        optionContext.getWindow().setStatus("");
    }

    private void attachTitlePane() {
        TradeWindow window = optionContext.getWindow();
        // With no window nothing is attached. A window without a title pane also leaves the combo
        // mode inactive.
        if (window == null) {
            return;
        }
        if (window.getTitlePane() != null) {
            comboMode.activate();
            window.addPageListener(new ActivationCallback(this));
            window.getTitlePane().attach(this);
        }
    }

    public void leaveEditMode() {
        // Only the edit mode is switched back to view; any other mode is left unchanged.
        if (comboMode.getMode() != BladeEditableComboMode.EDIT) {
            return;
        }
        comboMode.setMode(BladeEditableComboMode.VIEW);
    }

    private void updateColors() {
        // Panel backgrounds and table headers are recoloured only when the palette supplies a
        // colour. The activity and combo tables are included only when the order panel exists and
        // the controller has created its panels.
        Color color = OptionPalette.getBackgroundColor();
        if (color != null) {
            quoteView.getPanel().setPanelBackground(color);
            applyHeaderColor(quoteView.getTable(), color);
            secondaryView.getPanel().setPanelBackground(color);
            applyHeaderColor(secondaryView.getTable(), color);
            volatilityView.getPanel().setPanelBackground(color);
            applyHeaderColor(volatilityView.getTable(), color);
            contentPanel.setBackground(color);
            buttonBar.getPanel().setBackground(color);
            if (orderPanel != null) {
                orderPanel.setPanelBackground(color);
                ActivityController controller = optionContext.getActivityController();
                if (controller.isCreated()) {
                    ActivityController2 panels = controller.getPanels();
                    applyHeaderColor(panels.getOrders().getTable(), color);
                    applyHeaderColor(panels.getTrades().getTable(), color);
                    if (panels.getPortfolio() != null) {
                        applyHeaderColor(panels.getPortfolio().getTable(), color);
                    }
                    if (panels.getSummary() != null) {
                        applyHeaderColor(panels.getSummary().getTable(), color);
                    }
                    applyHeaderColor(getComboView().getSummaryTable(), color);
                    applyHeaderColor(getComboView().getLegTable(), color);
                }
            }
        }
        if (accountPanel == null) {
            return;
        }
        accountPanel.setBackground(color);
    }

    private void applyHeaderColor(JTable table, Color color) {
        // Each table header gets its own new renderer, so no two headers share one.
        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setDefaultRenderer(createHeaderRenderer());
        tableHeader.setBackground(color);
        tableHeader.putClientProperty(JtsLFTableHeaderUI.BORDER_COLOR_KEY, Color.LIGHT_GRAY);
    }

    private HeaderRenderer createHeaderRenderer() {
        HeaderRenderer renderer = new HeaderRenderer();
        renderer.putClientProperty("noDistinctFg", Boolean.TRUE);
        return renderer;
    }

    @Override
    public void setFrozen(boolean frozen) {
        optionContext.setFrozen(frozen);
    }

    @Override
    public void applyFont(Font font) {
        optionContext.applyFont(font);
    }

    @Override
    public JToolBar getToolBar() {
        return toolBar;
    }

    @Override
    public JMenuBar getMenuBar() {
        // Returns null when the configuration hides the menu bar, so the host does not install it.
        if (!getOptionConfig().isMenuBarShown()) {
            return null;
        }
        return menuBar;
    }

    @Override
    public TabPanel getContentPanel() {
        return contentPanel;
    }

    @Override
    public String getTitle() {
        return optionContext.getTitle();
    }

    @Override
    public boolean isDetachable() {
        return false;
    }

    @Override
    public Contract2 getContract(int row) {
        return quoteView.getContract(row);
    }

    @Override
    public boolean isDirty() {
        return optionContext.isDirty();
    }

    @Override
    public String getDescription() {
        return ActionTags.PAGE_DESCRIPTION.getText();
    }

    @Override
    public void addContracts(Vector contracts) {
        // New contracts go only to the volatility model.
        volatilityView.getModel().addContracts(contracts);
    }

    @Override
    public OrderGroup getOrderGroup() {
        return OrderGroup.DEFAULT;
    }

    @Override
    public boolean isPrintable() {
        return false;
    }

    @Override
    public boolean isExportable() {
        return false;
    }

    @Override
    public JPopupMenu getPopupMenu() {
        // The popup is built lazily on first request and reused after that.
        if (popupMenu == null) {
            popupMenu = new ContextPopupMenu();
            popupMenu.add(optionContext.getSettingsAction());
            popupMenu.add(ofAction.createMenuItem());
            popupMenu.add(debugAction.createMenuItem());
        }
        return popupMenu;
    }

    @Override
    public void reload() {
        optionContext.reload();
    }

    @Override
    public void saveSettings() {
        AbstractContent.saveAll(settingsAwareTabs);
    }

    @Override
    public void close(TradeWindow window) {
        // Teardown mirrors the constructor. The account listener is removed only when an account
        // panel exists, and the title pane is detached only when both the window and its pane are
        // present.
        super.close(window);
        if (accountPanel != null) {
            getSession().getAccountManager().removeListener(accountListener);
            accountPanel.destroy();
        }
        optionContext.getContent().removeContentListener(contentListener);
        comboMode.destroy();
        if (window != null && window.getTitlePane() != null) {
            window.getTitlePane().detach();
        }
        quoteView.destroy();
        menuBar.setTransferHandler(null);
        toolBar.setTransferHandler(null);
        toolBar.destroy();
        secondaryView.destroy();
        if (volatilityView != null) {
            volatilityView.destroy();
        }
        getOptionConfig().getNotifier().removeObserver(configObserver);
        buttonBar.destroy();
        contentPanel.destroy();
        idSet.destroy();
        if (comboView != null) {
            comboView.destroy();
        }
        if (orderPanel != null) {
            orderPanel.destroy();
        }
        if (volatilityView != null) {
            volatilityView.destroy();
        }
        // Uses the same key as the registration in the constructor.
        getSession().removeConfigListener("Option_Trader", configListener);
        optionContext.getSelectionHub().remove(GroupSelection.getInstance());
        optionContext.getSelectionHub().destroy();
        optionContext.getSelectionHub().remove(buttonBar);
        selectionHandler.destroy();
        // The context is disposed after the views and listeners that use it have been released.
        optionContext.dispose();
        StringUtils.dispose(this);
    }

    @Override
    public boolean containsContract(Contract2 contract) {
        // True when either the quote model or the volatility model holds the contract.
        if (!quoteView.getModel().contains(contract)) {
            if (!volatilityView.getModel().contains(contract)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setSuspended(boolean suspended) {
        ViewFlags flags = new ViewFlags();
        volatilityView.getModel().applyFlags(flags);
        flags.set(suspended ? ViewFlags.SUSPENDED : ViewFlags.ACTIVE);
        volatilityView.getModel().setSuspended(suspended);
        // Pauses or resumes the quote model, the volatility model, the activity controller and the
        // shared model updater, which is told about this page.
        if (suspended) {
            quoteView.getModel().pause();
        } else {
            quoteView.getModel().resume();
        }
        optionContext.getActivityController().setSuspended(suspended);
        ModelUpdater.getInstance().setSuspended(this, suspended);
    }

    @Override
    public boolean isLinked() {
        return getSession().getLinkGroups().isLinked(optionContext.getLinkGroup());
    }

    public SelectionProvider getSelectionProvider() {
        // Falls back to the empty provider when there is no context.
        if (optionContext == null) {
            return SelectionProvider.EMPTY;
        }
        return optionContext.getSelectionHub();
    }

    public void selectContract(Contract2 contract) {
        // Returns early when the model of the context's quote panel already contains the contract.
        QuoteModel mainModel = optionContext.getQuotePanel().getQuoteView().getModel();
        if (mainModel.contains(contract)) {
            return;
        }
        QuoteModel model = getQuoteView().getModel();
        getQuoteView().getTable();
        TableRow row = model.findRow(contract);
        // indexOf gives a negative index when the row is not found. In that case only the
        // secondary view is selected and the quote table keeps its rows.
        int index = model.indexOf((Object) row);
        getSecondaryView().select(contract);
        if (index >= 0) {
            // Adds to the existing selection instead of replacing it, and reports the row to the
            // main window's row selection.
            getQuoteView().getTable().addRowSelectionInterval(index, index);
            optionContext.getSession().getMainWindow().getRowSelection().select(row);
        }
        fitQuotePanel();
    }

    public void fitComboPanel() {
        if (activityTabs == null) {
            return;
        }
        // A fit happens only while the combo tab is the selected activity tab.
        Component st = activityTabs.getSelectedComponent();
        if (!(st instanceof ComboPanel)) {
            return;
        }
        fitPanel(comboView, orderPanel);
    }

    public void fitQuotePanel() {
        // The table's parent, usually its viewport, is measured against the table's preferred
        // height.
        fitPanel((JComponent) quoteView.getTable().getParent(), quoteView);
    }

    public void fitActivityPanel() {
        fitPanel((JComponent) optionContext.getActivityController().getPanels().getOrders().getTable().getParent(), orderPanel);
    }

    public void fitPortfolioPanel() {
        fitPanel(getCurrentTable().getTabComponent(), orderPanel);
    }

    /** Grows the order panel to the height the activity orders table wants. */
    public void adjustOrderLayout() {
        // Without an order panel there is nothing to grow.
        if (orderPanel != null) {
            fitActivityPanel();
        }
    }

    private void fitPanel(JComponent top, ExpandablePanel panel) {
        // Example: preferred height 220 and current height 180 give dh 40, so the panel grows by
        // 40. The panel only grows here; a negative or zero dh changes nothing.
        int dh = top.getPreferredSize().height - top.getSize().height;
        if (dh > 0) {
            resizePanels(panel, dh);
        }
    }

    /** Grows the panel by dh at the expense of the volatility panel */
    private void resizePanels(ExpandablePanel panel, int dh) {
        // getSize returns a new Dimension, so both sizes can be adjusted here before deciding
        // whether to apply them.
        Dimension orderSize = panel.getSize();
        orderSize.height += dh;
        Dimension voSize = volatilityView.getPanel().getSize();
        voSize.height -= dh;

        // Example: order panel 93 and volatility panel 400 with dh 40 give 133 and 360, which are
        // applied. If the volatility panel were 160, it would drop to 120, below 130, and nothing
        // would change.
        if (voSize.height < 130) {
            return;
        }
        panel.setPreferredSize(orderSize);
        volatilityView.getPanel().setPreferredSize(voSize);
        panel.revalidate();
    }

    private void syncSelection(ListSelectionEvent e, boolean updateQuote) {
        if (selectionSyncing) {
            return;
        }
        // Events of a selection still in progress are skipped; the final event of a mouse gesture
        // and each keyboard move are mirrored, so the other table ends on the same row.
        if (e.getValueIsAdjusting()) {
            return;
        }
        selectionSyncing = true;
        if (secondaryView.isVisible()) {
            // When updateQuote is true, the quote table changed and the secondary table follows.
            // Example: quote row 3 selected gives the secondary interval 3..3. The mirroring
            // happens only while the secondary view is visible.
            if (updateQuote) {
                secondaryView.getTable().getSelectionModel().setSelectionInterval(quoteView.getTable().getSelectedRow(), quoteView.getTable().getSelectedRow());
            } else {
                quoteView.getTable().getSelectionModel().setSelectionInterval(secondaryView.getTable().getSelectedRow(), secondaryView.getTable().getSelectedRow());
            }
        }
        // The guard is cleared once the copy is done, so the next user change is mirrored again.
        selectionSyncing = false;
    }

    public void setCheckBoxSelected(boolean selected) {
        // No check box means no account strip, so the call is ignored.
        if (selectCheckBox == null) {
            return;
        }
        // The refresh runs only on a real change of state.
        if (selectCheckBox.isSelected() == selected) {
            return;
        }
        selectCheckBox.setSelected(selected);
        refreshTask.run();
    }

    @Override
    protected Contract2 getDefaultQuote() {
        // Falls back to the inherited default when the quote model has no rows.
        if (quoteView.getModel().getRowCount() > 0) {
            return quoteView.getModel().getRow(0).getContract();
        }
        return super.getDefaultQuote();
    }

    @Override
    public Tabable.ConfirmPageDeleteQuery confirmDelete(boolean priceChartActive, boolean quoteOrder) {
        PagePolicy policy = getSession().getClosePolicies().getOptionTraderPolicy();
        // A close with quote orders asks the user, unless a policy exists, allows a silent close
        // and the look and feel also permits closing. Yes deletes the page with its orders and no
        // keeps it; every other case uses the inherited rule.
        if (quoteOrder) {
            if (policy == null
                    || !policy.isSilentClose()
                    || !LookAndFeelChecker.getInstance().isCloseAllowed(getRootComponent())) {
                return ConfirmationMessages.OPTION_TRADER_CLOSE_CONFIRM_NAME.confirm(getOptionContext().getWindow())
                        ? Tabable.ConfirmPageDeleteQuery.DELETE_PAGE_WITH_ORDERS
                        : Tabable.ConfirmPageDeleteQuery.DO_NOT_DELETE;
            }
        }
        return super.confirmDelete(priceChartActive, quoteOrder);
    }

    @Override
    public PageAction createTabAction(TradeWindow owner, Runnable closeOp) {
        // The tab action is tied to ApplicationMode.FINANCIAL_DATA and receives the caller's close
        // operation.
        return new Connection(this, closeOp, optionContext.getLogic().getTabAction(), ActionTags.TAB_ACTION, null, ApplicationMode.FINANCIAL_DATA);
    }

    /** Tells if this is an option tab; true when the window is not an option window */
    @Override
    public boolean isOptionTab() {
        boolean r = true;
        // For an OptionPalette window, the window's option mode decides the result.
        if (optionContext.getWindow() instanceof OptionPalette) {
            r = ((OptionPalette) optionContext.getWindow()).isOptionMode();
        }
        return r;
    }

    public List getSettingsList() {
        return optionContext.getSettingsAwareList();
    }

    public void addToCombo(Contract2 contract, int quantity) {
        // Ignored when the page has no combo panel.
        if (comboView == null) {
            return;
        }
        comboView.addLeg(contract, quantity);
    }

    private PortfolioView getCurrentTable() {
        // Returns null with no controller or before its panels exist. The portfolio panel itself
        // may also be null.
        ActivityController ac = optionContext.getActivityController();
        if (ac == null) {
            return null;
        }
        if (!optionContext.getActivityController().isCreated()) {
            return null;
        }
        return optionContext.getActivityController().getPanels().getPortfolio();
    }

    /**
     * Package-level accessors that let the helper classes created with this page read its parts
     * and call its private methods.
     */
    static ToolBarWidget toolBarOf(OptionTraderPage page) {
        return page.toolBar;
    }

    static OptionContext optionContextOf(OptionTraderPage page) {
        return page.optionContext;
    }

    static VolatilityBox volatilityBoxOf(OptionTraderPage page) {
        return page.volatilityBox;
    }

    static Runnable refreshTaskOf(OptionTraderPage page) {
        return page.refreshTask;
    }

    static void configChanged(OptionTraderPage page) {
        page.onConfigChanged();
    }

    static void configurationDataChanged(OptionTraderPage page) {
        page.onActiveConfigurationDataChanged();
    }

    static OptionTraderConfig optionConfigOf(OptionTraderPage page) {
        return page.getOptionConfig();
    }

    /**
     * updateQuote tells syncSelection which table changed: true for the quote table, false for the
     * secondary table.
     */
    static void notifySelection(OptionTraderPage page, ListSelectionEvent event, boolean updateQuote) {
        page.syncSelection(event, updateQuote);
    }

    static JCheckBox checkBoxOf(OptionTraderPage page) {
        return page.selectCheckBox;
    }

    static ActivityView activityTabsOf(OptionTraderPage page) {
        return page.activityTabs;
    }

    static PortfolioView currentTableOf(OptionTraderPage page) {
        return page.getCurrentTable();
    }

    static void ecChanged(OptionTraderPage page) {
        page.onEcChanged();
    }

    static void applyContractsOf(OptionTraderPage page, Contract2[] contracts, boolean reset) {
        page.applyContracts(contracts, reset);
    }

    static DepthPublisher contentPanelOf(OptionTraderPage page) {
        return page.contentPanel;
    }

    static VolatilityView volatilityViewOf(OptionTraderPage page) {
        return page.volatilityView;
    }

    static QuoteView quoteViewOf(OptionTraderPage page) {
        return page.quoteView;
    }

    static DataPublisher comboModeOf(OptionTraderPage page) {
        return page.comboMode;
    }
}
