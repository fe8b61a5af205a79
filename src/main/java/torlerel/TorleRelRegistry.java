/*
 * Static registry of every tick tag. The constants are built at class load. The static block then
 * files each tag under (effective tag, priority), and also under (limit, priority) in a second map
 * when a limit is set. find tries the first map, then the second. parseSet turns a comma-separated
 * list of codes into a set of tags. describe builds a catalogue for a security type, cached for
 * the last type asked. Both maps are TreeMaps ordered by packed key, so describe lists tags in
 * ascending key order.
 */
package torlerel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import jfix.SecurityType;

import optionmodel.order.OrderParams;

public class TorleRelRegistry {
	private static final String COMMA = ",";
	private static final String SLASH = "/";
	private static final String OPEN_PAREN = "(";
	private static final String CLOSE_PAREN = ")";

	/**
	 * parseSet skips this keyword and lacksMdOff looks for it, both ignoring case.
	 */
	public static final String MDOFF_KEYWORD = "mdoff";
	/**
	 * The keys are TickTagKey instances; a second put under the same key replaces the first tag.
	 */
	private static final Map byKey = new TreeMap();
	private static final Map byCode = new TreeMap();
	/**
	 * Built on first call and rebuilt whenever a different security type is given.
	 */
	private static String cachedString;
	/**
	 * This is the security type that cachedString was built for.
	 */
	private static SecurityType cachedType;
	
	/**
	 * The constants come before the static block because static initializers run in textual order,
	 * so every tag exists when it is registered.
	 */
	public static final TickTag
	GENERAL = new GeneralTickTag(),
	MARK_PRICE = new MarkPriceTickTag(),
	CONTRACT_OPTION_VOLUME = new ContractOptionVolumeTickTag(),
	MODEL_GREEKS = new ModelGreeksTickTag(),
	CLOSE_PRICE = new ClosePriceTickTag(),
	LAST_RTH_TRADE = new LastRthTradeTickTag(107),
	LAST_RTH_TRADE_EXCHANGE = new LastRthTradeTickTag(291),
	AUCTION_VALUES = new AuctionValuesTickTag(),
	HISTORICAL_VOLATILITY = new HistoricalVolatilityTickTag(),
	OPTION_OPEN_INTEREST = new OptionOpenInterestTag(),
	BROKER_TICK = new BrokerTickTag(),
	REALTIME_HIST = new RealtimeHistTickTag(),
	MISC_STATS = new MiscStatsTickTag(),
	CONTRACT_SIZE = new ContractSizeTickTag(),
	YIELD = new YieldTickTag(),
	GREEK_PORTFOLIO = new GreekPortfolioTick(),
	DIVIDENDS = new DividendsTickTag(),
	VENUE_LAST_SALE = new VenueLastSaleTickTag(),
	INDEX_VALUE = new IndexValueByFuturesTick(OrderParams.DEFAULT);
	
	public static final TickTag
	GREEK_PORTFOLIO_VWAP = new GreekPortfolioVwapTag(),
	REGULATORY_IMBALANCE = new RegulatoryImbalanceTickTag(),
	WIDE_NEWS = new WideNewsTick(),
	REUTERS_NEWS = new ReutersNewsTick(),
	REUTERS_FUNDAMENTALS = new ReutersFundamentalsTickTag(),
	IB_RATE = new IbRateTick(),
	SHORTABLE = new ShortableTick(),
	ISSUER_FUNDAMENTALS = new IssuerFundamentalsTickTag(),
	RT_TRADE_VOLUME = new RtTradeVolumeTick(),
	WARRANT_IMP_VOL_COMPETE = new WarrantImpVolCompeteTick(),
	WARRANT_DELTA_COMPETE = new WarrantDeltaCompeteTick(),
	WARRANT_GAMMA_COMPETE = new WarrantGammaCompeteTick(),
	VOLUME_RATE = new VolumeRateTick(),
	TRADE_COUNT = new TradeCountTick(),
	FUTURES_OPEN_INTEREST = new FuturesOpenInterestTick(),
	SHORT_COVERING_WARNING = new ShortCoveringWarningTick(),
	INDEX_CAPABILITIES = new IndexCapabilitiesTick(),
	PL_UNREALIZED = new PlUnrealizedTick(),
	REMAINING_TICKS = new RemainingTicksTag(),
	FUNDAMENTAL_RATIOS = new FundamentalRatiosTick(),
	VOLUME = new VolumeTick(),
	MONETARY_CLOSE_PRICE = new MonetaryClosePriceTickTag()
	;

