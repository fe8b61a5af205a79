/*
 * Swing tab for a spread tab: the quote table and its button row sit above a split of the activity
 * view and the chain panel, with a menu bar, a toolbar and a context menu around them. The
 * constructor links the panel to its SpreadTab and registers listeners on the model, the config
 * notifier, the table's row count and the shared selection; onDestroy removes them again. Config
 * changes run onActiveConfigurationDataChanged, which places the divider through onRowNumChanged.
 * busy is guarded by syncLock, and the static accessors at the end let classes of this package
 * reach private state.
 */
package feature.spread.gui;

import feature.group.GroupSelection;
import feature.messages.ConfirmationMessages;
import feature.messages.Message;
import feature.spread.SpreadActions;
import feature.spread.SpreadConfig;
import feature.spread.SpreadListener;
import feature.spread.SpreadTab;
import feature.spread.chain.ChainPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ContractRow;
import jclient.TabHeader;
import jclient.UpdateFlags;

import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.SelectionProvider;

import veldaren.ActionMenu;
import veldaren.ActionMenuBar;
import veldaren.CScreenKind;
import veldaren.GuardedPanel;
import veldaren.SizedPanel;
import veldaren.SplitPanel;
import veldaren.StyledPopupMenu;

import trader.action.HotkeysAction;
import trader.action.TabAction;
import trader.action.TaggedAction;
import trader.common.ContractList;
import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.TabKind;
import trader.common.activity.ActivityModel;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonsPanel;
import trader.common.quote.QuotePanel;
import trader.common.tag.ActionTags;
import trader.tab.DefaultTabHeader;
import trader.tab.IdSet;
import trader.tab.TabItem;
import trader.tab.TabPanel;
import trader.tab.TradeWindow;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

/**
 * GUI layout and behavior for a spread panel tab.
 */
public class SpreadPanel extends TabItem implements belvalio.IContentProvider {

	private final static int MIN_ROW_COUNT = 7;
	private final static int MAX_COLUMNS = 2;

	private final IdSet tabLayout;
	private final SpreadTab spreadContext;
	private final ActivityModel activityModel;
	private final QuotePanel quoteTable;
	private final ChainPanel chainPanel;
	private final SizedPanel topPane;
	private final SizedPanel bottomPane;
	private final SplitPanel optionsPane;
	private final ActivityView activityView;
	private final GuardedPanel repaintTarget;
	private final TaggedAction leftAction;
	private final TaggedAction rightAction;
	private final Observer configObserver;
	private final ConditionComponent selectionTracker;
	private final SpreadListener chainListener;
	private final ButtonsPanel toolbarButtons;
	/**
	 * Built on the first call of getContextMenu and reused afterwards.
	 */
	private JPopupMenu contextMenu;
	private BulkQuery toolbar;
	private ActionMenuBar menuBar;
	private PropertyChangeListener rowNumListener;
	private SplitPanel dividerSplit;
	private final AttributeWriter rootPanel;
	/**
	 * Set by onDestroy; while toggle is zero, isActive reports its inverse.
	 */
	private boolean disposed = false;
	private boolean busy = false;
	/**
	 * Monitor for busy, and the lock handed to the GuardedPanel that wraps the chain pane.
	 */
	private CScreenKind syncLock = new ChartOrder(this);
	/**
	 * Static and shared by every panel; onDestroy raises it by one while AppFlags.toggled is set.
	 */
	public static int toggle;

	@Override
	public Icon2 getTheme() {
		return ImageCatalog.SPREAD_ICON;
	}

	public SpreadTab getSpreadContext() {
		return spreadContext;
	}

	/** The spreads shown by the panel: its tab's model. */
	public feature.spread.SpreadViewModel model() {
		return spreadContext.getModel();
	}

	/** The saved content of the spread tab. */
	public belvalio.SpreadContent getContent() {
		return spreadContext.getContent();
	}

	public QuotePanel getQuoteTable() {
		return quoteTable;
	}

	public ChainPanel getChainPanel() {
		return chainPanel;
	}

	public SizedPanel getTopPane() {
		return topPane;
	}

