/*
 * Shows the news of one feed subscription in a panel with a header on top and, in the center, a
 * table of news source entries beside a summary panel. The constructor wires every part to one
 * shared transfer handler and registers a configuration listener and a settings listener with the
 * app context. It then queues a ListFactory task with the given source on the event thread.
 * setSource swaps the subscription, attaches this panel's listeners to it and queues refreshes.
 * Package-level static helpers give helper classes access to the private refresh and filter steps,
 * and dispose undoes the registrations.
 */
package feature.rss.styled;

import feature.rss.FeedEvent;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.NewsArticleFormatter;
import feature.rss.RssListener;
import feature.rss.RssSubscription;
import feature.rss.SourceListener;
import feature.rss.browser.BrowserColors;
import feature.rss.browser.FilterModel;
import feature.rss.browser.HeaderPanel;
import feature.rss.browser.NewsTransferHandler;
import feature.rss.browser.OrderManager;
import feature.rss.browser.RssBrowser;
import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.SourceCapability;

import java.awt.BorderLayout;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketState;

import belvalio.ArLinkPattern;
import belvalio.IContentProvider;

import veldaren.plaf.DefaultColorsFactory;

import trader.common.SwingUiUtils;
import trader.common.data.ResolveTarget;
import trader.common.tag.ActionTags;
import trader.configuration.IContentListener;

public class NewsBrowserPanel extends JPanel implements OrderManager {
  private final NewsTable newsTable;
  private final SummaryPanel summaryPanel;
  private final DebuggableComponent controller;
  private final SettingsPanel settingsPanel;
  private final HeaderPanel header;
	private final NewsTransferHandler transferHandler;
	private IContentListener configListener;
	/**
	 * Starts as the shared handler, which setSource and dispose never destroy; only other
	 * subscriptions are destroyed when replaced or disposed.
	 */
	private RssSubscription source = NewsArticleFormatter.SHARED_HANDLER;

	/**
	 * Created once per panel; setSource adds sourceListener and sourceChangeListener to each new
	 * source, and scheduleRefresh posts refreshTask.
	 */
	private final SourceListener sourceListener = new ContractFundamentalsListener(this);
	private final ResolveTarget dataListener = new BuildFlags2(this);
	private final RssListener sourceChangeListener = new SourceChangeAdapter(this);
	private final Runnable refreshTask = new BranchFlags(this);

	private final PropertyChangeListener settingsListener;

	public NewsTransferHandler getTransferSupport() {
		return transferHandler;
	}
  public RssSubscription getSource() {
		return source;
  }
  public String getTabTooltip() {
    return ActionTags.NEWS.getText();
  }
  public List getSelectedNewsItems() {
    return null;
  }
  private static AppContext getClientSession() {
    return AppContext.getInstance();
  }
  private FeedManager getNewsData() {
    return getClientSession().getServices().getFeedManager();
  }
	public NewsBrowserPanel(IContentProvider profileProvider, final RssBrowser newsBrowser, RssSubscription source, FilterModel filterModel) {
		super(new BorderLayout());

		transferHandler = new NewsTransferHandler(this);
		controller = DebuggableComponent.create();
		summaryPanel = new SummaryPanel(controller);
		header = new HeaderPanel(newsBrowser, filterModel, dataListener);
		// The table starts on the INITIAL entry and is then filled with the rows built from the
		// registry and the link settings.
		newsTable = new NewsTable(NewsSourceEntry.INITIAL);
		newsTable.setEntries(buildNewsRows());

		JScrollPane newsScroller = new JScrollPane(newsTable);
		newsScroller.setBorder(null);

		newsTable.setBorder(SwingUiUtils.createFramedBorder(""));
		summaryPanel.setBorder(SwingUiUtils.createFramedBorder(""));

		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(newsScroller, BorderLayout.WEST);
		contentPanel.add(summaryPanel, BorderLayout.CENTER);
    contentPanel.setBackground(DefaultColorsFactory.getInstance().getPanelBackground());
		summaryPanel.setBackground(DefaultColorsFactory.getInstance().getPanelBackground());
		newsTable.setBackground(DefaultColorsFactory.getInstance().getPanelBackground());
		// The strut handed to copySizes is as wide as the table's preferred width plus two default
		// font sizes, e.g. 200 + 12 * 2 = 224 pixels for a 12-point font.
		SwingUiUtils.copySizes((JComponent) Box.createHorizontalStrut(newsTable.getPreferredSize().width + getClientSession().getDefaultFont().getSize() * 2), newsTable);
		// The settings panel wraps contentPanel, so it becomes the CENTER component added below.
		settingsPanel = new SettingsPanel(this, contentPanel);
		header.setBackground(BrowserColors.headerBackground());

		// All three components share one handler, which dispose disposes once.
		header.setTransferHandler(transferHandler);
		settingsPanel.setTransferHandler(transferHandler);
		summaryPanel.setTransferHandler(transferHandler);
		// Must run after settingsPanel exists, because loadSettings applies settings to both the
		// summary and the settings panel.
		loadSettings();
		add(header, BorderLayout.NORTH);
		add(settingsPanel, BorderLayout.CENTER);
		configListener = new TabGroup(this, newsBrowser);
		// Registered under the same key that dispose removes it with.
		getClientSession().addConfigurationListener("News_Configuration", configListener);
		newsTable.addEntryListener(new NewsTableListener(this));

		settingsListener = new LegSelector(this, newsBrowser);
		getClientSession().getSettingsNotifier().addListener(settingsListener);
		// The initial source is handed over on the event thread after the constructor returns;
		// until then the panel uses the shared handler.
		SwingUtilities.invokeLater(new ListFactory(this, source, newsBrowser));
	}
  /**
   * Lists one ColumnOwner per selectable NEWS source, in registry order, followed by one
   * Connection per configured link pattern; with neither, the array is empty.
   */
  private static NewsSourceEntry[] buildNewsRows() {
    ArLinkPattern newsCfg = getClientSession().getSettings().getNewsSettings().getLinkPatterns();
    List result = new ArrayList();
    for (Iterator it = getClientSession().getServices().getNewswireRegistry().getSources(SourceCapability.NEWS).iterator(); it.hasNext(); ) {
      NewsSelection newsFeed = (NewsSelection) it.next();
      if (newsFeed.isSelectable()) {
        result.add(new ColumnOwner(newsFeed.getTitle(), newsFeed));
      }
    }
    for (int i = 0; i < newsCfg.size(); i++) {
      result.add(new Connection(newsCfg.get(i)));
    }
    return (NewsSourceEntry[]) result.toArray(new NewsSourceEntry[result.size()]);
  }
  public void addInstruments(Contract2[] instruments) {
    // Each contract is subscribed on the current source; an empty array subscribes nothing.
    for (int i = 0; i < instruments.length; i++) {
      getNewsData().subscribe(source, instruments[i], null);
    }
  }
  /**
   * Returns the source in effect after the call; passing the current source changes nothing.
   */
  public FeedSource setSource(RssSubscription newSource) {
		RssSubscription result = source;
    if (result != newSource) {
			result = source;
      source = newSource;
			// The new source reaches the header, controller and table before the listeners are
			// attached and the refreshes are queued.
			header.update(getNewsData().getFeedState(source));
			controller.setSource(source);
			newsTable.setSource(source);
			source.addSourceListener(sourceListener);
			source.addRssListener(sourceChangeListener);
			scheduleRefresh();
			refreshSource();
			// The old subscription is destroyed only after the new one is wired, and never when it
			// is null or the shared handler.
			if (result != null && result != NewsArticleFormatter.SHARED_HANDLER) {
				result.destroy();
			}
		}
    return source;
  }
  public JComponent getHeaderComponent() {
    return header.getComponent();
  }

