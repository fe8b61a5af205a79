/*
 * Builds and places Newswire news tabs, either as a window-configuration factory or through static
 * helpers called from other news code. The static helpers turn an instrument collection into a
 * NewswirePageContent, then wrap it in a NewswireTab or, when NewsArticleFormatter.canTradeNews()
 * is true, a CollectionTabable over the raw instruments. The resulting tab goes into a given
 * TabFrame, an existing news frame, or a new window placed by the application's tab manager. The
 * instrument count decides the mode: zero or one instrument gives SINGLE, and more than one gives
 * MULTI with the multi flag set. Only news-type instruments contribute conids.
 */
package feature.rss.newswire;

import feature.calendar.DateRoller;
import feature.configure.panels.custom.PanelConfigurer;
import feature.rss.AggregatorSource;
import feature.rss.NewsArticleFormatter;
import feature.rss.browser.RssBrowser;
import feature.rss.newswire.NewsContractsSupplier.Mode;
import feature.rss.research.ResearchProvider;
import feature.rss.tabable.CollectionTabable;
import feature.rss.tabable.NewsTabable;
import feature.rss.tabable.NewsTabableKey;
import feature.search.recorder.SearchRecorder;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.TabPlacement;
import jclient.TradeRecord;

import jfix.SecurityType;

import belvalio.IWintabConfigurationMap;
import belvalio.NewswirePageContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import veldaren.wintab.WintabContent;
import veldaren.wintab.grid.WintabGridContent;

import jutils.ArString;
import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.factory.WintabContentFactory;
import trader.common.tag.ActionTags;
import trader.tab.TabFrame;
import trader.tab.TabItem;
import trader.tab.TabPosition;
import trader.tab.TabSlot;

import obtator.jutils.TimeZoneConstants;

public class IdSet implements WintabContentFactory {
	/**
	 * Specifier values read by createWintabContent; each _PLUS value sets its base flag as well as
	 * the plus flag.
	 */
	public static final String MONITORED = "MONITORED";
	public static final String PORTFOLIO = "PORTFOLIO";
	public static final String MONITORED_PLUS = "MONITORED_PLUS";
	public static final String PORTFOLIO_PLUS = "PORTFOLIO_PLUS";

	private static final int ITEM_LIMIT = 20;

	/**
	 * Math.max picks 519, so the default is 519 by 140; loadSavedSize also falls back to it.
	 */
	private static final Dimension DEFAULT_SIZE = new Dimension(Math.max(519,505), 140);
	
	public static final String NEWSWIRE = "Newswire";
	
	@Override
	public String getName() {
		return NEWSWIRE;
	}
	
	private static AppContext getMainApp() {
		return AppContext.getInstance();
	}

	public static Dimension getPreferredSize() {
		// Returns null while canTradeNews() holds, so the preferred size applies only to the
		// NewswireTab path.
		return NewsArticleFormatter.canTradeNews() ? null : DEFAULT_SIZE;
	}

	public static void addContentTab(TabFrame tabFrame, NewswirePageContent content) {
		tabFrame.addTab((TabItem) (new NewswireTab(content)).getWintabView(), TabPosition.CONTENT);
	}
	
	public static void openFloatingWindow(Collection<Instrument2> instruments,
			final Point location, final Dimension size, 
			final NewsContractsSupplier.Mode mode, final WindowGroup group) {
		
		// The mode argument is not read here; the content mode comes from the instrument count in
		// buildSingleContent.
		final OffsetPlacement placementData = new OffsetPlacement(location);
		final TabItem tabable = (TabItem)
			(NewsArticleFormatter.canTradeNews() ?
				new CollectionTabable(instruments) :
				new NewswireTab(buildSingleContent(instruments, group))).getWintabView();
		
		getMainApp().getTabManager().placeTab(tabable, size, placementData);
		tabable.getFrame().setGroup(group);
		tabable.getFrame().addTag(ActionTags.KH);
	}
	
	public static void openFromSet(Set<Instrument2> instruments, Mode mode,
			Dimension newsFrameSize, TabSlot owner,
			WindowGroup group, Collection<String> conids, TabFrame tabFrame) {
		// Passes null tickers, query and provider and a limit of -1, so only instruments, mode and
		// conids shape the content.
		openWithContent(instruments, mode,
				newsFrameSize, owner, group, conids,
				null, null, null, -1, tabFrame);
	}
	