	public SizedPanel getBottomPane() {
		return bottomPane;
	}

	public ActivityModel getActivityLog() {
		return activityModel;
	}

	/**
	 * True until onDestroy runs, while toggle is zero.
	 */
	public boolean isActive() {
		boolean result = disposed;
		if ( 0 == toggle )
			result = !result;
		return result;
	}

	@Override
	public boolean isResizable() {
		return true;
	}

	private AppContext getContext() {
		return spreadContext.getAppContext();
	}

	public SpreadConfig getConfig() {
		return getContext().getWorkspace().getSpreadSettings().getActiveConfig();
	}

	@Override
	public TabHeader getTabHeader() {
		return tabLayout;
	}

	/**
	 * The close action is built from the given closer, the tab's save action and trading mode.
	 */
	@Override
	public TabAction createTabAction( TradeWindow tw, Runnable closer ) {
		return new TabAction( closer, spreadContext.getActions().getSaveAction(), ActionTags.CLOSE_TAB, null,
		                ApplicationMode.TRADING );
	}

	/**
	 * spreadContext is assigned first because getContext and getConfig, which most steps below
	 * use, read it.
	 */
	public SpreadPanel(SpreadTab context) {
		super(context.getWindow());
		int toggleValue = toggle;
		spreadContext = context;
		spreadContext.setPanel(this);
		leftAction = new InverseFormat(this, ActionTags.LEFT_ACTION);
		rightAction = new ContextMenuAction(this, ActionTags.RIGHT_ACTION);
		configObserver = new ConfigObserver(this);
		// The toolbar and menus are built before the quote table, and both use the tab's drag
		// handler as their transfer handler.
		initToolbar();
		initMenus();
		quoteTable = new Connection(this, getContext(), this, getConfig(),
		                                spreadContext.getActions(), spreadContext.getQuoteSource());
		selectionTracker = spreadContext.getDragHandler().register( quoteTable.getTable() );
		chainPanel = new ChainPanel(this, spreadContext);
		activityView = spreadContext.getActivity().createView(this, getConfig().getActivityLayout());
		toolbarButtons = new ColumnOwner(this, this.getConfig(), this.getConfig().getButtons());
		// The top pane stacks vertically the quote table, a 10 by 2 rigid spacer, then the button
		// row.
		JPanel quoteIcons = new JPanel();
		quoteIcons.setLayout(new BoxLayout(quoteIcons, BoxLayout.Y_AXIS));
		quoteIcons.add(quoteTable);
		Component spacer = Box.createRigidArea(new Dimension(10, 2));
		SwingUiUtils.bindVisibility(toolbarButtons, spacer);
		quoteIcons.add(spacer);
		quoteIcons.add(toolbarButtons);
		topPane = new SizedPanel(quoteIcons, 0, 0, null);
		bottomPane = new SizedPanel( chainPanel, 285,
		                spreadContext.getActions().getChainPaneKey() );
		// The chain pane is wrapped in a GuardedPanel on syncLock; repaintRows repaints through
		// this wrapper.
		repaintTarget = new GuardedPanel( bottomPane, syncLock );
		optionsPane = new SplitPanel(this, 0,
		                activityView, repaintTarget, 70);
		rootPanel = new AttributeWriter(this);
		dividerSplit = new SplitPanel(this, 0, topPane, optionsPane);
		rowNumListener = new OrderManager(this);
		// Registered on preferredRowNum and removed again in onDestroy.
		quoteTable.getTable().addPropertyChangeListener( "preferredRowNum", rowNumListener );
		rootPanel.add(dividerSplit, BorderLayout.CENTER);
		tabLayout = (new DefaultTabHeader(null,
		                rootPanel, this));
		chainListener = new FlagBits(this);
		spreadContext.getModel().addListener(chainListener);
		bindSelection();
		activityModel = spreadContext.getActivity().createModel( optionsPane );
		// Settings and the first config pass run only once every child and dividerSplit exist,
		// because onActiveConfigurationDataChanged touches the toolbar, quote table, buttons,
		// divider and root panel.
		applyAllSettings();
		onActiveConfigurationDataChanged();
		// The config observer is registered last, after the first explicit pass.
		getConfig().getNotifier().addObserver(configObserver);
		if ( 0 != toggleValue ) {
			AppFlags.toggled = !AppFlags.toggled;
		}
	}