	/** The same tags under the names the columns and windows use. */
	public static final TickTag
	AUCTION = AUCTION_VALUES,
	NEWS = WIDE_NEWS,
	FUNDAMENTALS = REUTERS_FUNDAMENTALS,
	OPTION_VOLUME = CONTRACT_OPTION_VOLUME,
	OPTION_IMPLIED_VOLATILITY = new OptionImpliedVolatilityTick();

	/**
	 * Generic value ticks, each made from just a code and a display name.
	 */
	public static final TickTag
	VWAP = new ValueTickTag(231, "VWAP"),
	AVERAGE_OPTION_VOLUME = new ValueTickTag(105, "Average Option Volume"),
	CLOSING_IMPLIED_VOLATILITY = new ValueTickTag(414, "Closing Implied Volatility"),
	CSCREEN = new ValueTickTag(440, "CScreen"),
	INDEX_ARB = new ValueTickTag(162, "Index Arbitrage Premium"),
	PRICE_RANGE_TICK = new ValueTickTag(296, "Price Range"),
	WSH_EVENTS = new ValueTickTag(450, "WSH Events");

	/** More names of the tags above: the one kept until the index capability is known, and so on. */
	public static final TickTag
	TAG_Q2 = INDEX_CAPABILITIES,
	QUOTE_VALUE_TICK = MARK_PRICE,
	VWAP_TICK = VWAP,
	EVENTS = WSH_EVENTS;

	/** The tags that the rows of a page, of a basket and the ticket header ask for. */
	public static final TickTag[]
	DEFAULT_TICKS = { GENERAL, MARK_PRICE },
	BASKET_TICKS = { GENERAL, GREEK_PORTFOLIO },
	HEADER_TICKS = { MISC_STATS, HISTORICAL_VOLATILITY, OPTION_IMPLIED_VOLATILITY };
	
	public static void register(TickTag input) {
		byKey.put(TickTagKey.of(input.getEffectiveTag(), input.getPriority()), input);
		
		// also register under the limit code, if the tag has one
		final int limit = input.getLimit();
		// A limit of Integer.MAX_VALUE means the tag has no limit code.
		if (limit != Integer.MAX_VALUE) {
			byCode.put(TickTagKey.of(limit, input.getPriority()), input);
		}
	}

	// registers the tag under an explicit tag id
	public static void registerWithId(int tickerId, TickTag input) {
		// Only the first map changes; the tag gets no limit-code entry from this call.
		byKey.put(TickTagKey.of(tickerId, input.getPriority()), input);
	}