	/**
	 * @return the page content, or null if nothing should be opened
	 */
	private static NewswirePageContent buildContent(Collection<Instrument2> instruments, 
			Mode mode, WindowGroup group, Collection<String> conids, ArString tickers,
			String query, ResearchProvider provider, int limit) {
		final NewswirePageContent content = 
			NewswirePageContent.create();
		
		// Tickers are appended to the content's existing list, while conids replace the existing
		// set entirely.
		content.setGroup(group);
		
		if(tickers != null) {
			content.getTickers().addAll(tickers);
		}
		
		if(conids != null) {
			content.getConids().clear();
			content.getConids().addAll(conids);
		}
		
		content.setProvider(provider);
        content.setLimit(limit);
        content.setQuery(query);
		
		// Example: SINGLE with two news instruments becomes MULTI, with both conids in the conid
		// set, while an empty collection stays SINGLE with no conid.
		if(mode == Mode.SINGLE) {
			if(instruments.size() == 1 || instruments.isEmpty()) {
				content.setMode(Mode.SINGLE);
				
				if(instruments.size() == 1) {
					// we'll also vette instruments for conid info while we're at it
					for(Instrument2 instrument : instruments) {
						if(SecurityType.isNews(instrument)) {
							content.addConid(instrument.getConid());
						}
					}
				}
			} else if(instruments.size() > 1) {
				content.setMode(Mode.MULTI);
				content.setMultiFlag(true);
				
				for(Instrument2 instrument : instruments) {
					// we'll also vette instruments for conid info while we're at it
					if(SecurityType.isNews(instrument)) {
						content.getConidSet().add(instrument.getConid()); 
					}
				}
			}
		} else	if(mode == Mode.MULTI) {
			// In MULTI mode the content has no mode set here; it is refused after a null search
			// record unless trading news is allowed or the panel is already configured.
			if(!NewsArticleFormatter.canTradeNews() && !PanelConfigurer.isConfigured(content)) {
				SearchRecorder.record(null, null);
				return null;
			}
		} else if(mode == Mode.FILTERED) {
			content.setMode(mode);
		} else {
			StringUtils.logError("Cannot create a new newswire frame " +
					"because of unsupported mode: "+mode);
			return null;
		}
		
		return content;
	}
	
	public static void openWithContent(Collection<Instrument2> instruments, 
			Mode mode, Dimension size, TabSlot slot, WindowGroup group,
			Collection<String> conids, ArString tickers, String query,
			ResearchProvider provider, int limit, TabFrame tabFrame) {
		
		// A null result means the mode was refused or unsupported, and nothing is opened.
		NewswirePageContent content = buildContent(instruments, mode, group,
			conids, tickers, query, provider, limit);
		
		if(content == null) {
			return;
		}
		
		boolean canceled = false;
		
		if(mode == Mode.FILTERED) {
			// loadContent returns true when the filtered load is cancelled; in that case no tab is
			// created.
			canceled = 
				NewsArticleFormatter.loadContent(content, new GroupPageCallback(group), null);
			
			if(canceled) {
				return;
			}
		}
		
		WintabContent tabContent = NewsArticleFormatter.canTradeNews() ?
			new CollectionTabable(instruments) :
				new NewswireTab(content);
			
		// This path returns before any placement or group assignment, and it needs a non-null slot
		// because the item is added to it.
		if(NewsArticleFormatter.canTradeNews() && tabFrame != null) {
			tabFrame.addTab((TabItem) tabContent.getWintabView(), TabPosition.COLLECTION);
			slot.addItem((TabItem) tabContent.getWintabView());
			return;
		}
		
		// A missing size falls back to loadSavedSize, which itself returns null when trading news
		// is allowed.
		TabPlacement placementData =
			getMainApp().getTabManager()
				.placeTab((TabItem) tabContent.getWintabView(), 
						size == null ? loadSavedSize() : size, slot);
		
		// A null placement means the tab manager did not place the tab, so there is nothing to
		// group.
		if(placementData == null) {
			return;
		}
		
		placementData.setGroup(group);
	}
	