	/**
	 * Puts the divider at the quote table height plus the button row height. The event value plus
	 * one is the row count to fit; -1 gives 0, which with toggle zero means the table's preferred
	 * height. For example, a preferred height of 120 and buttons 30 high put the divider at 150.
	 */
	private void onRowNumChanged( PropertyChangeEvent pce ) {
		int toggleValue = toggle;
		int rows;
		// The new value must be a non-null Integer, or unboxing throws.
		int newRowNum = (Integer) pce.getNewValue() + 1;
		
		rows = newRowNum;
		// The else belongs to the inner test, so with toggle nonzero rows stays the plain row
		// count.
		if ( 0 == toggleValue )
		if ( 0 == rows )
			rows = quoteTable.getPreferredSize().height;
		else
			rows = quoteTable.getTable()
			                .computeSize( newRowNum );
		
		double colsHeight;
		// While toggle is zero, hidden buttons add no height.
		if ( 0 == toggleValue && !getConfig().isButtonsVisible() ) {
			colsHeight = 0;
		} else {
			colsHeight = toolbarButtons.getPreferredSize().getHeight();
		}

		dividerSplit.setDividerLocation( rows + (int)colsHeight );
	}

	/**
	 * Puts the quote table, the button row and the group selection into the tab's selection
	 * provider and registers it with the activity; onDestroy undoes this before destroying the
	 * provider.
	 */
	private void bindSelection() {
		spreadContext.getSelection().add(quoteTable.getTable());
		spreadContext.getActivity().addSelection(spreadContext.getSelection());
		spreadContext.getSelection().add(toolbarButtons);
		spreadContext.getSelection().add( GroupSelection.getInstance() );
	}

	private void initToolbar() {
		toolbar = new BulkQuery(this, null);
		toolbar.setTransferHandler(spreadContext.getDragHandler());
	}

	private void applyAllSettings() {
		activityView.applySettings();
		optionsPane.applySettings();
		chainPanel.applySettings();
	}

	/**
	 * File holds open and save, Edit holds copy and paste, and View holds the config's own items
	 * plus show chain and show activity.
	 */
	private void initMenus() {
		SpreadActions actions = spreadContext.getActions();

		ActionMenu fileMenu = ActionTags.FILE_MENU.createMenu();
		fileMenu.add(actions.getOpenAction().createMenuItem());
		fileMenu.add(actions.getSaveAction().createMenuItem());
		fileMenu.finishItems();

		ActionMenu editMenu = ActionTags.EDIT_MENU.createMenu();
		editMenu.add(actions.getCopyAction().createMenuItem());
		editMenu.add(actions.getPasteAction().createMenuItem());
		editMenu.finishItems();

		ActionMenu viewMenu = ActionTags.VIEW_MENU.createMenu();
		getConfig().addMenuItems(viewMenu);
		viewMenu.add(actions.getShowChainAction().createMenuItem());
		viewMenu.add(actions.getShowActivityAction().createMenuItem());

		menuBar = new ActionMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		
		// A Hotkeys menu is added only while toggle is zero and hotkeys are enabled for the
		// context.
		if ( 0 == toggle ) {
		
		if ( getContext().isHotkeysEnabled() ) {
			ActionMenu hotkeysMenu = ActionTags.HOTKEYS_MENU.createMenu();
			hotkeysMenu.add(new HotkeysAction(TabKind.SPREAD).createMenuItem());
			hotkeysMenu.add(ShowHotkeyPopup.action
			                .createMenuItem(getSpreadContext().getHotkeyContext()));
			hotkeysMenu.finishItems();
			menuBar.add(hotkeysMenu);
		}
		}

		menuBar.setTransferHandler(spreadContext.getDragHandler());
	}

	public void repaintRows() {
		repaintTarget.repaint();
	}

	/** Back to the plain view: no row selected and no tags on the chain pane. */
	public void reset() {
		quoteTable.getTable().clearSelection();
		bottomPane.clearTags();
		repaintRows();
	}

