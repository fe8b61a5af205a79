/*
 * Shows a news feed as a table with an optional detail view, a header, a status line and a filter
 * banner, and binds it to a page configuration and the application's news store. The constructor
 * picks that configuration: the provider's own content, a fresh default, or one held inside a
 * wrapping content. It then builds the table, the layout and the contract editor, and registers
 * the panel with the application. selectFeed swaps the shown feed: it moves the tick listeners,
 * attaches the feed to the table, and refreshes the editor and the title. The load and search
 * callbacks set the filtering flag, and refreshFeed adds or removes the empty and progress
 * markers. dispose undoes what the constructor, attachWindow and attachWorkspace registered, and
 * the static accessors expose private state to the package's helper classes.
 */
package feature.rss.newswire;

import feature.rss.AggregatorSource;
import feature.rss.research.ResearchReportFilter;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.Contract2;

import jcolumn.style.DecorationStyle;
import jcolumn.style.Part;
import jcolumn.style.StyleDecoratedRenderer;

import jfix.SecurityType;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import veldaren.BladeEditableComboMode;
import veldaren.contract.ContractEditor;
import veldaren.plaf.ToolFrame;
import veldaren.wintab.grid.WintabViewMode;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class NewswirePanel extends JPanel
		implements feature.rss.browser.RssBrowser, NewsPageContext {
	private static final int MAX_LOAD_COUNT = 300;
	private static final String SYSTEM1_KEY = "SYSTEM1";
	private static final String SYSTEM2_KEY = "SYSTEM2";
	private static final String SYSTEM3_KEY = "SYSTEM3";
	private static final String SYSTEM4_KEY = "SYSTEM4";
	private static final String SYSTEM5_KEY = "SYSTEM5";
	/**
	 * The int part 365*24*3600 is 31,536,000, which fits in an int; the final 1000L turns the
	 * product into a long, so the 31,536,000,000 result does not overflow.
	 */
	private static final long ONE_YEAR_MILLIS = 365 * 24 * 3600 * 1000L;
	private static final int EDITOR_WIDTH = 250;
	private static final Border DEFAULT_BORDER = SwingUiUtils.createFramedBorder("");
	/**
	 * Raised by one for each panel built, so instanceId is "-1" for the first panel, "-2" for the
	 * second, and so on.
	 */
	private static int INSTANCE_COUNTER = 0;
	/**
	 * One shared handler instance, passed to every configuration dialog that openConfigDialog
	 * opens.
	 */
	public static final trader.common.ui.UiHandler DEFAULT_HANDLER = new ChildRegistry();

	/**
	 * Starts at the shared EMPTY feed rather than null; selectFeed replaces it when a real feed is
	 * chosen.
	 */
	private feature.rss.FeedSource selection = feature.rss.NewsFeeds.EMPTY;
	private final feature.rss.browser.NewsTransferHandler dropHandler;
	private final GridView grid;
	private final NewswireTable tableModel;
	private final feature.rss.styled.StyledNewsContainer styledPanel;
	private final JPanel topPanel = new JPanel(new BorderLayout());
	private final JLabel statusLabel = new JLabel();
	private trader.configuration.ConfigurationListener configListener;
	private final feature.rss.browser.BrowserHost host;
	/**
	 * Key under which the panel is registered in the application's panel registry; dispose
	 * unregisters it with the same key.
	 */
	private final String instanceId = "-" + ++INSTANCE_COUNTER;
	private final NewswireRefresher binder;
	private final NewswirePageContent pageContent;
	/**
	 * Copy of pageContent taken at construction and again on each setPageContent;
	 * setPreviousContent can also replace it.
	 */
	private NewswirePageContent altPageContent;
	private trader.tab.TabFrame window;
	/**
	 * Registered for NEWS ticks on every contract of the shown feed by addTickListeners, and
	 * removed again whenever the feed changes or the tab turns inactive.
	 */
	private final TickListener tickListener = new TickListener(this, null);
	private final WindowListener windowListener = new OrderManager(this);
	private final feature.group.GroupListener groupListener = new ConfigGroupListener(this);
	private final StyleDecoratedRenderer renderer = new StyleDecoratedRenderer();
	private final AbstractContent sourceContent;
	private JButton actionButton;
	private jtoolbar.ToolbarPanel2 configButton;
	private final veldaren.contract.ContractComboBox contractEditor;
	private final ActionListener editorActionListener;
	private final ActionListener editorCommitListener;
	private final CompanySelectorHandler pageListener = new CompanySelectorHandler(this, null);
	private boolean optionEnabled;
	private veldaren.html.HtmlDialog htmlDialog;
	private GroupTracker groupTracker;
	private final NewsAlertController headerPanel = new NewsAlertController(this);
	private final DismissibleBanner filterField = new DismissibleBanner(this, 0, new NewsBannerConfig(3000, 120000));
	/**
	 * Built with a delay of 100 and a ScrollToSelectedRow task; refreshFeed restarts it only while
	 * unseenCount is non-zero.
	 */
	private final obtator.jutils.thread.DelayedTask refreshTimer = obtator.jutils.thread.DelayedTask.create(100, new ScrollToSelectedRow(this));
	private final JPanel northPanel;
	private NewsFeedController detailPanel;
	private JPanel southPanel;
	/**
	 * Set by prepareReload before a reload.
	 */
	private boolean pendingReload;
	/**
	 * True from onLoadStarted until onSearchResult, onFilterCleared or onTimestampUpdate reports
	 * an end; onFilterChanged reads it to choose where the searching text goes.
	 */
	private boolean filtering;
	/**
	 * Rows not yet seen, counted when a load starts; selectFeed resets it to 0.
	 */
	private int unseenCount = 0;
	private feature.rss.NewsItem pendingContext;
	private final feature.rss.RssListener resultListener = new SelectionSyncListener(this);
	private final TabGroup modelListener = new ModelListener(this);
	private NewswireTab workspace;
	private WintabViewMode viewMode;
	/**
	 * -1 means no pending row; onArticleSelected(null) sets it back to -1.
	 */
	private int pendingRow = -1;

	public feature.rss.browser.NewsTransferHandler getDropHandler() {
		return this.dropHandler;
	}

	public feature.rss.FeedSource getSelection() {
		return this.selection;
	}

	public JComponent getExtraComponent() {
		return null;
	}

	public String getInstanceId() {
		return this.instanceId;
	}

	public NewswirePageContent getPageContent() {
		return this.pageContent;
	}

	public NewswireRefresher getBinder() {
		return this.binder;
	}

	public trader.tab.TabFrame getWindow() {
		return this.window;
	}

	public NewswireTable getTableModel() {
		return this.tableModel;
	}

	public NewsFeedController getDetailPanel() {
		return this.detailPanel;
	}

	public trader.common.IconKey getContractType() {
		// Research pages get the news icon and all other pages the default news icon.
		return this.pageContent.isResearch() ? trader.common.Icons.newsIcon : trader.common.Icons.defaultNewsIcon;
	}

	public boolean isAvailable() {
		return true;
	}

	private static AppContext getApplication() {
		return AppContext.getInstance();
	}

	private static feature.rss.NewsStore getNewsStore() {
		return getApplication().getNewsModule().getStore();
	}

	private static NewswireFlags getFlags() {
		return getApplication().getNewsModule().getFlags();
	}

	public NewswirePanel(IContentProvider provider, feature.rss.browser.BrowserHost host, feature.rss.NewsSubscription subscription) {
		super(new BorderLayout());
		// The renderer only turns contract description parts into title text in buildTitle, so it
		// gets tab colours, no insets, unlimited column width and no margin.
		this.renderer.setForeground(UIManager.getColor("TabbedPane.foreground"));
		this.renderer.setBackground(UIManager.getColor("TabbedPane.background"));
		this.renderer.setInsets(new Insets(0, 0, 0, 0));
		this.renderer.columnWidth(Integer.MAX_VALUE);
		this.renderer.columnMarging(0);
		// Three cases. Content that is itself a NewswirePageContent is used directly. Content
		// without newswire content gets a fresh default that is not linked back. Otherwise the
		// wrapper's newswire content is used, and it is created and stored back first if absent,
		// so the wrapper and this panel share one object.
		AbstractContent content = provider.getContent();
		boolean isNewswire = content instanceof NewswirePageContent;
		if (isNewswire) {
			this.pageContent = (NewswirePageContent)provider.getContent();
			this.sourceContent = null;
		} else if (!content.hasNewswireContent()) {
			this.pageContent = NewswirePageContent.createDefault();
			this.sourceContent = null;
		} else {
			// sourceContent is non-null only in this wrapping case; it decides whether an edit
			// button appears, whether topPanel is shown, and whether the contract editor can be
			// active.
			this.sourceContent = content;
			if (this.sourceContent.getNewswireContent() == null) {
				this.pageContent = NewswirePageContent.createDefault();
				this.sourceContent.setNewswireContent(this.pageContent);
			} else {
				this.pageContent = this.sourceContent.getNewswireContent();
			}
		}

		this.altPageContent = this.pageContent.copy();
		this.host = host;
		// Research pages get no drop handler; the null is checked before installing it and again
		// in dispose.
		this.dropHandler = this.pageContent.isResearch() ? null : new feature.rss.browser.NewsTransferHandler(this);
		// Research pages use the research table, built from the provider's more mode, all report
		// types and the research layout; other pages use the plain table with the non-research
		// layout.
		this.tableModel = this.pageContent.isResearch() ? new feature.rss.research.ResearchNewswireTable(this, this.pageContent.getProvider().getSettings().moreMode(), ResearchReportFilter.ALL, this.pageContent.getLayout(true)) : new NewswireTable(this.pageContent, this, this.pageContent.getLayout(false));
		this.grid = new GridView(this.tableModel);
		this.grid.setBorder(DEFAULT_BORDER);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(this.grid, "Center");
		panel.setBackground(veldaren.plaf.DefaultColorsFactory.getInstance().getBackground());
		// A detail panel is made in every case except a research page whose table reports no
		// detail view, so detailPanel can be null only on research pages.
		if (!this.tableModel.showsDetail(this.pageContent)) {
			if (!this.pageContent.isResearch()) {
				this.detailPanel = this.createDetailPanel();
			}
		} else {
			this.detailPanel = this.createDetailPanel();
		}

		this.styledPanel = new feature.rss.styled.StyledNewsContainer(this, panel);

		if (this.dropHandler != null) {
			this.styledPanel.setTransferHandler(this.dropHandler);
			this.grid.setTransferHandler(this.dropHandler);
		}

		this.grid.setBackground(UIManager.getColor("NewsPanel.background"));
		statusLabel.setOpaque(false);
		statusLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
		topPanel.add(statusLabel, BorderLayout.WEST);
		// getToolbarItems also stores the config button in configButton, which updateTitle later
		// uses for its tooltip.
		topPanel.add(SwingUiUtils.createBoxPanelFromList(2, this.getToolbarItems()), BorderLayout.EAST);
		// Hidden here; addNotify shows it only for wrapped content placed outside a JTabbedPane.
		topPanel.setVisible(false);
		this.northPanel = new JPanel(new BorderLayout());
		this.northPanel.add(this.headerPanel.getComponent(), "North");
		this.northPanel.add(topPanel, "South");
		this.add(this.northPanel, "North");
		this.add(this.styledPanel, "Center");
		this.southPanel = new JPanel(new BorderLayout());
		this.add(this.southPanel, "South");
		this.southPanel.add(this.filterField, "North");
		this.filterField.setFont(SwingUiUtils.shrinkFont(1));
		this.binder = new NewswireRefresher(this.pageContent, this);
		this.optionEnabled = getApplication().getSettings().getNewsSettings().isEnabled();
		this.configListener = new ConfigurationHandler(this);
		// Both registrations are undone in dispose, under the same key and instance id.
		getApplication().addConfigurationListener("News_Configuration", this.configListener);
		getApplication().getPanelRegistry().register(this.instanceId, this);

		this.binder.setListener(new RefresherListener(this));
		// A subscription that has already loaded items is shown only after the constructor
		// finishes, through a task queued on the event thread.
		int pageUpdated = subscription.getLoadCount();
		if (pageUpdated > 0) {
			SwingUtilities.invokeLater(new DeferredLoad(this, subscription));
		}

		// applyPageSettings goes through the binder, so it has to come after the binder is created
		// above.
		this.applyPageSettings();
		this.contractEditor = new veldaren.contract.ContractComboBox(this.pageContent);
		this.contractEditor.setEditorId(ContractEditor.ID.NEWS);
		this.contractEditor.initialize();
		this.contractEditor.setThemeKey("Classic");
		// Both listeners are kept in fields so dispose can detach them from the editor.
		this.editorActionListener = new EditorActionListener(this, this.contractEditor);
		this.editorCommitListener = new EditorCommitListener(this, this.contractEditor);
		this.contractEditor.addActionListener(this.editorActionListener);
		this.contractEditor.addEditorListener(this.editorCommitListener);

		// The variable is reused here as a 0/1 flag for the page's auto update setting.
		pageUpdated = this.pageContent.isAutoUpdate() ? 1 : 0;

		if (pageUpdated != 0) {
			this.scheduleUpdate();
		}

		this.addAncestorListener(new BackgroundAncestorListener(this));
		this.groupTracker = new GroupTracker(this);
		// Registered with the global group manager; dispose unregisters it from the same instance.
		this.groupTracker.register(feature.group.GroupManager.getInstance());
	}

	public void setViewMode(WintabViewMode mode) {
		this.viewMode = mode;
		this.filterField.setViewMode(mode);
		// The full view keeps the framed border; any other mode drops the frame and leaves a
		// 5-pixel gap at the top.
		this.grid.setBorder(mode == WintabViewMode.FULL ? DEFAULT_BORDER : BorderFactory.createEmptyBorder(5, 0, 0, 0));
	}

	public void attachWorkspace(NewswireTab workspace) {
		this.workspace = workspace;
		// The listener is removed in dispose; attaching a second workspace does not detach the
		// first.
		this.workspace.getTabModel().addListener(this.modelListener);
	}

	private NewsFeedController createDetailPanel() {
		NewsFeedController detail;
		if (this.pageContent.isResearch()) {
			// The cast holds because a research page always builds a ResearchNewswireTable in the
			// constructor.
			feature.rss.research.ResearchNewswireTable model = (feature.rss.research.ResearchNewswireTable)this.tableModel;
			detail = new NewsSelectionView(this, this.pageContent.getLayout(false), model);
			detail.setDetailLayout(getApplication().getSettings().getLayoutSettings().getDetailLayout());
			detail.setOpaque(false);
			detail.setEmbedded(true);
			return detail;
		}

		detail = new NewsFeedDetail(this, this.pageContent.getLayout(false));
		detail.setDetailLayout(getApplication().getSettings().getLayoutSettings().getDetailLayout());
		detail.setOpaque(false);
		detail.setEmbedded(true);
		return detail;
	}

	private void loadFeed(String id) {
		// A null or empty id skips the load and only retitles. Otherwise the placeholder row is
		// removed, the feed is loaded by id (false, unlike the true in loadMore), and the
		// selection cache is refreshed from the store's history entry for the feed.
		if (StringUtils.isNotEmpty(id)) {
			this.selection.removeItem(feature.rss.FeedPlaceholder.INSTANCE);
			getNewsStore().loadFeed(this.selection, id, false);
			getNewsStore().getSelectionCache().update(this.selection, getNewsStore().getHistory().lookup(this.selection));
		}

		this.refreshTitle();
	}

	private void handleStateChange(TabGroupEvent event) {
		// SwitchMap.ACTIONS maps the event type's ordinal to a case number. Case 1 follows the
		// tab's activation by adding or removing the tick listeners, and it reads the workspace,
		// which only attachWorkspace sets. Case 2 queues a RefreshTask.
		switch(SwitchMap.ACTIONS[event.getType().ordinal()]) {
			case 1:
				if (this.workspace.getActivation().isActive()) {
					this.addTickListeners(this.selection);
					return;
				}

				this.removeTickListeners(this.selection);
				return;
			case 2:
				StringUtils.invokeLater(new RefreshTask(this));
				return;
			default:
				return;
		}
	}

	private void refreshBinding(boolean isFiltered) {
		// The binder's contracts are cleared first, so a refresh never keeps contracts from the
		// previous binding.
		this.binder.setContracts(Collections.EMPTY_SET);
		if (this.pageContent.getMode() == NewsContractsSupplier.Mode.FILTERED) {
			// With isFiltered false a copy is reset and loaded, so the page's own settings stay
			// untouched.
			NewswirePageContent content = isFiltered ? this.pageContent : this.pageContent.copy();
			content.reset();
			// When loadFiltered returns false, the binder is refreshed here directly with the
			// content.
			if (!feature.rss.NewsFeeds.loadFiltered(content, new ContentLoader(this, content), null)) {
				NewswireRefresher refresher = this.binder;
				// The flag is false only for SINGLE mode with no contract id; for example MULTI
				// gives true, and SINGLE with id null gives false.
				refresher.refreshContent(content, content.getMode() != NewsContractsSupplier.Mode.SINGLE || content.getContractId() != null);
			}

			return;
		}

		this.binder.refreshContent(this.pageContent, this.pageContent.getMode() != NewsContractsSupplier.Mode.SINGLE || this.pageContent.getContractId() != null);
	}

	public boolean isUngrouped() {
		// True only for a SINGLE page whose window group is GROUP_NONE.
		if (this.pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE) {
			if (this.pageContent.getWindowGroup() == WindowGroup.GROUP_NONE) {
				return true;
			}
		}

		return false;
	}

	public String getTitle() {
		// Only a research page with contracts gets the built title; other pages use the stored
		// title, or the default title when it is empty.
		return this.hasSelection() ? this.buildTitle() : (StringUtils.isNotEmpty(this.pageContent.getTitle()) ? this.pageContent.getTitle() : ActionTags.DEFAULT_TITLE.getText());
	}

	private boolean hasSelection() {
		return this.pageContent.isResearch() && !this.selection.getContracts().isEmpty();
	}

	public String getLabelText(boolean forWindow) {
		// In SINGLE mode with an active contract editor, a window label on a page without a
		// research selection is the user title, or "" when there is none; every other case gets
		// getTitle.
		if (this.pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE) {
			if (this.isContractEditorActive()) {
				if (!forWindow) {
					return this.getTitle();
				}

				if (!this.hasSelection()) {
					return StringUtils.isNotEmpty(this.pageContent.getUserTitle()) ? this.pageContent.getUserTitle() : "";
				}
			}
		}

		return this.getTitle();
	}

	public String getDescription() {
		// Empty whenever a user title is set or the page is research; otherwise the page's own
		// description.
		if (!StringUtils.isEmpty(this.pageContent.getUserTitle())) {
			return "";
		}

		if (this.pageContent.isResearch()) {
			return "";
		}

		return this.pageContent.getDescription();
	}

	public void prepareReload() {
		// Removes the placeholder and notice rows so a reload does not show them again.
		this.pendingReload = true;
		this.selection.removeItem(feature.rss.FeedPlaceholder.INSTANCE);
		this.selection.removeItem(feature.rss.FeedNotice.INSTANCE);
	}

	public void reload() {
		// Rebinds from the page itself (false makes the filtered path work on a copy) before the
		// feed reloads.
		this.refreshBinding(false);
		this.selection.reload();
	}

	public String buildTitle() {
		feature.company.fundamentals.ui.HtmlTableBuilder builder = new feature.company.fundamentals.ui.HtmlTableBuilder();
		// A research selection gives plain text from the first contract. With provider P, research
		// symbol S and query q the text is P: S (label: "q"), using ActionTags.QUERY_LABEL as the
		// label. A non-research contract gives P: followed by its display name.
		if (this.hasSelection()) {
			StringBuilder buff = new StringBuilder();
			Contract2 contract = (Contract2)this.selection.getContracts().iterator().next();
			buff.append(this.pageContent.getProvider().toString());
			buff.append(": ");
			if (contract.getSecType() == SecurityType.RESEARCH) {
				buff.append(contract.getSymbol());
				feature.rss.research.ResearchFeed feed = feature.rss.research.ResearchFeed.of(this.tableModel.getFeed());
				if (feed != null && StringUtils.isNotEmpty(feed.getQuery())) {
					buff.append(" (");
					buff.append(ActionTags.QUERY_LABEL);
					buff.append(": \"");
					buff.append(feed.getQuery());
					buff.append("\")");
				}
			} else {
				buff.append(contract.getDisplayName());
			}

			return buff.toString();
		}

		// SINGLE pages without a user title render the first contract as styled HTML; otherwise
		// the stored title or the default title is used.
		if (StringUtils.isEmpty(this.pageContent.getUserTitle()) && this.pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE && this.selection != null && !this.selection.getContracts().isEmpty()) {
			Contract2 contract = (Contract2)this.selection.getContracts().iterator().next();
			String title = this.describeContract(contract);
			Part[] cd = StyleDecoratedRenderer.getContractDesc(contract);
			// The parts array is grown by one so the extra title from describeContract is appended
			// in FONT_M2 style.
			if (StringUtils.isNotEmpty(title)) {
				Part[] modified = new Part[cd.length + 1];
				StringUtils.copyArray(cd, modified);
				cd = modified;
				cd[cd.length - 1] = new Part(title, DecorationStyle.FONT_M2);
			}

			String plainText = this.renderer.getStringValue(Integer.MAX_VALUE, cd);
			// The rendered text may start with an <html> marker; it is cut off so the text can be
			// embedded after the label and &nbsp; in the builder's content.
			if (plainText.startsWith("<html>")) {
				plainText = plainText.substring("<html>".length());
			}

			builder.setContent(ActionTags.CONTRACT_LABEL.getText() + ":" + "&nbsp;" + plainText);
		} else if (StringUtils.isNotEmpty(this.pageContent.getTitle())) {
			builder.setContent(this.pageContent.getTitle());
		} else {
			builder.setContent(ActionTags.DEFAULT_TITLE.getText());
		}

		return builder.toString();
	}

	private String describeContract(Contract2 contract) {
		// Returns what the page title adds after the contract label text. If eid is "L: ABC" and
		// the title is "L: ABC daily", the result is " daily"; a title equal to eid, a title that
		// does not start with it, or a null title gives null.
		String eid = ActionTags.CONTRACT_LABEL.getText() + ": " + StyleDecoratedRenderer.getTextContractDesc(contract);
		return this.pageContent.getTitle() != null && !StringUtils.areEqual(eid, this.pageContent.getTitle()) && this.pageContent.getTitle().startsWith(eid) ? this.pageContent.getTitle().substring(eid.length()) : null;
	}

	public void attachWindow(trader.tab.TabFrame frame) {
		// On a move to another frame, the old frame loses both listeners before the new one gets
		// the window listener.
		if (this.window != null && this.window != frame) {
			this.window.removeWindowListener(this.windowListener);
			this.window.removeGroupListener(this.groupListener);
		}

		frame.addWindowListener(this.windowListener);

		// Only a frame that is not embedded gets the window tag, the group listener, the detail
		// panel (ToolFrame only) and, on news pages, the configure action. Both branches post ADD
		// and record the frame.
		if (!frame.isEmbedded()) {
			if (!this.pageContent.isResearch()) {
				frame.setWindowTag(ActionTags.NEWS_WINDOW_TAG);
				frame.addToolbarAction(this.createWindowAction());
			} else {
				frame.setWindowTag(feature.rss.research.ResearchTabHelper.getWindowTag());
			}

			frame.addGroupListener(this.groupListener);
			if (this.detailPanel != null && (java.awt.Window) frame instanceof ToolFrame) {
				frame.setDetailPanel(this.detailPanel);
			}

			this.fireConfigAction(ConfigAction.ADD);
			this.window = frame;
		} else {
			this.fireConfigAction(ConfigAction.ADD);
			this.window = frame;
		}

		// Runs each time a window is attached, with the page content, the frame just recorded and
		// the grid.
		this.openConfigDialog(this.pageContent, this.window, this.grid);
	}

	private void fireConfigAction(ConfigAction action) {
		// Posts a DepthPublisher carrying the action to the application.
		getApplication().post(new DepthPublisher(this, action));
	}

	private trader.action.ConfigureAction createWindowAction() {
		return new BasketKind(this);
	}

	public List getToolbarItems() {
		// Holds the config button always, a help button when help is available, and an edit button
		// only for wrapped content.
		ArrayList items = new ArrayList(2);
		this.configButton = new jtoolbar.ToolbarPanel2(new NewsConfigAction(this), trader.common.Icons.configIcon, feature.rss.NewsFeeds.getTooltip(this.pageContent));
		items.add(this.configButton);
		if (getApplication().isHelpAvailable()) {
			items.add(jhelp.HelpManager.createHelpButton("usersguidebook_configuretws_configure_news_feeds_htm"));
		}

		if (this.sourceContent != null) {
			items.add(new jtoolbar.ToolbarPanel2(new NewsEditAction(this), trader.common.Icons.editIcon, ActionTags.EDIT_TOOLTIP.getText()));
		}

		return items;
	}

	public void scheduleUpdate() {
		StringUtils.invokeLater(new UpdateTask(this));
	}

	public void onContractsSelected(Contract2[] contracts) {
		// MULTI pages with manual selection add each news-capable contract to the current feed.
		// SINGLE pages replace the feed with one for the first contract and remember its id. An
		// empty array, or any other mode, changes nothing.
		if (this.pageContent.getMode() == NewsContractsSupplier.Mode.MULTI && this.pageContent.isManualSelection()) {
			ContractCallback cb = new ContractCallback(this);

			for(int i = 0; i < contracts.length; ++i) {
				if (SecurityType.isNewsSupported(contracts[i])) {
					getNewsStore().addContract(this.selection, contracts[i], cb);
				}
			}

			return;
		}

		if (this.pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE) {
			if (contracts.length <= 0) {
				return;
			}

			if (SecurityType.isNewsSupported(contracts[0])) {
				feature.rss.NewsSubscription feed = getNewsStore().createFeed(contracts[0], feature.rss.FeedModes.forMode(NewsContractsSupplier.Mode.SINGLE), AggregatorSource.NEWS);
				this.selectFeed(feed);
				getNewsStore().register((feature.rss.FeedSource)feed);
				this.pageContent.setContractId(contracts[0].getContractId());
			}
		}
	}

	public feature.rss.FeedSource selectFeed(feature.rss.RssSubscription feed) {
		feature.rss.FeedSource result = this.selection;
		// Reselecting the same feed does nothing and returns the current selection.
		if (this.selection != feed) {
			feature.rss.FeedSource old = this.selection;
			if (old != null) {
				// Tick listeners leave the old feed before the field changes, because
				// removeTickListeners walks the feed it is given.
				this.removeTickListeners(old);
			}

			this.selection = feed;
			this.prepareForSelection();
			this.filterField.setStatus("");
			// the table's feed gets the listener; the field keeps the given feed
			result = this.tableModel.attach(this.selection);
			result.addListener(this.resultListener);
			this.addTickListeners(this.selection);
			// The old feed is destroyed only after the new one is attached and listening.
			if (old != null) {
				old.destroy();
			}

			// The editor update may be postponed when the panel is not yet in a window, since true
			// allows one delayed retry.
			this.scheduleEditorUpdate(true);
			this.updateTitle(true);
			if (this.detailPanel != null) {
				this.detailPanel.setFeed(this.selection);
			}

			this.unseenCount = 0;
		}

		return result;
	}

	private void prepareForSelection() {
		if (!this.pageContent.isResearch()) {
			this.updateSelectionActions();
		}
	}

	private void updateSelectionActions() {
		// When the editor is shown, the store is connected and the feed is loaded (or the page is
		// not SINGLE), notice rows are added. The HTML dialog closes either way. When the editor
		// is hidden, a non-mergeable page opens the HTML dialog.
		boolean result = shouldShowEditor(this.pageContent);
		if (result) {
			if (!getNewsStore().getConnection().isDisconnected()) {
				NewsContractsSupplier.Mode provider = this.pageContent.getMode();
				if (provider != NewsContractsSupplier.Mode.SINGLE || this.selection.getLoadCount() > 0) {
					feature.rss.NewsSet set = new feature.rss.NewsSet();
					// The notice rows are dated one 365-day year back (31,536,000,000 ms), each
					// later one a millisecond older, so their timestamps are distinct.
					long now = System.currentTimeMillis() - 31536000000L;
					if (isMergeable(this.pageContent)) {
						set.add(new FeedEvent("SYSTEM1", ActionTags.MERGEABLE_HINT.getText(), new Date(now)));
					} else {
						set.add(new FeedEvent("SYSTEM1", ActionTags.NOT_MERGEABLE_HINT.getText(), new Date(now)));
						set.add(new FeedEvent("SYSTEM2", provider.getSystemMode(this.viewMode), new Date(now - 1L)));
					}

					if (this.selection.isTruncated()) {
						// The hint gets "50" and the feed's contract count; for example a
						// truncated feed of 80 contracts gives "50" and "80".
						set.add(new FeedEvent("SYSTEM3", ActionTags.CONTRACT_LIMIT_HINT.format(new String[]{String.valueOf(50), String.valueOf(this.selection.getContracts().size())}), new Date(now - 2L)));
					}

					this.selection.addItems(null, set);
				}
			}

			this.hideHtmlDialog();
			return;
		}

		result = isMergeable(this.pageContent);
		if (result) {
			return;
		}

		this.showHtmlDialog();
	}

	private static boolean isMergeable(NewswirePageContent content) {
		// True only for MULTI pages that are neither group based, portfolio based nor manually
		// selected.
		if (content.getMode() == NewsContractsSupplier.Mode.MULTI) {
			if (content.isGroupBased()) {
				return false;
			}

			if (content.isPortfolioBased()) {
				return false;
			}

			if (!content.isManualSelection()) {
				return true;
			}
		}

		return false;
	}

	private void showHtmlDialog() {
		// At most one dialog is open at a time, and none opens before a window is attached.
		if (this.htmlDialog != null) {
			return;
		}

		if (this.window != null) {
			HtmlActionListener listener = new HtmlActionListener(this, "#action");
			this.htmlDialog = veldaren.html.HtmlDialog.show(ActionTags.NEWS_NOTICE_HTML.getText(), this, true, listener);
		}
	}

	private void hideHtmlDialog() {
		if (this.htmlDialog != null) {
			this.htmlDialog.close();
			this.htmlDialog = null;
		}
	}

	private static boolean shouldShowEditor(NewswirePageContent content) {
		// Reads the live settings rather than the optionEnabled field. The result is true when the
		// flags say always shown, or when the option is on and the page is not FILTERED.
		boolean optionEnabled = getApplication().getSettings().getNewsSettings().isEnabled();
		boolean isShown = getFlags().isAlwaysShown();
		isShown = isShown || optionEnabled && content.getMode() != NewsContractsSupplier.Mode.FILTERED;
		return isShown;
	}

	/**
	 * Registers only for NEWS ticks, and returns the same source so the call can be chained.
	 */
	feature.rss.FeedSource addTickListeners(feature.rss.FeedSource source) {
		Iterator contracts = source.getContracts().iterator();

		while(contracts.hasNext()) {
			Contract2 contract = (Contract2)contracts.next();
			contract.getTickSource().addListener(torlerel.TickTypes.NEWS, this.tickListener);
		}
		return source;
	}

	private void removeTickListeners(feature.rss.FeedSource source) {
		Iterator contracts = source.getContracts().iterator();

		while(contracts.hasNext()) {
			Contract2 contract = (Contract2)contracts.next();
			// Removal names no tick type, unlike the NEWS registration in addTickListeners.
			contract.getTickSource().removeListener(this.tickListener);
		}
	}

	public void dispose() {
		// Undoes, in turn, the workspace listener, the window listeners, the configuration
		// listener and the tick listeners, then the owned parts, the binder, the group tracker,
		// the editor and the registry entry. The panel is emptied last.
		if (this.workspace != null) {
			this.workspace.getTabModel().removeListener(this.modelListener);
		}

		this.fireConfigAction(ConfigAction.REMOVE);
		if (this.window != null) {
			this.window.removeWindowListener(this.windowListener);
			this.window.removeGroupListener(this.groupListener);
			this.window = null;
		}

		if (this.configListener != null) {
			getApplication().removeConfigurationListener("News_Configuration", this.configListener);
			this.configListener = null;
		}

		if (this.selection != null) {
			this.removeTickListeners(this.selection);
		}

		this.headerPanel.dispose();
		this.styledPanel.dispose();
		this.selection.destroy();
		this.grid.dispose();
		this.tableModel.destroy();
		if (this.dropHandler != null) {
			this.dropHandler.dispose();
		}

		if (this.detailPanel != null) {
			this.detailPanel.dispose();
		}

		this.binder.destroy();
		this.groupTracker.unregister(feature.group.GroupManager.getInstance());
		this.contractEditor.removeActionListener(this.editorActionListener);
		this.contractEditor.getEditor().removeActionListener(this.editorCommitListener);
		this.contractEditor.destroy();
		getApplication().getPanelRegistry().unregister(this.instanceId);

		this.removeAll();
	}

	public void refreshFromSelection() {
		// Copies live state back into the page: the first contract's id on SINGLE pages, the
		// detail panel's state, and the grid and styled panel settings. applyPageSettings works in
		// the other direction.
		if (this.pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE
		  && this.getSelection() != null
		  && !this.getSelection().getContracts().isEmpty()) {
			this.pageContent.setContractId(((Contract2)this.getSelection().getContracts().iterator().next()).getContractId());
		}

		if (this.detailPanel != null) {
			this.pageContent.setDetailState(this.detailPanel.getState());
		}

		this.grid.saveSettings();
		this.styledPanel.scrapeSettings();
	}

	public void applyPageSettings() {
		// A null content asks the binder to refresh from what it already holds.
		this.binder.refresh((NewswirePageContent)null);
		this.grid.applySettings();
		this.styledPanel.applySettings();
	}

	public void setGroupingEnabled(boolean state) {
		this.grid.setGrouping(state);
	}

	public void updateFont(Font font) {
		this.grid.updateFont();
		this.filterField.setFont(SwingUiUtils.shrinkFont(1));
		this.headerPanel.getComponent().setFont(font);
	}

	public void onDisplayed() {
		this.fireConfigAction(ConfigAction.ADD);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Queued each time the panel joins a component hierarchy, not just the first time.
		SwingUtilities.invokeLater(new DeferredUpdate(this));
		if (this.sourceContent == null) {
			return;
		}

		this.topPanel.setVisible(!(this.getParent() instanceof JTabbedPane));
	}

	private void updateTitle(boolean fire) {
		// SINGLE pages without a user title take their title from the first contract's label text.
		// Otherwise the user title is used, or the default title when there is none.
		if (StringUtils.isEmpty(this.pageContent.getUserTitle())
		  && this.pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE
		  && this.selection != null
		  && !this.selection.getContracts().isEmpty()) {
			Contract2 contract = (Contract2)this.selection.getContracts().iterator().next();
			String eid = ActionTags.CONTRACT_LABEL.getText() + ": " + StyleDecoratedRenderer.getTextContractDesc(contract);
			this.pageContent.setTitle(NewswirePageContent.formatTitle(eid, this));
		} else {
			String name = StringUtils.isEmpty(this.pageContent.getUserTitle()) ? this.pageContent.getDefaultTitle() : this.pageContent.getUserTitle();
			this.pageContent.setTitle(NewswirePageContent.formatTitle(name, this));
		}

		if (fire) {
			this.fireConfigAction(ConfigAction.UPDATE);
		}

		String title = this.buildTitle();
		this.statusLabel.setText(title);
		// Listeners are called directly with empty old and new values. Going through
		// firePropertyChange would drop an event whose old and new values are equal and non-null.
		PropertyChangeListener[] listeners = this.getPropertyChangeListeners("TITLE_PROPERTY");
		int count = listeners.length;
		int j = 0;
		while(j < count) {
			PropertyChangeListener listener = listeners[j];
			listener.propertyChange(new PropertyChangeEvent(this, "TITLE_PROPERTY", "", ""));
			++j;
		}

		if (this.window != null) {
			this.window.refreshTitle();
			// Only a window that is not embedded, showing a SINGLE page, follows the page's window
			// group.
			if (!this.window.isEmbedded() && NewsContractsSupplier.Mode.SINGLE == this.pageContent.getMode()) {
				this.window.setWindowGroup(this.pageContent.getWindowGroup());
			}
		}

		String text = feature.rss.NewsFeeds.getTooltip(this.pageContent);
		if (this.actionButton != null) {
			this.actionButton.setToolTipText(text);
		}

		if (this.configButton == null) {
			return;
		}

		this.configButton.setToolTipText(text);
	}

	public void refreshTitle() {
		this.updateTitle(false);
	}

	JFrame getParentFrame() {
		// Falls back to the application's main frame when the panel has no window or its window is
		// not a JFrame.
		Window window = StringUtils.getWindow(this);
		if (window == null) {
			return getApplication().getMainFrame();
		}

		if (window instanceof JFrame) {
			return (JFrame)window;
		}

		return getApplication().getMainFrame();
	}

	private boolean isContractEditorActive() {
		// Wrapped content never gets the toolbar contract editor; otherwise the editor is active
		// only inside a ToolFrame.
		if (this.sourceContent != null) {
			return false;
		}

		return this.getParentFrame() instanceof ToolFrame;
	}

	private void scheduleEditorUpdate(boolean delayed) {
		// Outside any window, true logs and schedules one EditorUpdateTask after 1000, and false
		// gives up. retryEditorUpdate passes false, so a retry made through it does not schedule
		// another.
		if (StringUtils.getWindow(this) == null) {
			if (!delayed) {
				return;
			}

			StringUtils.log("Updating contract editor is postponed for " + this);
			obtator.jutils.thread.DelayedTask.schedule(1000, new EditorUpdateTask(this));
			return;
		}

		StringUtils.runOnEdt(new ContractEditorUpdate(this));
	}

	private void updateEditorView() {
		if (!this.isContractEditorActive()) {
			return;
		}

		ToolFrame w = (ToolFrame)this.getParentFrame();
		// Only SINGLE news pages get the editor. It shows the feed's first contract, or else the
		// contract looked up from the stored id; all other pages clear the frame's editor
		// component.
		if (this.pageContent.getMode() == NewsContractsSupplier.Mode.SINGLE && !this.pageContent.isResearch()) {
			Collection fp = this.selection.getContracts();
			JComponent fb;
			if (fp.size() > 0) {
				this.contractEditor.setContract((Contract2)fp.iterator().next());
				this.groupTracker.update();
				fb = w.getEditorComponent();
			} else {
				if (this.pageContent.getContractId() != null) {
					this.contractEditor.setContract(getApplication().getContractRegistry().find(this.pageContent.getContractId()));
					this.groupTracker.update();
				}

				fb = w.getEditorComponent();
			}

			// The editor panel, 250 wide, is installed only once per frame. Without a stored
			// contract id it starts editing: deferred while the window is being restored, at once
			// otherwise.
			if (fb == null) {
				veldaren.contract.ContractEditorPanel panel1 = veldaren.contract.ContractComboBox.createPanel(this.contractEditor, 250);
				veldaren.contract.ContractComboBox.decorate(panel1);
				w.setEditorComponent(panel1);
				if (this.pageContent.getContractId() == null) {
					if (this.window != null && this.window.getWindowState().isRestoring()) {
						this.contractEditor.setEditMode(BladeEditableComboMode.EDIT_IF_EMPTY_LATER);
					} else {
						this.contractEditor.setEditMode(BladeEditableComboMode.EDIT);
					}

					if (jclient.page.HotkeyActionWrapper.isEnabled()) {
						feature.ui.popup.PopupWindow.attach(this.contractEditor);
					}
				}
			}

			return;
		}

		w.setEditorComponent((JComponent)null);
		w.getToolbar().repaint();
	}

	public void onFilterChanged(String content) {
		// Text other than the searching text is shown as progress at once. The searching text adds
		// a progress row to the feed during a load, and otherwise goes to the banner.
		boolean isDefault = StringUtils.areEqual(content, ActionTags.SEARCHING.getText());
		if (!isDefault) {
			this.filterField.setProgressText(content);
			return;
		}

		if (this.filtering) {
			feature.rss.NewsSet set = new feature.rss.NewsSet();
			set.add(getFlags().getProgressItem());
			this.selection.addItems(null, set);
			return;
		}

		this.filterField.setProgressText(content);
	}

	public void onSearchResult(String result) {
		this.filtering = false;
		jtable.basic.BasicTableModel tableModel = this.tableModel.getRowModel();
		if (tableModel instanceof feature.rss.research.ResearchRowModel) {
			// Research rows rewrite a results-count message to the unseen rows when fewer than 300
			// were unseen at load start. For example, 120 rows with 20 seen give "100".
			if (this.unseenCount < 300) {
				if (ActionTags.RESULTS_COUNT.matches(result)) {
					int size = ((feature.rss.research.ResearchRowModel)tableModel).size() - ((feature.rss.research.ResearchRowModel)tableModel).getSeenCount();
					result = ActionTags.RESULTS_COUNT.format(new String[]{String.valueOf(size)});
				}
			}

			this.filterField.setStatus(result);
		} else {
			this.filterField.setStatus(result);
		}

		this.refreshFeed();
	}

	private void refreshFeed() {
		// The progress row is taken from the table's feed. The empty marker is added to or removed
		// from selection, depending on whether the table's feed came back empty.
		this.tableModel.getFeed().removeItem(getFlags().getProgressItem());
		feature.rss.NewsSet set = new feature.rss.NewsSet();
		if (this.isAvailable()) {
			feature.rss.FeedSource selection = this.tableModel.getFeed();
			if (selection.isEmptyResult()) {
				set.add(getFlags().getEmptyItem());
				this.selection.addItems(null, set);
			} else {
				this.selection.removeItem(getFlags().getEmptyItem());
			}
		} else {
			this.selection.removeItem(getFlags().getEmptyItem());
		}

		if (this.unseenCount == 0) {
			return;
		}

		this.refreshTimer.restart();
	}

	public void onLoadStarted() {
		this.filtering = true;
		// Floored at 0; for example, 40 rows with 45 counted as seen gives 0, not -5.
		this.unseenCount = Math.max(0, this.tableModel.getFeed().size() - this.tableModel.getFeed().getSeenCount());
		getNewsStore().setLoading(this.tableModel.getFeed(), true);
		this.tableModel.getFeed().removeItem(getFlags().getEmptyItem());
	}

	public void onFilterCleared(String result) {
		this.filtering = false;
		// Debug runs show the result as error text; otherwise the banner status is cleared.
		if (StringUtils.isDebug()) {
			this.filterField.setErrorText(result);
		} else {
			this.filterField.setStatus("");
		}

		this.refreshFeed();
	}

	public void onTimestampUpdate(String tag, long ts) {
		this.filtering = false;
		// Research pages show the tag as error text; other pages clear the status.
		if (this.pageContent.isResearch()) {
			this.filterField.setErrorText(tag);
		} else {
			this.filterField.setStatus("");
		}

		this.refreshFeed();
	}

	public void setPageContent(NewswirePageContent content) {
		// Copies into the existing pageContent object, so a wrapper that shares it sees the
		// change. It then takes a new baseline, posts UPDATE, refreshes the binder and, with auto
		// update on, schedules an update.
		this.pageContent.copyFrom(content);
		this.altPageContent = this.pageContent.copy();
		this.fireConfigAction(ConfigAction.UPDATE);
		this.binder.refresh(content);
		if (!this.pageContent.isAutoUpdate()) {
			return;
		}

		this.scheduleUpdate();
	}

	/** What happened to the panel's configuration; posted to the application. */
	static enum ConfigAction {
		ADD,
		REMOVE,
		UPDATE
	}

	// accessors for the helper classes of the package

	static AppContext getAppContext() {
		return getApplication();
	}

	static NewswirePageContent getPageContent(NewswirePanel panel) {
		return panel.pageContent;
	}

	static WintabViewMode getViewMode(NewswirePanel panel) {
		return panel.viewMode;
	}

	static JComponent getContentPanel(NewswirePanel panel) {
		return panel.styledPanel;
	}

	static GridView getTableView(NewswirePanel panel) {
		return panel.grid;
	}

	static feature.rss.NewsItem getPendingArticle(NewswirePanel panel) {
		return panel.pendingContext;
	}

	static int getPendingRow(NewswirePanel panel) {
		return panel.pendingRow;
	}

	static void setPendingRow(NewswirePanel panel, int row) {
		panel.pendingRow = row;
	}

	/** The first item of a feed update becomes the article to keep in view; null clears it. */
	static void onArticleSelected(NewswirePanel panel, feature.rss.NewsItem item) {
		panel.pendingContext = item;
		// A non-null item leaves pendingRow as it was.
		if (item == null) {
			panel.pendingRow = -1;
		}
	}

	static void applyConfigAction(NewswirePanel panel, ConfigAction action) {
		panel.fireConfigAction(action);
	}

	static void handleStateChange(NewswirePanel panel, TabGroupEvent event) {
		panel.handleStateChange(event);
	}

	static void updateEditor(NewswirePanel panel) {
		panel.updateEditorView();
	}

	static void retryEditorUpdate(NewswirePanel panel) {
		panel.scheduleEditorUpdate(false);
	}

	static void openConfigDialog(NewswirePanel panel) {
		panel.openConfigDialog(panel.pageContent, panel.window, panel.grid);
	}

	static void loadFeed(NewswirePanel panel, String id) {
		panel.loadFeed(id);
	}

	static void refreshBinding(NewswirePanel panel, boolean isFiltered) {
		panel.refreshBinding(isFiltered);
	}

	static trader.common.ui.ContentDialogs.Editor getConfigEditor(NewswirePanel panel) {
		return trader.common.ui.ContentDialogs.getEditor(panel.pageContent);
	}

	static NewswireTable getArticleContainer(NewswirePanel panel) {
		return panel.tableModel;
	}

	/** Shows the given page content: its settings are taken over by this panel's page. */
	public void showContent(NewswirePageContent content, java.util.Set selection) {
		// Goes through setPageContent, so the new baseline, the UPDATE post and the binder refresh
		// all follow; the selection argument is not read.
		this.setPageContent(content);
	}

	public void show(jclient.Instrument2 instrument, AggregatorSource source, boolean remember) {
		// The feed is built from the instrument's tick source contract, with the scope of the
		// page's mode. With remember false, the stored contract id stays unchanged.
		Contract2 contract = instrument.getTickSource();
		feature.rss.NewsSubscription feed = getNewsStore().createFeed(contract, feature.rss.FeedModes.forMode(this.pageContent.getMode()), source);
		this.selectFeed(feed);
		getNewsStore().register((feature.rss.FeedSource)feed);
		if (remember) {
			this.pageContent.setContractId(contract.getContractId());
		}
	}

	public NewsPageContext getContext() {
		return this;
	}

	/** The layout of the page's table: the research layout on a research page. */
	public String getLayoutState() {
		return this.pageContent.getLayout(this.pageContent.isResearch());
	}

	/** Loads older news of the shown feed, from its last row on. */
	public void loadMore() {
		getNewsStore().loadFeed(this.selection, null, true);
	}

	private NewswireLayout newsLayout;

	/** The page's layout, made on the first request: a research layout for a research page. */
	public NewswireLayout getNewsLayout() {
		// Made on the first call; the page's research flag at that moment decides the layout
		// class.
		if (this.newsLayout == null) {
			this.newsLayout = this.pageContent.isResearch() ? new feature.rss.research.ResearchLayout(this) : new NewswireLayout(this);
		}
		return this.newsLayout;
	}

	static boolean isOptionEnabled(NewswirePanel panel) {
		return panel.optionEnabled;
	}

	static void setOptionEnabled(NewswirePanel panel, boolean enabled) {
		panel.optionEnabled = enabled;
	}

	/** The contracts the page shows now, with their names as the labels of the selectors. */
	static final class SetupBindings {
		private final List contracts;

		SetupBindings(Collection contracts) {
			// Copies the contracts into a new list, so labels and selection reflect the feed at
			// construction time, in the same order.
			this.contracts = new ArrayList(contracts);
		}

		jutils.ArString getLabelStrings() {
			jutils.ArString labels = new jutils.ArString();
			for (Object contract : this.contracts) {
				labels.add(((Contract2)contract).getDisplayName());
			}
			return labels;
		}

		Collection getSelectedContracts() {
			return this.contracts;
		}
	}

	static SetupBindings getSetupBindings(NewswirePanel panel) {
		// A null selection gives empty bindings.
		return new SetupBindings(panel.selection == null ? Collections.EMPTY_LIST : panel.selection.getContracts());
	}

	/**
	 * Selects on the panel the contract of the given ones named by the choice, or all of them when
	 * the choice is null or names none; false when no contracts are given.
	 */
	public static boolean selectContracts(NewswirePanel panel, Collection contracts, String choice) {
		if (contracts == null || contracts.isEmpty()) {
			return false;
		}
		List chosen = new ArrayList();
		// Only exact display-name matches are chosen, and every contract with that name is chosen.
		// For example, from A and B the choice "B" gives [B], and "Z" gives [A, B]; on a SINGLE
		// page onContractsSelected then uses only the first.
		for (Object contract : contracts) {
			if (choice != null && choice.equals(((Contract2)contract).getDisplayName())) {
				chosen.add(contract);
			}
		}
		Collection selected = chosen.isEmpty() ? contracts : chosen;
		panel.onContractsSelected((Contract2[])selected.toArray(new Contract2[selected.size()]));
		return true;
	}

	/** Selects the chosen one of the page's own contracts. */
	static void applySelection(NewswirePanel panel, String choice) {
		selectContracts(panel, getSetupBindings(panel).getSelectedContracts(), choice);
	}

	static Window getWindow(NewswirePanel panel) {
		return StringUtils.getWindow(panel);
	}

	private JButton searchButton;
	private int layoutMode;
	private boolean contentApplied;

	/** Told when the page's content differs from the baseline last applied. */
	interface ContentListener {
		void onContentChanged(NewswirePageContent oldContent);
	}

	/** Applies the changed content to the page's parts and retitles the page. */
	private final ContentListener contentListener = new ContentListener() {
		// Marks the content as applied once settings and title are refreshed; setContentApplied
		// can reset the mark.
		public void onContentChanged(NewswirePageContent oldContent) {
			applyPageSettings();
			refreshTitle();
			contentApplied = true;
		}
	};

	static NewsAlertController headerOf(NewswirePanel panel) {
		return panel.headerPanel;
	}

	static feature.rss.FeedManager getNewsManager() {
		return getApplication().getNewsService().getManager();
	}

	static AppContext getMainContext() {
		return getApplication();
	}

	static NewswirePageContent contentOf(NewswirePanel panel) {
		return panel.pageContent;
	}

	/** The copy of the content last applied: the baseline later changes are measured against. */
	static NewswirePageContent previousContentOf(NewswirePanel panel) {
		return panel.altPageContent;
	}

	static void setPreviousContent(NewswirePanel panel, NewswirePageContent content) {
		panel.altPageContent = content;
	}

	static int layoutModeOf(NewswirePanel panel) {
		return panel.layoutMode;
	}

	static void setLayoutMode(NewswirePanel panel, int mode) {
		panel.layoutMode = mode;
	}

	static void setContentApplied(NewswirePanel panel, boolean applied) {
		panel.contentApplied = applied;
	}

	/** Works out the scope of the feed a page's content asks for. */
	interface FeedScopeResolver {
		feature.rss.FeedScope resolve(NewswirePageContent content);
	}

	/** The scope follows the page's mode. */
	private static final FeedScopeResolver SCOPE_BY_MODE = new FeedScopeResolver() {
		public feature.rss.FeedScope resolve(NewswirePageContent content) {
			return feature.rss.FeedModes.forMode(content.getMode());
		}
	};

	/** Set until the first selection of the page has been loaded. */
	private boolean selectionPending = true;

	/** The feed shown: it supplies the page's contracts. */
	public feature.rss.FeedSource getContractsSupplier() {
		return this.selection;
	}

	static feature.rss.FeedSource contractsSupplierOf(NewswirePanel panel) {
		return panel.selection;
	}

	static FeedScopeResolver feedScopeResolverOf(NewswirePanel panel) {
		return SCOPE_BY_MODE;
	}

	static NewswireTable researchPanelOf(NewswirePanel panel) {
		return panel.tableModel;
	}

	static void setSelectionPending(NewswirePanel panel, boolean pending) {
		panel.selectionPending = pending;
	}

	static boolean isInitialLoadOf(NewswirePanel panel) {
		return panel.selectionPending;
	}

	/** Whether the page's tab is active; a page in no workspace counts when it is showing. */
	static boolean isActiveOf(NewswirePanel panel) {
		return panel.workspace == null ? panel.isShowing() : panel.workspace.getActivation().isActive();
	}

	/** Turns the items of a feed into the rows a page shows. */
	interface RowMapper {
		List map(feature.rss.FeedSource source, NewswirePageContent config);
	}

	/** The news items of the feed, without the placeholder row. */
	static final RowMapper ROW_MAPPER = new RowMapper() {
		public List map(feature.rss.FeedSource source, NewswirePageContent config) {
			// Works on a copy, so the feed keeps its placeholder. List.remove drops only the first
			// placeholder, and config is not read, which lets hasData pass null.
			List rows = new ArrayList(source.getItems());
			rows.remove(feature.rss.FeedPlaceholder.INSTANCE);
			return rows;
		}
	};

	/** Whether the feed holds any news item besides the placeholder row. */
	static boolean hasData(feature.rss.FeedSource source) {
		return source != null && !ROW_MAPPER.map(source, null).isEmpty();
	}

	static NewswireTable getTable(NewswirePanel panel) {
		return panel.tableModel;
	}

	static boolean hasRows(NewswireTable table) {
		return table.hasRows();
	}

	static void clearTable(NewswirePanel panel) {
		panel.tableModel.clearRows();
	}

	/** The placeholder row leaves the feed, so the news rows show alone. */
	static void showTable(NewswirePanel panel) {
		panel.selection.removeItem(feature.rss.FeedPlaceholder.INSTANCE);
	}

	/** The feed shows the placeholder row while it has no news. */
	static void showPlaceholder(NewswirePanel panel) {
		feature.rss.NewsSet set = new feature.rss.NewsSet();
		set.add(feature.rss.FeedPlaceholder.INSTANCE);
		panel.selection.addItems(null, set);
	}

	static ContentListener contentListenerOf(NewswirePanel panel) {
		return panel.contentListener;
	}

	/** The detail panel runs the page's searches; null on a page without one. */
	NewsFeedController getSearchEngine() {
		return this.detailPanel;
	}

	/** The text last committed in the detail panel's filter field. */
	String getSearchText() {
		return this.detailPanel == null ? null : this.detailPanel.getCommittedText();
	}

	JButton getSearchButton() {
		return this.searchButton;
	}

	void setSearchButton(JButton button) {
		this.searchButton = button;
	}

	private void openConfigDialog(NewswirePageContent content, trader.tab.TabFrame w,
			GridView editorStore) {
		// Opens the dialog with a NewswireOwnerBinding for this panel, the shared DEFAULT_HANDLER
		// and the flag true.
		trader.common.ui.ContentDialogs.openDialog(content, editorStore, w,
				new NewswireOwnerBinding(this, editorStore, content, w),
				DEFAULT_HANDLER, true);
	}
}
