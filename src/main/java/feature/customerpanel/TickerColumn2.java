/*
 * Shows one contract's price in a customer panel cell, with optional absolute and percent change,
 * a news indicator and a market-data button toolbar. The contract may be given at construction or,
 * when start finds none, looked up by the item's key and value. start adds a market data listener
 * and news subscription, and each change is pushed onto the AWT thread through one shared runnable
 * that redraws the label. stop removes the listeners, clears the record, cancels the feature
 * subscription and disposes the toolbar. The cell also hands out the selection, action and hotkey
 * handlers used by the surrounding panel.
 */
package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jclient.AccessLevelSource;
import jclient.AuctionData;
import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.TickListener;
import jclient.TopView;
import jclient.record.ChangeMode;
import jclient.record.IAccessLevelListener;
import jclient.record.Quote;
import jclient.record.ViewRules;

import feature.mdbuttons.MdButtonsListener;
import feature.mdbuttons.MdButtonsRegistry;
import feature.mdbuttons.Toolbar;
import feature.rss.FeedManager;
import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;
import feature.rss.NewsSubscriber;
import feature.selector.FeatureSubscription;
import feature.selector.TradingFeatures;
import torlerel.TorleRelManager;
import torlerel.TorleRelRegistry;
import pelbetec.HotkeyScopeProvider;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderOwner;
import jtable.row.RowListener;
import trader.action.ActionHandler;
import trader.action.ActionHandlerProvider;
import trader.common.ScannerLayoutKind;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;
import trader.configuration.ConfigurationListener;

import obtator.jutils.ColorUtils;

import veldaren.ComponentFactory;
import veldaren.HotkeyComponent;

import jutils.Colors;
import jutils.ContractDetails;
import jutils.RefreshMonitor;
import jutils.StringUtils;