	/** Gives the quote table the focus, once the tab is shown. */
	public void requestInitialFocus() {
		quoteTable.getTable().requestFocusInWindow();
	}

	/**
	 * Written under syncLock so that isReady sees the current value.
	 */
	public void setBusy(boolean set) {
		synchronized ( syncLock ) {
			busy = set;
		}
	}

	@Override
	protected Message getMessageSource() {
		return ConfirmationMessages.CONFIRM_CLOSING_SPREAD_TRADER_WITH_ORDERS;
	}

	/**
	 * Applies the active config to the menu bar, toolbar, quote table and buttons, then moves the
	 * divider with a synthetic row-number event. The event carries the table's row count when
	 * fit-to-rows is on, else -1 for its preferred height; for example, 3 rows become 4 in
	 * onRowNumChanged. validate and repaint then lay out and draw the root panel.
	 */
	private void onActiveConfigurationDataChanged() {
		setMenuBarShown( getConfig().isMenuBarVisible() );
		toolbar.setVisible( getConfig().isToolbarVisible() );
		quoteTable.applyConfig();
		toolbarButtons.refresh();
		onRowNumChanged( 
			new PropertyChangeEvent( 
				this, null, null, 
				new Integer( getConfig().isFitToRows() ? quoteTable.getTable().getRowCount() : -1 ) ) );
		rootPanel.validate();
		rootPanel.repaint();
	}

	@Override
	public JToolBar getToolBar() {
		return toolbar;
	}

	/**
	 * With toggle zero, returns null while the config hides the menu bar.
	 */
	@Override
	public JMenuBar getMenuBar() {
		if ( 0 == toggle )
		if ( !getConfig().isMenuBarVisible() ) {
			return null;
		}
		return menuBar;
	}

	@Override
	public TabPanel getTabPanel() {
		return (rootPanel);
	}

	@Override
	public String getTabTitle() {
		return spreadContext.getTitle();
	}

	@Override
	public boolean isFloatable() {
		return false;
	}

	@Override
	public ContractRow getRow(int i) {
		return quoteTable.getRow(i);
	}

	@Override
	public boolean isConnected() {
		return spreadContext.getModel().isConnected();
	}

	@Override
	public String getTooltip() {
		return ActionTags.TAB_TOOLTIP.getText();
	}

	@Override
	public TabKind getTabKind() {
		return TabKind.SPREAD;
	}

	@Override
	public void onDetach() {
		// nothing to do
	}

	@Override
	public boolean hasToolbar() {
		return false;
	}

	@Override
	public boolean isClosable() {
		return false;
	}

	@Override
	public void applyFont(Font f) {
		quoteTable.getTable().setFont(f);
		spreadContext.getActivity().applyFont(f);
		chainPanel.applyFont(f);
	}

	@Override
	public void setPinkMode(boolean b) {
		quoteTable.getTable().goPink(b);
		spreadContext.getActivity().setPink(b);
		chainPanel.setPink(b);
	}

	/**
	 * With toggle zero, the menu is built on the first call from the left and right actions, and
	 * the same instance is returned afterwards.
	 */
	@Override
	public JPopupMenu getContextMenu() {
		JPopupMenu result = contextMenu;
		if ( 0 == toggle )
		if ( result == null ) {
			contextMenu = new StyledPopupMenu();
			contextMenu.add(leftAction.createMenuItem());
			contextMenu.add(rightAction.createMenuItem());
		}
		return (contextMenu);
	}

	/**
	 * Contracts from the quote model, then from the chain panel, are gathered in one ContractList
	 * and appended to v.
	 */
	@Override
	public void collectSelection(Vector v) {
		ContractList sel = new ContractList();
		quoteTable.getModel().collect(sel);
		chainPanel.collect(sel);
		v.addAll(sel);
	}

	/**
	 * Counterpart of applyAllSettings: the same three children save their current settings.
	 */
	@Override
	public void scrapeAllSettings() {
		activityView.scrapeSettings();
		optionsPane.scrapeSettings();
		chainPanel.scrapeSettings();
	}