	private void refreshSource() {
		header.update(getNewsData().getFeedState(source));
		scheduleRefresh();
	}

	/**
	 * Each call queues another run of refreshTask on the event thread; calls are not merged.
	 */
	private void scheduleRefresh() {
		SwingUtilities.invokeLater(refreshTask);
	}

  public void resetFilter() {
    newsTable.select(NewsSourceEntry.CLEARED);
  }
	public void dispose() {
		// Clearing the field makes a second dispose skip the removal.
		if (configListener != null) {
			getClientSession().removeConfigurationListener("News_Configuration", configListener);
			configListener = null;
		}
		settingsPanel.dispose();
		if (source != NewsArticleFormatter.SHARED_HANDLER) {
			source.destroy();
		}
		summaryPanel.dispose();
		header.dispose();
		transferHandler.dispose();
		getClientSession().getSettingsNotifier().removeListener(settingsListener);
		removeAll();
	}
  public void saveSettings() {
		// Reads state back from the same two panels, in the same order, that loadSettings writes
		// to.
		summaryPanel.scrapeSettings();
    settingsPanel.scrapeSettings();
  }
  public void loadSettings() {
		summaryPanel.applySettings();
		settingsPanel.applySettings();
  }
  public boolean matchesItem(MarketState quote) {
    // Uses whatever filter filterBy last gave the controller.
    return controller.getFilter().accepts(quote);
  }
  public String getTabName() {
    return ActionTags.NEWS.getText();
  }
  public void setShowHidden(boolean newValue) {
    summaryPanel.setShowHidden(newValue);
  }
  public void applyFont(Font font) {
    newsTable.applyFont(font);
    summaryPanel.updateFont();
  }
  public void onDisplayed() {
  }
	private void refreshFromContext(RssBrowser panel) {
		settingsPanel.setLayoutState(panel.getContext().getLayoutState());
		// The table shows the RELOADING entry while its rows are rebuilt from the current
		// settings, and a REFRESH event is then posted on the source.
		newsTable.select(NewsSourceEntry.RELOADING);
		newsTable.setEntries(buildNewsRows());

		source.post(FeedEvent.REFRESH);
	}

	// accessors for the helper classes of the package

	static void refreshSource(NewsBrowserPanel panel) {
		panel.refreshSource();
	}

	static void scheduleRefresh(NewsBrowserPanel panel) {
		panel.scheduleRefresh();
	}

	static void refreshFromContext(NewsBrowserPanel panel, RssBrowser browser) {
		panel.refreshFromContext(browser);
	}

	/** The news are filtered by the entry picked. */
	static void filterBy(NewsBrowserPanel panel, NewsSourceEntry entry) {
		// The filter is set before the refresh is queued, so the refresh sees the new entry.
		panel.controller.setFilter(entry);
		panel.scheduleRefresh();
	}

	static void refreshSummary(NewsBrowserPanel panel) {
		panel.summaryPanel.refresh();
	}

	@Override
	public FeedSource getSourceState() {
		return getSource();
	}
}