	public static void showSet(Set<Instrument2> instruments, RssBrowser frame, Mode mode) {
		NewswirePageContent content = NewswirePageContent.create();
		
		if(mode == Mode.FILTERED) {
			content.setMode(mode);
			// The forwarder serves as both callbacks to loadContent; the browser is not shown
			// directly on this path.
			ContentForwarder forwarder = new ContentForwarder(frame, instruments);
			NewsArticleFormatter.loadContent(content, forwarder, forwarder);
			return;
		} else if(mode == Mode.SINGLE) {
			if(instruments.size() == 1 || instruments.isEmpty()) {
				content.setMode(Mode.SINGLE);
				
				if(instruments.size() == 1) {
					for(Instrument2 instrument : instruments) {
						if(SecurityType.isNews(instrument)) {
							content.addConid(instrument.getConid());
		                }

						// Single-instrument content is not grouped, unlike buildContent, which
						// uses the caller's group.
						content.setGroup(WindowGroup.GROUP_NONE);
					}
				} else {
					content.setGroup(WindowGroup.GROUP_NONE);	
				}
			} else if(instruments.size() > 1) {
				content.setMode(Mode.MULTI);
				content.setMultiFlag(true);
				
				for(Instrument2 instrument : instruments) {
					if(SecurityType.isNews(instrument)) {
						content.getConidSet().add(instrument.getConid());
					}
				}
			}
			
			frame.show(content, instruments);
		} else if(mode == Mode.MULTI) {
			// MULTI content gets no mode or conids here and is shown only under the same condition
			// that buildContent uses to allow MULTI.
			if(NewsArticleFormatter.canTradeNews() || PanelConfigurer.isConfigured(content)) {
				frame.show(content, instruments);
			}
		}
	}

	private static NewswirePageContent buildSingleContent(Collection<Instrument2> instruments, WindowGroup group) {
		// any single + multi news all drop into here
		NewswirePageContent content = NewswirePageContent.create();
		
		content.setGroup(group);
		
		// Example: one instrument gives SINGLE with its conid if it is news, and three give MULTI
		// with the flag set.
		if(instruments.size() == 1 || instruments.isEmpty()) {
			content.setMode(Mode.SINGLE);
		}
		
		if(instruments.size() == 1) {
			for(Instrument2 instrument : instruments) {
				if(SecurityType.isNews(instrument)) {
					content.addConid(instrument.getConid());
				}
			}
		} else if(instruments.size() > 0) {
			content.setMode(Mode.MULTI);
			content.setMultiFlag(true);
			
			for (Instrument2 instrument : instruments) {
				if(SecurityType.isNews(instrument)) {
					content.getConidSet().add(instrument.getConid());
				}
			}
		}
		
		return content;
	}
	
	public static void showCollection(Collection<Instrument2> instruments, final WindowGroup group) {
		// find existing single tab for the first item in
		// the collection; if one we'll just activate that, otherwise,
		// open/populate a new frame
		for(Instrument2 inst : instruments) {
			NewsTabable tabable = (NewsTabable) openItemTab(inst);
			
			if(tabable != null) {
				tabable.showCollection(instruments);
				tabable.activate();
				return;
			}
		}
			
		// multi select and we don't already have one tabbed
		// somewhere, so open a fresh page
		WintabContent tabContent = NewsArticleFormatter.canTradeNews() ?
			new CollectionTabable(instruments) :
				new NewswireTab(buildSingleContent(instruments, group));
		
		TabItem itemView = (TabItem) tabContent.getWintabView();

		// An existing frame keyed by NewsTabableKey takes the new tab before any fresh window is
		// considered.
		TabFrame frame = getMainApp().getTabManager()
							.getTabFactory().findTabFrameByClass(NewsTabableKey.class);
		
		if(frame != null) {
			frame.addTab(itemView, TabPosition.COLLECTION);
			frame.toFront();
			frame.setGroup(group);
			return;
		}
		
		// we'll pop up a shiny new tabframe
		getMainApp().getTabManager().placeTab(itemView, loadSavedSize());
		itemView.getFrame().addTag(ActionTags.KH);
		itemView.getFrame().setGroup(group);
	}

	public static void openArticle(Instrument2 instrument, TabItem item) {
		RssBrowser frame = item.getBrowser();
		Set<Instrument2> instruments = new HashSet<Instrument2>();
		instruments.add(instrument);
		
		// When trading news is allowed, the browser shows the instrument directly; a non-news
		// instrument is replaced by NO_INSTRUMENT.
		if(NewsArticleFormatter.canTradeNews()) {
			if(SecurityType.isNews(instrument)) {
				frame.show(instrument, AggregatorSource.NEWS, false);
			} else {
				frame.show(Instrument2.NO_INSTRUMENT, AggregatorSource.NEWS, false);
			}
			
			return;
		}
		
		// Otherwise the one-element set goes through showSet, which yields SINGLE content carrying
		// the instrument's conid if it is news.
		showSet(instruments, frame, Mode.SINGLE);
	}
	