	/**
	 * disposed is set first so that isActive reports false during teardown; the remaining steps
	 * remove what the constructor registered and destroy the children.
	 */
	@Override
	public void onDestroy( TradeWindow tw ) {
		int toggleValue = toggle;
		disposed = true;
		spreadContext.getActivity().removeSelection(spreadContext.getSelection());
		toolbar.removeAll();
		super.onDestroy(tw);
		quoteTable.destroy();
		chainPanel.destroy();
		spreadContext.getModel().removeListener(chainListener);
		toolbarButtons.dispose();
		getConfig().getNotifier().removeObserver(configObserver);
		selectionTracker.destroy();
		quoteTable.getTable().removePropertyChangeListener( "preferredRowNum", rowNumListener );
		spreadContext.getSelection().remove( GroupSelection.getInstance() );
		spreadContext.getSelection().destroy();
		tabLayout.destroy();
		// The tab context is disposed only after the listeners and selection tied to it are
		// removed.
		spreadContext.dispose();
		if( 0 != toggleValue ) {
			menuBar.destroy();
		} else {
			if ( menuBar != null ) {
				menuBar.destroy();
			}
		}
		
		if(AppFlags.toggled){
			toggle = ++toggleValue;
		}
	}

	/**
	 * Tries the quote model first; with toggle zero, a row it does not hold is tried in the chain
	 * panel. Returns true when either one selected it.
	 */
	@Override
	public boolean handleSelect( ContractRow contract ) {
		int toggleValue = toggle;
		boolean result = quoteTable.getModel()
		                .select(contract);
		if ( 0 == toggleValue ) 
		if ( !result ) {
			result = chainPanel.select(contract);
			if ( 0 != toggleValue )
				return result;
			if ( !result ) {
				return false;
			}
		}
		return result;
	}

	/**
	 * Flags from the quote model and the chain panel are gathered and set to EXPANDED or
	 * COLLAPSED, then the quote model, activity and chain panel are each expanded or collapsed.
	 */
	@Override
	public void setExpanded(boolean flag) {
		UpdateFlags flagSet = new UpdateFlags();
		quoteTable.getModel().collectFlags(flagSet);
		chainPanel.collectFlags(flagSet);
		flagSet.setState(flag ? UpdateFlags.EXPANDED : UpdateFlags.COLLAPSED);
		quoteTable.getModel().setExpanded(flag);
		spreadContext.getActivity().setExpanded(flag);
		chainPanel.setExpanded(flag);
	}

	@Override
	public boolean isAvailable() {
		return getContext().getPermissions().isAllowed(spreadContext.getFeature());
	}

	public SelectionProvider getSelectionProvider() {
		return spreadContext.getSelection();
	}

	/**
	 * With toggle zero and at least one quote row, returns the contract of row 0 of the quote
	 * model rather than the table's selection; an empty model falls back to the base class.
	 */
	@Override
	protected ContractRow getSelectedRow() {
		if ( 0 == toggle )
		if ( quoteTable.getModel().getRowCount() > 0 ) {
			return quoteTable.getModel().getRowAt(0).getContract();
		}
		return super.getSelectedRow();
	}
	
	/** Ready for a filter run: the panel is not busy applying a strategy. */
	public boolean isReady() {
		synchronized ( syncLock ) {
			return !busy;
		}
	}

	/**
	 * These static accessors let other classes of this package reach a panel's private members.
	 */
	static boolean isBusy( SpreadPanel panel ) {
		return panel.busy;
	}
	
	static void handleRowNumChange( SpreadPanel panel, PropertyChangeEvent event ) {
		panel.onRowNumChanged( event );
	}
	
	static SpreadConfig configOf( SpreadPanel panel ) {
		return panel.getConfig();
	}
	
	static QuotePanel quoteTableOf( SpreadPanel panel ) {
		return panel.quoteTable;
	}
	
	static SpreadTab spreadContextOf( SpreadPanel panel ) {
		return panel.spreadContext;
	}
	
	static void refreshConfig( SpreadPanel panel ) {
		panel.onActiveConfigurationDataChanged();
	}
}