	static {
		// Order matters only when two tags share a key: the later register call wins.
		register(GENERAL);
		register(MARK_PRICE);
		register(CONTRACT_OPTION_VOLUME);
		register(MODEL_GREEKS);
		register(CLOSE_PRICE);
		register(LAST_RTH_TRADE);
		register(LAST_RTH_TRADE_EXCHANGE);
		register(AUCTION_VALUES);
		register(HISTORICAL_VOLATILITY);
		register(OPTION_OPEN_INTEREST);
		register(BROKER_TICK);
		register(REALTIME_HIST);
		register(MISC_STATS);
		register(CONTRACT_SIZE);
		register(YIELD);
		register(GREEK_PORTFOLIO);
		register(DIVIDENDS);
		register(VENUE_LAST_SALE);
		register(INDEX_VALUE);

		register(GREEK_PORTFOLIO_VWAP);
		register(REGULATORY_IMBALANCE);
		register(WIDE_NEWS);
		register(REUTERS_NEWS);
		register(REUTERS_FUNDAMENTALS);
		register(IB_RATE);
		register(SHORTABLE);
		register(ISSUER_FUNDAMENTALS);
		register(RT_TRADE_VOLUME);
		register(WARRANT_IMP_VOL_COMPETE);
		register(WARRANT_DELTA_COMPETE);
		register(WARRANT_GAMMA_COMPETE);
		register(VOLUME_RATE);
		register(TRADE_COUNT);
		register(FUTURES_OPEN_INTEREST);
		register(SHORT_COVERING_WARNING);
		register(REMAINING_TICKS);
		register(PL_UNREALIZED);		
		register(FUNDAMENTAL_RATIOS);
		register(INDEX_CAPABILITIES);
		register(VOLUME);
		register(MONETARY_CLOSE_PRICE);
		register(OPTION_IMPLIED_VOLATILITY);
		register(VWAP);
		register(AVERAGE_OPTION_VOLUME);
		register(CLOSING_IMPLIED_VOLATILITY);
		register(CSCREEN);
		register(INDEX_ARB);
		register(PRICE_RANGE_TICK);
		register(WSH_EVENTS);
	}
	
	public static TickTag find(int code, int priority) {
		// The first map is checked first, so a tag's own code beats another tag's limit code of
		// the same value.
		final TickTag t = (TickTag)byKey.get(TickTagKey.of(code, priority));
		if (t == null) {
			return (TickTag)byCode.get(TickTagKey.of(code, priority));
		}
		return t;
	}
	
	public static Set parseSet(String value, SecurityType st) {
		// Tokens are trimmed. An empty string, or one holding only "mdoff", returns null rather
		// than an empty set.
		StringTokenizer stk = new StringTokenizer(value, COMMA);
		Set result = null;
		while (stk.hasMoreTokens()) {
			final String code = stk.nextToken().trim();
			try {
				if (code.equalsIgnoreCase(MDOFF_KEYWORD)) {
					continue;
				}
				int code2 = Integer.parseInt(code);
				// Codes are looked up at priority 0 only.
				TickTag t = find(code2, 0);
				if (t == null || !t.supports(st)) {
					// The throw jumps to the catch. Any unknown, unsupported or non-numeric code
					// makes the whole call return null; for example, "abc" fails in parseInt.
					throw new NullPointerException();
				}
				if (result == null) {
					result = new HashSet();
				}
				result.add(t);
			} catch (Exception e) {
				return null; // tick validation failed
			}
		}
		return result;
	}
	
	public static boolean lacksMdOff(String ticks) {
		// This is a substring match anywhere in the text, so "1,MdOff" returns false.
		final int x = ticks.toLowerCase().indexOf(MDOFF_KEYWORD);
		return x == -1;
	}
	
	public static String describe(SecurityType st) {
		// The catalogue is rebuilt whenever the type differs from the last one asked for, so
		// alternating between two types rebuilds it each time.
		if (cachedString == null || cachedType != st) {
			final StringBuffer b = new StringBuffer();
			for (Iterator i = byKey.values().iterator(); i.hasNext(); ) {
				final TickTag t = (TickTag)i.next();
				if (!t.supports(st)) continue;
				if (b.length() > 0) {
					b.append(COMMA);
				}
				int code = t.getEffectiveTag();
				String s = Integer.toString(code);
				// Each entry is code[/limit](name). Example: effective tag 231 with no limit and
				// name VWAP gives "231(VWAP)"; with limit 5 it gives "231/5(VWAP)".
				if (t.getLimit() != Integer.MAX_VALUE) {
					s +=  SLASH + Integer.toString(t.getLimit());
				}
				s = s + OPEN_PAREN + t.getName() + CLOSE_PAREN;
				b.append(s);
			}
			cachedString = b.toString();
			cachedType = st;
		}
		return cachedString;
	}
}
