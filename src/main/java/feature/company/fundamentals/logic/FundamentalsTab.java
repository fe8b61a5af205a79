/*
 * Builds and runs the Fundamentals tab from a FundamentalsContext. The constructor creates the
 * editor, quote, button and header panels, wraps the editor in an activity split pane when the
 * activity manager is enabled, and lays them into a content panel. It then applies fonts and
 * settings, syncs the layout to the configuration, and subscribes listeners and selection sources.
 * Group events switch the manager's contract through the contract selector, using Contract2.NONE
 * for contracts the fundamentals permission does not support. onTabClosed undoes the registrations
 * and releases the panels.
 */
package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.FundamentalsConfig;
import feature.company.fundamentals.ui.FundamentalsContentPanel;
import feature.company.fundamentals.ui.FundamentalsPanel4;
import feature.company.fundamentals.ui.FundamentalsPopupMenu;
import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.selector.ActionRegistry;
import feature.ui.popup.PopupWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ContentModel;
import jclient.Contract2;
import jclient.Instrument2;
import jclient.TradingWindow;

import jfix.SecurityType;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionItems;
import pelbetec.selection.SelectionManager;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;
import belvalio.WindowGroup;

import veldaren.ActivitySplitPane;
import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractEditor;
import veldaren.plaf.BladeTitlePane;

import jutils.StringUtils;

import trader.action.TabAction;
import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.TabCategory;
import trader.common.activity.ActivityPanel;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonsPanel;
import trader.common.quote.QuotePanel;
import trader.common.tag.Tags;
import trader.tab.TabFrame;
import trader.tab.TabItem;
import trader.tab.TabModel;
import trader.tab.TabPanel;

import obtator.jutils.AppFlags;
import obtator.jutils.thread.DelayedTask;

/**
 * Main wrapper for the Fundamentals page
 */
public class FundamentalsTab extends TabItem implements GroupListener {
	
	/**
	 * Shared with every panel built here; it supplies the manager, configuration, selection
	 * manager, activity manager, transfer handler and window.
	 */
	private final FundamentalsContext context;
	private final TabModel tabHost;
	private FundamentalsToolBar toolBar;
	private JPopupMenu popupMenu;
	private final FundamentalsPanel4 editorPanel;
	private final FundamentalsContentPanel contentPanel;
	private final QuotePanel quotePanel;
	private final ActivityPanel activityPanel;
	private final ButtonsPanel buttonBar;
	/**
	 * Holds the activity view and its split pane, so restoreContent can apply their settings and
	 * onShow can pass them to scrapeAllSettings; it stays empty when activity is disabled.
	 */
	private final List activityViews = new ArrayList(5);
	private final FundamentalsPanel fundamentalsPanel;
	private boolean active;
	/**
	 * Null when the activity manager is disabled, yet still passed to createPanel.
	 */
	private ActivitySplitPane splitPane;
	/**
	 * Added to the manager in the constructor and removed in onTabClosed; keep both sides of this
	 * pairing when changing either.
	 */
	private final FundamentalsListener configListener = new TabFundamentalsListener(this);
	/**
	 * Set only by onTabClosed.
	 */
	private boolean disposed = false;
	/**
	 * Added to the configuration's change notifier in registerListeners and removed from it on
	 * close.
	 */
	private final Observer configObserver;
	/**
	 * Registered with the toolbar registry together with the toolbar, and destroyed on close.
	 */
	private final ActionRegistry selectionModel = new ActionRegistry();
	/**
	 * Posted to the event dispatch thread each time the tab is opened.
	 */
	private Runnable refreshTask = new RefreshTask(this);
	
	
	@Override
	public boolean isSelectedFlag() {
		boolean b = active;
		if (CompanyFundamentalsManager.flag == 0) {
			b = !b;
		}
		return b;
	}
	
	@Override
	public boolean isActive() {
		return active;
	}
	
	public BaseNewswireTable getChart() {
		return fundamentalsPanel.getNewswireTable();
	}
	
	public JPanel getHeaderPanel() {
		return fundamentalsPanel.getTopPanel();
	}

	public JPanel getFooterPanel() {
		return fundamentalsPanel.getBottomPanel();
	}

	public ContractComboBox getContractEditor() {
		return fundamentalsPanel.getContractField();
	}
	
	public FundamentalsPanel getFundamentalsPanel() {
		return fundamentalsPanel;
	}