	public static NewsTabable createTab(Set<Instrument2> instruments, WindowGroup group) {
		WintabContent wintabContent = new NewswireTab(buildSingleContent(instruments, group));
		
		return (NewswireTab) wintabContent.getWintabView();
	}	

	private static Dimension loadSavedSize() {
		if(NewsArticleFormatter.canTradeNews()) {
			return null;
		}
		
		// The lookup uses the main frame's configuration for the user's account id, formatted as a
		// string.
		WindowConfiguration size = 
			getMainApp().getWindowSettings().
				getWindow("MainFrame", 
					String.valueOf(
						getMainApp().getSession().getUser().getProfile().getAccountId()));

		if(size != null) {
			// The found configuration is overwritten in place, so both branches below produce the
			// default 519 by 140 dimension.
			size.setX(0);  // ignore old saved values
			size.setY(0);
			
			size.setWidth(DEFAULT_SIZE.width);
			size.setHeight(DEFAULT_SIZE.height);
		}

		return size == null ? new Dimension(DEFAULT_SIZE) :
			new Dimension(size.getWidth(),size.getHeight());
	}
	
	private static Point adjustLocation(TradeRecord record, Point location) {
		Point rv = location;

		// Registers a cascade listener for the record with the user and returns the location
		// unchanged.
		AppContext.getInstance()
			.getSession().getUser()
				.register(
					new CascadeOffsetListener(
						record, location));

		return rv;
	}

	private static TabItem openItemTab(Instrument2 instrument) {
		// Returns null when no open tab matches the instrument, which showCollection treats as a
		// signal to keep searching.
		return getMainApp().getTabManager().findTab(new InstrumentTabFinder(instrument));
	}
	
	@Override
	public WintabContent createTabable(String specifier, IWintabConfigurationMap map) {
		// Defaults to the MONITORED specifier, so factory-created tabs follow monitored
		// instruments.
		return createWintabContent(new ArString(MONITORED), specifier, map);
	}

	@Override
	public WintabContent createWintabContent(ArString configSpecifiers,
			String windowID, IWintabConfigurationMap settings) {
		// Content is stored per window id under a Newswire-prefixed key, so reopening the same
		// window reuses its saved content.
		String key = WintabGridContent.buildKey(NEWSWIRE, windowID);
		Object content = settings.get(key);
	
		NewswirePageContent pc = null;
		
		if(content instanceof NewswirePageContent) {
			pc = (NewswirePageContent) content;
		} else if(content != null) {
			// An object of the wrong class is logged and then replaced by new content under the
			// same key.
			StringUtils.logWarning("Unexpected content class: "+content);
		}
		
		// Only the first specifier counts; an empty list gives a null specifier, and the new
		// content then gets no monitored or portfolio flag.
		String specifier = configSpecifiers.size() > 0 ? 
				(String) configSpecifiers.get(0) : null;
		
		if(pc == null) {
			pc = NewswirePageContent.create();
			
			if(StringUtils.matches(MONITORED, specifier)) {
				pc.setMonitored(true);
			} else if(StringUtils.matches(MONITORED_PLUS, specifier)) {
				pc.setMonitored(true);
				pc.setMonitoredPlus(true);
			} else if(StringUtils.matches(PORTFOLIO, specifier)) {
				pc.setPortfolio(true);
			} else if(StringUtils.matches(PORTFOLIO_PLUS, specifier)) {
				pc.setPortfolio(true);
				pc.setPortfolioPlus(true);
			}
			
			pc.setMode(Mode.MULTI);
			// Storing the new content here makes later calls with the same window id take the
			// reuse branch above.
			settings.put(key, pc);
		}
		
		return new NewswireTab(pc, getCutoffDate());
	}

	private Date getCutoffDate() {
		// one day back in EST, then moved back off the weekend
		ContractDetails cal = new ContractDetails();
		cal.setTimeZone(TimeZoneConstants.getZone("EST"));
		// Example: on a Monday, one day back gives Sunday, the Sunday check moves it to Saturday,
		// and the Saturday check moves it to Friday. On a Tuesday, the result is Monday.
		cal.add(Calendar.DATE, -1);
		
		if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			cal.add(Calendar.DATE, -1);
		}
		if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			cal.add(Calendar.DATE, -1);
		}
		
		// The weekend adjustment happens before DateRoller.roll, so roll sees a weekday date.
		DateRoller.roll(cal);
		
		return cal.getTime();
	}
}