public class TickerColumn2 extends BaseCustomerItem implements SelectionProviderOwner, ActionHandlerProvider, HotkeyScopeProvider, MdButtonsListener
	{
	/**
	 * Null until set or looked up, Contract2.NONE for a symbol the lookup did not find, and null
	 * again after stop.
	 */
	Contract2 record;
	/**
	 * A darker shade of the label background, used as the text color for the placeholder so that
	 * it reads as muted.
	 */
	private final Color backgroundColor;
	private final HotkeyHandler hotkeyScope = HotkeyHandler.DEFAULT;
	private final Toolbar mdButtons;
	private static final String NA_TEXT = " N/A ";
	
	/**
	 * One runnable is reused for every update instead of allocating one per change.
	 */
	private final Runnable awtUpdater = new RecordUpdater(this);
		
	private final SelectionProvider selectionProvider = new TickerSelectionProvider(this);
	
	private final ActionHandler actionHandler = new TickerActionHandler(this);
	
	private final ChangeListener2 eventListener = new RecordEventListener(this);
	
	private final ConfigurationListener settingsListener = new TickerSettingsListener(this);
	
	/**
	 * Created by init only when news and ticker news are enabled; while it is null,
	 * subscribeRecord does nothing.
	 */
	private JPanel infoPanel;
	
	private NewsSubscriber rssSubscription;
	
	private TickListener recordListener;
	
	private final FeatureSubscription selector;
	
	private final RowListener rowListener = new TickerRowListener(this);
	
	/** Returns null if not set */
	public Contract2 getRecord()
		{
		return record;
		}
	
	@Override
	public int getColumnType()
		{
		return 3;
		}

	private FeedManager getRssFeed()
		{
		return getApp().getNews().getFeedManager();
		}
	
	public TorleRelManager getTickerFeed()
		{
		return getApp().getGenericTicks().getManager();
		}
	
	/** May pass null as contract, to open record at a later stage */
	public TickerColumn2(FormattedValueColumn column, TickerItem item, IdSet ids, Contract2 record)
		{
		super(column, item, ids);
		this.record = record;
		// Taken from the label's background as it is at construction.
		backgroundColor = ColorUtils.darker(getLabel().getBackground());
		selector = getApp().getFeatureSelector().subscribe(TradingFeatures.newsAndResearch, new NewsFeatureListener(this));
		mdButtons = new Toolbar(false, true);
		
		// The buttons and the registry entry need an active contract with market data; a null
		// contract skips both.
		if (this.record != null && this.record.isActive() && this.record.getMarketData() != null)
			{
			if (this.record.getMarketData().showMdButtons())
				{
				updateMdButtons();
				}

			MdButtonsRegistry.register(this.record, this);
			}

		attach();
		}
	
	private void attach()
		{
		registerSettings();
		registerRecord();
		getContracts().add(record);
		}

	private void registerSettings()
		{
		getTickerFeed().addListener(settingsListener);
		}

	private void unregisterSettings()
		{
		getTickerFeed().removeListener(settingsListener);
		}

	private void registerRecord()
		{
		getRecordView().setRecord(record);
		}
	
	// without a contract, the contract is looked up first
	@Override
	public void start()
		{
		// Returns before any listener is added; the Level1Data callback receives the lookup
		// result.
		if (record == null)
			{
			Level1Data callback = new Level1Data(this);
			TickerItem item = (TickerItem)getItem();
			getApp().getContractLookup().lookup(item.getKey(), item.getValue(), true, "TickerItem", callback);
			return;
			}
		// a symbol the lookup did not find has no market data to listen to
		if (record == Contract2.NONE)
			return;
		
		// The listener is added before the first redraw, so changes after registration also
		// trigger a redraw.
		record.getMarketData().addListener(eventListener, 6);
		subscribeRecord();
		onRecordUpdated();
		}

	private void subscribeRecord()
		{
		// News needs the info panel and a real contract; otherwise recordListener and
		// rssSubscription stay null.
		if (infoPanel == null || record == null || record == Contract2.NONE)
			return;
		
		recordListener = new NewsTickListener(this);
		rssSubscription = getRssFeed().createSubscriber();
		getRssFeed().configure(rssSubscription, true, false);
		getRssFeed().subscribe(rssSubscription, record);
		record.getTickRegistry().addListener(TorleRelRegistry.NEWS, recordListener);
		}

	public void onAccessLevelChanged(final AccessLevelSource source, final IAccessLevelListener.Action measure)
		{
		if (!(source instanceof AuctionData))
			return;
		
		StringUtils.runOnAwt(new AccessLevelUpdate(this, source));
		}
	
	// show the buttons unless the regular view hides them
	void updateMdButtons()
		{
		// Only a change of state acts: visible and off adds the panel, hidden and on removes it,
		// and the other two cases leave it as it is.
		boolean on = mdButtons.isActive();
		boolean hidden = ViewRules.isHidden(record, TopView.REGULAR);
		if (!hidden && !on)
			addMdButtons();
		else if (hidden && on)
			removeMdButtons();
		}
	
	private void addMdButtons()
		{
		JPanel buttons = mdButtons.getPanel();
		mdButtons.setRecord(record);
		mdButtons.setActive(true);
		add(buttons);
		}

	private void removeMdButtons()
		{
		JPanel buttons = mdButtons.getPanel();
		mdButtons.setActive(false);
		remove(buttons);
		}
	
	@Override
	public void stop()
		{
		// remove listeners
		if (record != null)
			{
			// The registry entry is dropped whenever market data exists, even for a contract that
			// was inactive at construction.
			if (record.getMarketData() != null)
				{
				MdButtonsRegistry.unregister(record, this);
				}
			
			if (record != Contract2.NONE)
				{
				record.getMarketData().removeListener(eventListener);
				
				record.getTickRegistry().removeListener(recordListener);
				getRssFeed().unsubscribe(rssSubscription, record);
				unregisterSettings();
				}
			
			// Clearing the record makes hasRecord false and stops getBackground from highlighting.
			record = null;
			}
		
		// These run even without a record, because the feature subscription and the toolbar are
		// made in the constructor.
		selector.cancel();
		mdButtons.dispose();
		}

	void onRecordUpdated()
		{
		StringUtils.runOnAwt(awtUpdater);
		}
	
	void onRecordUpdatedAwt()
		{
		// Works on a local copy of the field for the whole redraw.
		Contract2 contract = record;
		// nothing to update for an invalid contract
		if (Contract2.isInvalid(contract))
			return;
		
		String s = "";
		double price;
		// The ticker feed decides, per contract, whether the alternate quote's price replaces the
		// last price.
		if (!getTickerFeed().usesAlternatePrice(contract))
			price = contract.getMarketData().getQuote().getLast();
		else
			price = contract.getMarketData().getAlternateQuote().getPrice();
		
		// Double.MAX_VALUE marks a missing price; it, or missing market rules, falls through to
		// the placeholder below.
		if (price != Double.MAX_VALUE && contract.getMarketRules() != null)
			{
			
			String priceStr = contract.getMarketRules().formatPrice(price, contract);
			boolean showPercent = getApp().getSettings().isPercentChangeShown();
			boolean showAbsolute = getApp().getSettings().isAbsoluteChangeShown();
			Quote quote = contract.getMarketData().getQuote();
			double ref;
			if(quote.hasReference())
			{
				ref = quote.getReference();
			}
			else
			{
				// Without a reference, the same Double.MAX_VALUE missing-value form used for price
				// is passed on to the change formatting.
				ref = Double.MAX_VALUE;	
			}
			
			String percentChange = showPercent ? ScannerLayoutKind.formatChange(contract.getMarketRule(), contract, ChangeMode.PERCENT_WITH_SIGN, price, ref) : null;
			String absoluteChange = showAbsolute ? ScannerLayoutKind.formatChange(contract.getMarketRule(), contract, ChangeMode.ABSOLUTE, price, ref) : null;
			
			String text;
			// With price text P, absolute change A and percent change C, showing both gives "P (A
			// C)", showing one gives "P (A)" or "P (C)", and showing neither gives just P.
			if (percentChange != null && absoluteChange != null)
				text = String.format("%s (%s %s)", priceStr, absoluteChange, percentChange);
			else if (percentChange != null || absoluteChange != null)
				text = String.format("%s (%s)", priceStr, showPercent ? percentChange : absoluteChange);
			else
				text = String.format("%s", priceStr);
				
			getLabel().setText(text);

			// Highlight wins over the change color; the change color applies only when a change is
			// shown and the market data is not unchanged, and it is chosen from price minus
			// reference.
			if (getTickerFeed().isHighlighted(contract))
				{
				getLabel().setForeground(Colors.HIGHLIGHT);
				}
			else if ( ((percentChange != null || absoluteChange != null) && !contract.getMarketData().isUnchanged(contract.getMarketRule())))
				getLabel().setForeground(getChangeColor(price - ref));

			else
				getLabel().setForeground(UIManager.getColor("TraderDashboard.noChange"));
			
			// An update time of zero or less clears any earlier tooltip.
			if (contract.getMarketData().getUpdateTime() > 0)
				getLabel().setToolTipText(ContractDetails.formatTime(contract.getMarketData().getUpdateTime()));
			else
				getLabel().setToolTipText(null);
			
			if (infoPanel != null)
				{
				// The panel shows only for a non-empty latest article under 24 hours old
				// (86,400,000 ms) while the news feature is enabled; an article 25 hours old hides
				// it.
				boolean wantVisible = contract.getNews().getLatest() != NewsArticleFormatter.EMPTY_ARTICLE
						&& getApp().isFeatureEnabled(TradingFeatures.newsAndResearch) && (System.currentTimeMillis() - contract.getNews().getLatest().getDate().getTime()) < 24L * 3600L * 1000L;
				infoPanel.setVisible(wantVisible);
				}
			
			if (getRecordView() != null)
				getRecordView().setRecord(contract);
			
			// The successful path notifies the refresh monitor and returns, skipping the
			// placeholder.
			RefreshMonitor.INSTANCE.notifyUpdate();
			return;
			}
		
		// display something, when we have no quote
		if (!contract.getMarketData().isUnavailable())
			getLabel().setText(" ? ");
		else
			getLabel().setText(NA_TEXT);
		
		getLabel().setForeground(backgroundColor);
		repaint();
		}

	@Override
	public Color getBackground()
		{
		// A marked contract gets a highlighted version of the normal background; the null check
		// covers the times before a record is set and after stop.
		if (record != null && record.getMarketData().isMarked())
			return Colors.highlight(super.getBackground());
		
		return super.getBackground();
		}

	@Override
	protected HotkeyComponent createHotkeyComponent()
		{
		return new TickerHotkeyComponent(this, selectionProvider, hotkeyScope);
		}
	
	public boolean hasRecord()
		{
		return record != null;
		}
	
	public SelectionProvider getSelectionProvider()
		{
		return selectionProvider;
		}
	
	public ActionHandler getActionHandler()
		{
		return actionHandler;
		}

	public HotkeyHandler getHotkeyScope()
		{
		return hotkeyScope;
		}

	@Override
	protected void init()
		{
		// Without news nothing is added; with ticker news the panel starts hidden while no record
		// exists, and the redraw decides its visibility later.
		if (!getApp().getSettings().getFeatureConfig().isNewsEnabled())
			return;
		
		if (getApp().getSettings().getFeatureConfig().isTickerNewsEnabled())
			{
			infoPanel = new JPanel(new BorderLayout(0, 0));
			NewsInfoSource infoSource = new NewsInfoSource(this);
			
			infoPanel.add(ComponentFactory.createLabel(infoSource), BorderLayout.NORTH);
			add(infoPanel);
			
			if (getRecord() == null)
				infoPanel.setVisible(false);
			}
		}
	
	/**
	 * Unavailable news yields the tag text; HTML or formatted text is wrapped in html and body
	 * tags so that Swing labels render it as HTML, and plain text is returned unchanged.
	 */
	static String describeNews(NewsItem nwi)
		{
		if (!nwi.isAvailable())
			return ActionTags.NEWS_UNAVAILABLE.getText();
		
		if (nwi.isHtml() || nwi.isFormatted())
			{
			StringBuilder sb = new StringBuilder();
			sb.append("<html><body>");
			sb.append(nwi.getText());
			sb.append("</body></html>");
			return sb.toString();
			}
		
		return nwi.getText();
		}
	}