	@Override
	public Icon2 getTabType() {
		return ImageCatalog.FUNDAMENTALS_ICON;
	}

	public TradingWindow getTradingModel() {
		// The trading window comes from the AppContext singleton, not from the context.
		return this.appContext().getTradingWindow();
	}

	public boolean isDisposed() {
		boolean b = disposed;
		if (CompanyFundamentalsManager.flag == 0) {
			b = !b;
		}
		return b;
	}

	public FundamentalsContext getContext() {
		return context;
	}

	/** The instrument the tab shows next; it is kept with the tab's manager. */
	public void setInstrument(Instrument2 instrument) {
		getModel().setInstrument(instrument);
	}
	
	public CompanyFundamentalsManager getModel() {
		return context.getManager();
	}
	

	public FundamentalsPanel4 getEditorPanel() {
		return editorPanel;
	}

	public HotkeyMgr getHotkeyManager() {
		return context.getHotkeyMgr();
	}

	public QuotePanel getQuotePanel() {
		return quotePanel;
	}

	public ActivityPanel getActivityPanel() {
		return activityPanel;
	}

	@Override
	public JMenuBar getMenuBar() {
		return null;
	}

	@Override
	public String getTitleSuffix() {
		return "";
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	private AppContext appContext() {
		return AppContext.getInstance();
	}
	
	public FundamentalsConfig getConfig() {
		return context.getConfig();
	}
		
	private SelectionManager getSelectionListener() {
		return context.getSelectionManager();
	}
	
	/**
	 * The order of steps matters here: every panel that onActiveConfigurationDataChanged and
	 * registerListeners touch must exist before those calls, and configObserver must be assigned
	 * before registerListeners adds it.
	 */
	public FundamentalsTab(FundamentalsContext context) {
		super(context.getOwner());
		this.context = context;
	
		context.getManager().addListener(configListener);
		editorPanel = new FundamentalsPanel4(context.getOwner(), context);
		// The same transfer handler goes on the editor, the quote table and the quote panel;
		// onTabClosed clears all three.
		editorPanel.setTransferHandler(context.getTransferHandler());
		toolBar = new FundamentalsToolBar(context);
		quotePanel = new QuotePanel(appContext(),
				this,
				getConfig(),
				context.getContractSelector(),
				context.getQuoteSource());
		quotePanel.getQuoteTable().setTransferHandler(context.getTransferHandler());
		quotePanel.setTransferHandler(context.getTransferHandler());
		buttonBar = new ButtonsPanel(getConfig(), getConfig().getButtonSettings());
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.PAGE_AXIS));
		fundamentalsPanel = new FundamentalsPanel(context);
		// Tags the header's contract field with the Fundamentals editor id.
		getContractEditor().setEditorId(ContractEditor.ID.FUNDAMENTALS);
		headerPanel.add(fundamentalsPanel);
		// A 10 by 2 spacer whose visibility is bound to the button bar's.
		Component headerDivider = Box.createRigidArea(new Dimension(10, 2));
		SwingUiUtils.bindVisibility(buttonBar, headerDivider);
		
		JComponent editor;
		if (CompanyFundamentalsManager.flag == 0) {
			if (context.getActivityManager().isEnabled()) {
				ActivityView activityView = context.getActivityManager().createView(this, getConfig().getActivitySettings());
				if (CompanyFundamentalsManager.flag != 0) {
					editor = editorPanel;
				} else {
					// When the activity toolbar is shown, its focus target is made non-focusable.
					if (context.getActivityManager().isToolbarShown()) {
						context.getActivityManager().getController().getToolbar().getFocusTarget().setFocusable(false);
					}
					// Places the activity view with the editor panel; the divider starts at
					// location 70 and the stored last location is reset to 0.
					splitPane = new ActivitySplitPane(this, 0, activityView, editorPanel, 0);
					splitPane.setDividerLocation(70);
					splitPane.setLastDividerLocation(0);
					splitPane.doLayout();
					this.splitPane.setBackground(FundamentalsPanel4.getPanelBackground());
					editor = splitPane;
				}
				this.activityViews.add(activityView);
				this.activityViews.add(splitPane);
			} else {
				splitPane = null;
				editor = editorPanel;
			}
		} else {
			editor = editorPanel;
		}
		// Built even when splitPane is null.
		activityPanel = context.getActivityManager().createPanel(splitPane);
		contentPanel = new FundamentalsContentPanel(this);
		contentPanel.add(headerPanel, BorderLayout.NORTH);
		contentPanel.add(editor, BorderLayout.CENTER);
		// Wraps the content panel; it is returned by getTabModel and destroyed on close.
		this.tabHost = new ActivityMonitorExecutionKind(this, null, contentPanel);
		this.tabHost.getOptions().setEnabled(true);
		// Applies the default font and the stored activity settings before the
		// configuration-driven layout pass.
		this.restoreContent();
		configObserver = new ConfigObserver(this);
		this.onActiveConfigurationDataChanged();
		this.registerListeners();	
		// Registered last, so group events reach the tab only after construction has finished.
		GroupManager.getInstance().addListener(this);
	}

	/**
	 * Does nothing without a loaded contract or when canShowEc is false; otherwise the popup work
	 * runs on the event dispatch thread through InfoPopupTask.
	 */
	private void onEcChanged() { 
		if (context.getManager().getContract() != null) {
			if (canShowEc()) {
		        Runnable runnable = new InfoPopupTask(this);
		        StringUtils.runOnEdt(runnable);
		    }
		}
	}
	
    private boolean canShowEc() {
        // Requires both the user's info-popup setting and Ec availability.
        return (appContext().getUserSettings().getPopupSettings().isInfoPopupEnabled() && appContext().getUserSettings().isEcAvailable());
    }
	
	/**
	 * Opens a read-only text popup on the newswire table at offset 10 by (buttonSize - 4), then
	 * turns the info-popup setting off so the popup appears once; nothing happens while the table
	 * is hidden.
	 */
	private void showInfoPopup() {
	    JTextPane panel = new JTextPane();
	    panel.setEditable(false);
	    panel.setBackground(SwingUiUtils.labelBackground());
	    panel.setText(Tags.FUNDAMENTALS_INFO.getText());
	    Window window = SwingUtilities.getWindowAncestor(editorPanel);
	    BaseNewswireTable c = fundamentalsPanel.getNewswireTable();
	    
	    if (c.isVisible()) {
	        Point point = new Point(10, BladeTitlePane.buttonSize - 4);
	        (new PopupWindow((RootPaneContainer) window, c, panel, point, false, 8)).open();
	        appContext().getUserSettings().getPopupSettings().setInfoPopupEnabled(false);
	        return;
	    }
	}

	@Override
	public TabAction createAction(TabFrame tabFrame, Runnable action) {
		// The action carries the tab descriptor's key, the Fundamentals tag and the financial-data
		// mode, with null as its fourth argument.
		return new TabAction(
				action,
				context.getTabDescriptor().getKey(),
				Tags.FUNDAMENTALS,
				null,
				ApplicationMode.FINANCIAL_DATA);
	}
	
	private void registerListeners() {
		// Called once from the constructor; onTabClosed removes this observer and the selection
		// sources.
		getConfig().getChangeNotifier().addObserver(configObserver);
		this.appContext().getUi().getToolbarRegistry().register(toolBar, selectionModel);
		this.subscribeSelection();
	}
	
	private void restoreContent() {
		this.setFont2(appContext().getDefaultFont());
		AbstractContent.applyAllSettings(activityViews);
	}

	/**
	 * Re-applies toolbar visibility, quote layout and button visibility from the configuration,
	 * revalidates and repaints, then passes this tab to the enclosing TabFrame's updateTab.
	 */
	private void onActiveConfigurationDataChanged() {
		toolBar.setVisible(getConfig().isToolbarVisible());
		quotePanel.refreshLayout();
		buttonBar.refreshVisibility();
		contentPanel.revalidate();
		contentPanel.repaint();
		Window window = SwingUtilities.getWindowAncestor(contentPanel);
		if (CompanyFundamentalsManager.flag == 0) {
			if (!(window instanceof TabFrame)) {
				return;
			}
		}
		TabFrame frame = (TabFrame) window;
		frame.updateTab(this);
	}
	
	private void subscribeSelection() {
		// Feeds the quote table, the editor's top, middle and bottom sections, the group manager
		// and the button bar into the selection manager; unsubscribeSelection removes the same
		// sources.
		getSelectionListener().addSource(quotePanel.getQuoteTable());
		context.getActivityManager().addSelectionManager(getSelectionListener());
		getSelectionListener().addSource(editorPanel.getTopSection().getSelectionSource());
		getSelectionListener().addSource(editorPanel.getMiddleSection().getSecondarySource());
		getSelectionListener().addSource(editorPanel.getMiddleSection().getPrimarySource());
		getSelectionListener().addSource(editorPanel.getBottomSection().getMainSource());
		getSelectionListener().addSource(GroupManager.getInstance());
		getSelectionListener().addSource(buttonBar);
		// Seeds the button bar with whatever selection already exists.
		buttonBar.setSelection(getSelectionListener().getCurrentSelection());
		getSelectionListener().addSource(GroupManager.getInstance());
	}
	
	private void unsubscribeSelection() {
		getSelectionListener().removeSource(quotePanel.getQuoteTable());
		context.getActivityManager().removeSelectionManager(getSelectionListener());
		getSelectionListener().removeSource(editorPanel.getTopSection().getSelectionSource());
		getSelectionListener().removeSource(editorPanel.getMiddleSection().getSecondarySource());
		getSelectionListener().removeSource(editorPanel.getMiddleSection().getPrimarySource());
		getSelectionListener().removeSource(editorPanel.getBottomSection().getMainSource());
		getSelectionListener().removeSource(GroupManager.getInstance());
		getSelectionListener().removeSource(buttonBar);
	}

	public void selectContract(Contract2 contract) {
		// Null contracts are ignored; otherwise the current selection is cleared and an event
		// built from the contract is published through GroupManager.
		if (Contract2.isNull(contract)) {
			return;
		}
		getSelectionListener().clearSelection();
		SelectionItem[] actions = SelectionItems.createItems(contract, null, context.getSelectionManager(), fundamentalsPanel);
		SelectionEvent event = new SelectionEvent(actions, context.getSelectionManager().getSelectionContext(), actions);
		GroupManager.getInstance().publish(event);
	}

	public void onlyAvailableForStocks() {
		Runnable task = new StocksOnlyTask(this);
		// The stocks-only notice runs through StocksOnlyTask after a delay of 300 given to
		// DelayedTask.
		DelayedTask.schedule(300, task);
	}
	
	@Override
	public JToolBar getToolBar() {
		return toolBar;
	}

	@Override
	public TabPanel getPanel() {
		return contentPanel;
	}

	@Override
	public String getTabName() {
		// The manager's title, converted for display by AppFlags.
		return AppFlags.toDisplayText(getModel().getTitle());
	}


	@Override
	public boolean isDeletable() {
		boolean b = Contract2.isNull(getEntity());
		if (CompanyFundamentalsManager.flag == 0) {
			b = !b;
		}
		return b;
	}

	@Override
	public Contract2 getEntityAt(int row) {
		// Row lookup is not supported here; the result is always null.
		return null;
	}

	@Override
	public boolean isSavable() {
		return true;
	}

	@Override
	public boolean isLinked() {
		boolean b = Contract2.isNull(getEntity());
		if (CompanyFundamentalsManager.flag == 0) {
			b = !b;
		}
		return b;
	}

	@Override
	public String getHelpText() {
		return Tags.FUNDAMENTALS_HELP.getText();
	}

	@Override
	public TabCategory getTabCategory() {
		return TabCategory.FUNDAMENTALS;
	}

	@Override
	public void onActivated() {
	}

	@Override
	public void onListChanged(Vector sender) {		
	}

	@Override
	public boolean isEntityAllowed(Contract2 contract) {
		return false;
	}	

	@Override
	public boolean canSave() {
		return false;
	}

	public SelectionProvider getSelectionProvider() {
		return getSelectionListener();
	}

	@Override
	public ContentModel getTabModel() {
		return tabHost;
	}
	
	@Override
	public boolean isLoading() {
		return false;
	}

	@Override
	public boolean isPrintable() {
		return false;
	}

	@Override
	public void setReadOnly(boolean b) {
		// Read-only state is stored in the context and also applied to the editor panel.
		context.setReadOnlyMode(b);
		editorPanel.applyReadOnly(b);
	}

	@Override
	public void onTabClosed(TabFrame tabFrame) {
		// Marks the tab disposed first. It then detaches transfer handlers, listeners, the
		// observer and selection sources, destroys the panels, shuts down the context and destroys
		// the tab host; the superclass runs last.
		disposed = true;
		editorPanel.setTransferHandler(null);
		quotePanel.getQuoteTable().setTransferHandler(null);
		quotePanel.setTransferHandler(null);
		toolBar.destroy();
		fundamentalsPanel.destroy();
		GroupManager.getInstance().removeListener(this);
		getSelectionListener().clear();
		getConfig().getChangeNotifier().removeObserver(configObserver);
		this.unsubscribeSelection();
		context.getActivityManager().removeSelectionManager(getSelectionListener());
		context.getManager().removeListener(configListener);
		buttonBar.destroy();
		quotePanel.destroy();
		contentPanel.release();
		editorPanel.dispose();
		selectionModel.destroy();
		context.shutdown();
		tabHost.destroy();
		super.onTabClosed(tabFrame);
	}

	@Override
	public void setPinkMode(boolean b) {
		// Pink mode is passed to the content border, the quote table, the context and the editor.
		contentPanel.showPinkBorder(b);
		quotePanel.getQuoteTable().goPink(b);
		context.setPinkEnabled(b);
		editorPanel.setPinkHighlight(b);
	}

	@Override
	public JPopupMenu getPopupMenu() {
		if (CompanyFundamentalsManager.flag == 0) { 
			if(null == popupMenu) {
				popupMenu = new FundamentalsPopupMenu(context);
			}
		}
		// The menu, once created, is kept in popupMenu and reused.
		return popupMenu;
	}
	
	@Override
	protected void onTabOpened(TabFrame tabFrame) {
		// After the superclass handles opening, the refresh task and then an OpenedTask are queued
		// on the event dispatch thread, which runs them in that order.
		super.onTabOpened(tabFrame);
		this.scheduleRefresh();
		SwingUtilities.invokeLater(new OpenedTask(this));
	}
	
	private void scheduleRefresh() {
		SwingUtilities.invokeLater(refreshTask);
	}
	
	@Override
	public void setFont2(Font font) {
		editorPanel.applyFont(font);
		this.getQuotePanel().getQuoteTable().setFont(font);
	}
	
	@Override
	public void onShow() {
		// Refreshes the editor, then passes the activity views to scrapeAllSettings, the
		// counterpart of applyAllSettings in restoreContent.
		editorPanel.refreshContent();
		AbstractContent.scrapeAllSettings(activityViews);
	}
	
	@Override
	public void setDisplayed(boolean b) {
		super.setDisplayed(b);
	}
	
	@Override
	protected Contract2 getEntity() {
		// The contract comes from the manager, so isDeletable and isLinked follow the manager's
		// current contract.
		return context.getManager().getContract();
	}
	
	/**
	 * Reacts to a contract change coming from the group
	 */
	public void onGroupEvent(GroupEvent event) {
		Contract2 newContract = event.getContract();
		// An event for the contract already shown is ignored.
		if (Contract2.areSame(newContract, context.getManager().getContract())) {
			return;
		}
		// Unsupported contracts are replaced by Contract2.NONE and the stocks-only notice is
		// scheduled, so the selector receives NONE instead.
		if (!appContext().getPermissions().getFundamentalsAccess().isSupported(newContract)) {
			newContract = Contract2.NONE;
			onlyAvailableForStocks();
		}
		// The context is flagged as changed by a selection before the selector is told of the new
		// contract.
		context.setSelectionChanged(true);
		context.getContractSelector().select(newContract, null);
	}

	public WindowGroup getWindowGroup() {
		return context.getWindow().getGroup();
	}

	public Window getWindow() {
		return context.getWindow();
	}

	public boolean isTradable(Contract2 contract) {
		// True only for a non-null contract whose security type is not NOT_TRADABLE.
		if (Contract2.isNull(contract)) {
			return false;
		} else {
			if (contract.getSecType() != SecurityType.NOT_TRADABLE) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * These static accessors let other classes in this package reach the tab's private handlers
	 * and fields.
	 */
	static void accessOnEcChanged(FundamentalsTab tab) {
		tab.onEcChanged();
	}

	static FundamentalsContext accessContext(FundamentalsTab tab) {
		return tab.context;
	}

	static void accessOnActiveConfigurationDataChanged(FundamentalsTab tab) {
		tab.onActiveConfigurationDataChanged();
	}

	static void accessShowInfoPopup(FundamentalsTab tab) {
		tab.showInfoPopup();
	}

	static FundamentalsPanel accessFundamentalsPanel(FundamentalsTab tab) {
		return tab.fundamentalsPanel;
	}

	static boolean accessCanShowEc(FundamentalsTab tab) {
		return tab.canShowEc();
	}

	/** The page as its window shows it: the page itself. */
	public FundamentalsTab getView() {
		return this;
	}
	
}
