/*
 * Holds the settings of a greek-driven portfolio search and turns them into one query string.
 * These settings are the underlying contract, objective greek, quantity, greek and strike bounds,
 * expiries and reference portfolio. Callers set fields through setters, setUnderlyingContract,
 * attachPanel or setPortfolioFromRows, then call buildQueryString. That method writes the
 * objective, restrictions, expiries, side, task type, hold-till and additional segments in a fixed
 * order. Query mode changes go only through the two trySetQueryMode overloads. setExpiryIndexes
 * must be given an array before a query is built with a non-empty expiry list.
 */
package belvalio.greekportfolio;

import static trader.common.tag.ActionTags.COMBO;
import static trader.common.tag.ActionTags.DELTA;
import static trader.common.tag.ActionTags.EXPIRY;
import static trader.common.tag.ActionTags.GAMMA;
import static trader.common.tag.ActionTags.INCLUDE_UNDERLYING;
import static trader.common.tag.ActionTags.STRIKE;
import static trader.common.tag.ActionTags.THETA;
import static trader.common.tag.ActionTags.UNDERLYING;
import static trader.common.tag.ActionTags.UNDERLYING_RANGE;
import static trader.common.tag.ActionTags.VEGA;

import feature.greekportfolio.GreekTabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.BaseTableModel;

import belvalio.AbstractContent;

import jutils.ContractDetails;
import jutils.DynamicColorsListener;
import jutils.StringUtils;
import jutils.VolatilityKind;

import mivalia.DontObfuscate;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

import obtator.jutils.AttributeRenderer;

public class GreekContent extends AbstractContent implements DontObfuscate {
	/**
	 * Written into combo queries as the v= value.
	 */
	public static final int tagCount = 3;
	/**
	 * The four greeks whose bounds are scaled by m_quantity, joined with "|" and written as
	 * inequalities rather than as code=low-high.
	 */
	public static final ActionTag[] baseTags = { DELTA, GAMMA, VEGA, THETA };
	public static final ActionTag[] comboTags = { DELTA, GAMMA, VEGA, THETA, COMBO };
	/**
	 * Order in which buildQueryString visits restrictions, so it fixes the order of segments in
	 * the query.
	 */
	public static final ActionTag[] allTags = { DELTA, GAMMA, VEGA, THETA, STRIKE, UNDERLYING_RANGE, UNDERLYING };
	/**
	 * Maps a tag code to the short code used in the query text; UNDERLYING_RANGE has no entry
	 * here.
	 */
	public static final HashMap tagCodes = new HashMap();
	
	static {
		tagCodes.put(DELTA.getCode(), "d");
		tagCodes.put(GAMMA.getCode(), "g");
		tagCodes.put(VEGA.getCode(), "v");
		tagCodes.put(THETA.getCode(), "t");
		tagCodes.put(STRIKE.getCode(), "k");
		tagCodes.put(EXPIRY.getCode(), "ex");
		tagCodes.put(INCLUDE_UNDERLYING.getCode(), "uu");
		tagCodes.put(COMBO.getCode(), "_");
		tagCodes.put(UNDERLYING.getCode(), "und");
	}
	
	private int m_underlyingConid;
	private String m_exchange;
	
	private String m_objectiveGreek; // code
	private boolean m_includeUnderlying;
	private String m_lastQuery;
	/**
	 * Written as obj= and used as the divisor for base-greek bounds, so with this default the
	 * scaled bounds are very small.
	 */
	private int m_quantity = Integer.MAX_VALUE;
	private int m_totalQuantity = 100;
	private boolean m_longOnly = true;
	private boolean m_shortOnly = true;
	private boolean m_hasAdditionalConstrants;
	/**
	 * Double.MAX_VALUE marks "no reference price", and then no und= segment is written.
	 */
	private double m_underlyingReferencePrice = Double.MAX_VALUE;
	private String m_holdTill;
	/**
	 * Marked transient, so Java serialization doesn't keep it; it starts as null, which
	 * buildQueryString handles like a non-data-range mode.
	 */
	private transient QEURY_MODE queryMode;
	/**
	 * Bounds keyed by tag code; buildQueryString reads them by the codes in allTags.
	 */
	private MapOfIntervals m_restrictions = new MapOfIntervals();
	private final GreekPortfolioList m_portfolioItems = new GreekPortfolioList();
	private StringList m_expiries = new StringList();
	/**
	 * Runs parallel to m_expiries: consecutive values mark expiries that appendExpiries merges
	 * into one range.
	 */
	private transient int[] expiryIndexes;
	
	private boolean m_showAdditional;
	private MapOfIntervals m_additionalRestrictions = new MapOfIntervals();
	
	private int m_timeSliceInterval = 30;
	private long m_duration = 1000L;
	



	public int getUnderlyingConid() {
        return m_underlyingConid;
    }

    public String getExchange() {
        return m_exchange;
    }

    public String getObjectiveGreek() {
        return m_objectiveGreek;
    }

    public boolean isIncludeUnderlying() {
        return m_includeUnderlying;
    }

    public String getLastQuery() {
        return m_lastQuery;
    }

    public int getQuantity() {
        return m_quantity;
    }

    public int getTotalQuantity() {
        return m_totalQuantity;
    }

    public boolean isLongOnly() {
        return m_longOnly;
    }

    public boolean isShortOnly() {
        return m_shortOnly;
    }

    public QEURY_MODE getQueryMode() {
        return queryMode;
    }

    public boolean hasAdditionalConstraints() {
        return m_hasAdditionalConstrants;
    }

    public double getUnderlyingReferencePrice() {
        return m_underlyingReferencePrice;
    }

    public String getHoldTill() {
        return m_holdTill;
    }

    public MapOfIntervals getRestrictions() {
        return m_restrictions;
    }

    public boolean isShowAdditional() {
        return m_showAdditional;
    }

    public MapOfIntervals getAdditionalRestrictions() {
        return m_additionalRestrictions;
    }

    public int getTimeSliceInterval() {
        return m_timeSliceInterval;
    }

    public long getDuration() {
        return m_duration;
    }

    public GreekPortfolioList getPortfolioItems() {
        return m_portfolioItems;
    }

    public StringList getExpiries() {
        return m_expiries;
    }

    public void setObjectiveGreek(String objectiveGreek) {
		m_objectiveGreek = objectiveGreek;
	}

	public void setIncludeUnderlying(boolean includeUnderlying) {
		m_includeUnderlying = includeUnderlying;
	}

	public void setLastQuery(String lastQuery) {
		m_lastQuery = lastQuery;
	}

	public void setQuantity(int quantity) {
		m_quantity = quantity;
	}

	public void setTotalQuantity(int totalQuantity) {
		m_totalQuantity = totalQuantity;
	}

	public void setShortOnly(boolean shortOnly) {
		m_shortOnly = shortOnly;
	}

	public void setLongOnly(boolean longOnly) {
		m_longOnly = longOnly;
	}

	public void setHasAdditionalConstraints(boolean hasAdditionalConstrants) {
		m_hasAdditionalConstrants = hasAdditionalConstrants;
	}

	public void setUnderlyingReferencePrice(double underlyingReferencePrice) {
		m_underlyingReferencePrice = underlyingReferencePrice;
	}

	public void setHoldTill(String holdTill) {
		m_holdTill = holdTill;
	}

	public void setShowAdditional(boolean showAdditional) {
		m_showAdditional = showAdditional;
	}

	public void setTimeSliceInterval(int timeSliceInterval) {
		m_timeSliceInterval = timeSliceInterval;
	}

	public void setDuration(long duration) {
		m_duration = duration;
	}

	public void setExpiries(StringList expiries) {
		m_expiries = expiries;
	}
	
	public void setExpiryIndexes(int[] expiryIndexes) {
		this.expiryIndexes = expiryIndexes;
	}
	
	/**
	 * Starts the GAMMA and VEGA restrictions with a lower bound of 0 and no upper bound; refresh
	 * clears these defaults.
	 */
	public GreekContent() {
		NumberInterval vegaR = new NumberInterval();
		NumberInterval thetaR = new NumberInterval();
		vegaR.setBounds("0", null);
		thetaR.setBounds("0", null);
		m_restrictions.put(GAMMA.getCode(), vegaR);
		m_restrictions.put(VEGA.getCode(), thetaR);
	}
	
	/**
	 * Refuses any change into or out of TIME_SLICE, so time-slice mode can be entered or left only
	 * through the overload taking a ChartOrder.
	 */
	public boolean trySetQueryMode(QEURY_MODE queryMode) {
		if (this.queryMode == QEURY_MODE.TIME_SLICE) {
			return false;
		}
		if (queryMode == QEURY_MODE.TIME_SLICE) {
			return false;
		}
		this.queryMode = queryMode;
		return true;
	}
	
	/**
	 * With a non-null order, it accepts TIME_SLICE or VWAP_SLICE, and it accepts any other mode
	 * only while a slice mode is active. Every other call is logged and refused.
	 */
	public boolean trySetQueryMode(ChartOrder order, QEURY_MODE queryMode) {
		if (order != null) {
			if (queryMode == QEURY_MODE.TIME_SLICE) {
				this.queryMode = queryMode;
				return true;
			} else if (queryMode == QEURY_MODE.VWAP_SLICE) {
				this.queryMode = queryMode;
				return true;
			} else if (isSliceMode()) {
				this.queryMode = queryMode;
				return true;
			}
		}
		StringUtils.logError("wrong caller");
		return false;
	}
	
	@Override
	public void refresh() {
		// Leaves query mode, quantity, objective and flags untouched; only the contract, lists and
		// both restriction maps are reset.
		m_underlyingConid = 0;
		m_exchange = null;
		m_expiries.clear();
		m_portfolioItems.clear();
		m_restrictions.clear();
		m_additionalRestrictions.clear();
	}
	
	@Override
	public boolean isActive() {
		// Returns true when no usable underlying is held: conid 0 or -1, or an empty exchange.
		return m_underlyingConid == 0 || m_underlyingConid == -1 || StringUtils.isEmpty(m_exchange);
	}
	
	@Override
	public void attach(AppContext context, TradeWindow window) {
		// The additional restrictions must be non-null before the tab item is built from this
		// content.
		initAdditionalRestrictions();
	    GreekTabItem tabItem = new GreekTabItem(this);
        tabItem.init();
        window.addTabItem(tabItem);
	}
	
	@Override
	public void attachPanel(TabItem panel) {
		// The panel must be a GreekTabItem or the cast throws; with no instrument the current
		// underlying is kept.
		GreekTabItem greekPanel = (GreekTabItem) panel;
		if (greekPanel.getInstrument() == null) {
			return;
		}
		m_underlyingConid = greekPanel.getInstrument().getConid();
		m_exchange = greekPanel.getInstrument().getExchange();
	}
	
	public boolean isSliceMode() {
		return isVwapSlice() || isTimeSlice();
	}
	
	public boolean isVwapSlice() {
		return queryMode == QEURY_MODE.VWAP_SLICE;
	}
	
	public boolean isTimeSlice() {
		return queryMode == QEURY_MODE.TIME_SLICE;
	}
	
	public boolean isDataRange() {
		return queryMode == QEURY_MODE.DATA_RANGE;
	}
	
	public void setUnderlyingContract(Instrument2 instrument) {
		if (instrument != null) {
			m_underlyingConid = instrument.getConid();
			m_exchange = instrument.getExchange();
		} else {
			m_underlyingConid = 0;
			m_exchange = null;
		}
	}
	
	/**
	 * An unknown code also ends as DELTA, since tagForCode falls back to the first combo tag.
	 */
	public ActionTag getObjectiveTag() {
        if (StringUtils.isEmpty(m_objectiveGreek)) {
		    return DELTA;
		}
        return tagForCode(m_objectiveGreek);
	}
	
	/**
	 * Replaces the portfolio with one item per table row, in row order; an empty table leaves it
	 * empty.
	 */
	public void setPortfolioFromRows(BaseTableModel tableModel) {
        m_portfolioItems.clear();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            GreekPortfolioItem item = new GreekPortfolioItem(tableModel.getRow(i));
            m_portfolioItems.add(item);
        }
    }
    
    public String buildQueryString() {
    	// An empty or unknown m_objectiveGreek falls back to DELTA through getObjectiveTag, and the
    	// objective code is taken from that tag.
    	ActionTag objectiveTag = getObjectiveTag();
    	String objectiveCode = (String) tagCodes.get(objectiveTag.getCode());
    	StringBuffer buffer = new StringBuffer(objectiveCode);
    	// Marks base-greek bounds with the objective code, e.g. "*d" when the objective is delta.
    	String restrictionPrefix = '*' + objectiveCode;
    	
		for (int i = 0; i < allTags.length; i++) {
			String tagCode = allTags[i].getCode();
			// Compares against the raw field, so with an empty m_objectiveGreek no tag is skipped
			// even though the objective falls back to DELTA.
			if (StringUtils.equal(tagCode, m_objectiveGreek)) {
			    continue;
			}
    
			// in data range mode the base greeks are not restricted
			if (queryMode == QEURY_MODE.DATA_RANGE && isBaseTag(allTags[i])) {
				continue;
			}
			NumberInterval restriction = (NumberInterval) m_restrictions.get(tagCode);
			if (restriction != null) {
    
				String restrictionString = null;
				boolean isBaseTag = isBaseTagCode(tagCode);
				
				// The underlying bound is written only for a COMBO objective, and only when both
				// ends are set, e.g. ";und[90,110]".
				boolean isUnderlyingTag = StringUtils.equal(tagCode, ActionTags.UNDERLYING.getCode());
				if (isUnderlyingTag) {
					if (objectiveTag == COMBO && StringUtils.isNotEmpty(restriction.getLower()) && 
							StringUtils.isNotEmpty(restriction.getUpper())) {
						buffer.append(";und[" + restriction.getLower() + ',' + restriction.getUpper() + ']');
					}
				} else if (objectiveTag != COMBO || isBaseTag == false) {
					restrictionString = formatRestriction(tagCode, restriction, restrictionPrefix, false);
				}
				// Base-greek bounds are joined with "|" and all others with ";".
				if (restrictionString != null) {
					if (isBaseTag) {
						buffer.append("|");
					} else {
						buffer.append(";");
					}
					buffer.append(restrictionString);
				}
			}
		}
		
		if (m_includeUnderlying) {
			buffer.append(";uu=1");
		}
		
		// When nothing was appended after the objective code, a lone "|" is added. With no
		// restrictions, no underlying flag and a delta objective, quantity 5, no expiries, mode
		// unset and no hold-till, the result is "d|;obj=5;ex=;side=1;taskType=greekCombo;min=1d".
		if (StringUtils.equal(objectiveCode, buffer.toString())) {
			buffer.append("|");
		}
		
		buffer.append(";obj=" + m_quantity);
		
		appendExpiries(buffer);
		
		// Long side wins when its flag is set. Example: THETA with quantity 10 is not long, it is
		// short, so with m_shortOnly it writes ";side=-1".
		if (isLongSide(objectiveTag, m_quantity) && m_longOnly) {
			buffer.append(";side=1");
		} else if (isShortSide(objectiveTag, m_quantity) && m_shortOnly) {
			// A delta objective on the short side still writes side=1.
			int side = objectiveTag == DELTA ? 1 : -1;
			buffer.append(";side=" + side);
		}
		
		if (queryMode == QEURY_MODE.DATA_RANGE) {
			buffer.append(";taskType=repr");
		} else {
			if (objectiveTag == COMBO) {
				buffer.append(";v=" + tagCount);
				buffer.append(";taskType=matchCombo");
				
				// Each portfolio item is written as conid:exchange, or conid:localSymbol when the
				// exchange is empty, comma-separated after ";refCombo="; an empty portfolio writes
				// no refCombo segment.
				int count = m_portfolioItems.size();
				for (int i = 0; i < count; i++) {
					if (i == 0) {
						buffer.append(";refCombo=");
					}
					
					GreekPortfolioItem pi = (GreekPortfolioItem) m_portfolioItems.get(i);
					buffer.append(pi.getConid());
					buffer.append(':');
					if (StringUtils.isEmpty(pi.getExchange())) {
					    buffer.append(pi.getLocalSymbol());
					} else {
					    buffer.append(pi.getExchange());
					}
					
					if (i != count - 1) {
						buffer.append(",");
					}
				}
			} else {
				buffer.append(";taskType=greekCombo");
			}
		}
		
		if (objectiveTag != COMBO) {
			// Skips the sentinel Double.MAX_VALUE, so only a price that was set is sent.
			if ((m_underlyingReferencePrice != Double.MAX_VALUE)) {
				buffer.append(";und=" + m_underlyingReferencePrice);
			} 
		}
		
		// Hold-till is written for every objective, but the additional bounds are not written for
		// COMBO.
		buffer.append(getHoldTillSuffix());
		
		if (objectiveTag != COMBO) {
			buffer.append(getAdditionalSuffix());
		}
		
		return buffer.toString();
    }
	
	// internal
	
	private void initAdditionalRestrictions() {
        if (m_additionalRestrictions == null) {
            m_additionalRestrictions = new MapOfIntervals();
        }
    }

    /**
     * Writes ";ex=" and then "[start-end]" entries joined by "+"; every range written is recorded
     * in added, so the portfolio pass can tell which symbols it covers.
     */
    private void appendExpiries(StringBuffer buffer) {
    	ArrayList added = new ArrayList();
		buffer.append(";");
		buffer.append((String) tagCodes.get(EXPIRY.getCode()));
		buffer.append("=");

		// expiries with consecutive indexes are written as one range
		int offset, delta;
		for (int i = 0, count = m_expiries.size(); i < count;) {
			// The expiry at i starts the run, and the run's end is the expiry at i - 1 after i
			// advances.
			String expiry = DynamicColorsListener.formatExpiry((String) m_expiries.get(i));

			offset = getExpiryOffset(i);
			delta = 1;
			// Counts how many following entries carry indexes that increase by one. With indexes
			// [3,4,5,9] and four expiries, the first pass gives delta 3 and writes [e0-e2]. The
			// next pass gives delta 1 and writes [e3-e3], since index 4 is out of range and reads
			// as -1.
			while ((offset + delta) == getExpiryOffset(i + delta)) {
				delta++;
			}
			i += delta;
			
			// When the run reaches past the end of m_expiries, which can happen when expiryIndexes
			// is longer, only the start expiry is written.
			if (delta != 1 && i <= count) {
				appendExpiryRange(expiry, DynamicColorsListener.formatExpiry((String) m_expiries.get(i - 1)), buffer, added);
			} else {
				appendExpiry(expiry, buffer, added);
			}
		}

		// portfolio expiries not covered by any range are added separately
		for (Iterator iterator = m_portfolioItems.iterator(); iterator.hasNext();) {
			GreekPortfolioItem pi = (GreekPortfolioItem) iterator.next();

			// Items with an empty exchange are skipped; for the others the symbol is tested
			// against the ranges.
			String symbol = pi.getExchange();
			if (StringUtils.isNotEmpty(symbol)) {
				symbol = pi.getSymbol();

				boolean covered = false;
				for (Iterator iterator2 = added.iterator(); iterator2.hasNext();) {
					ExpiryRange expiryRange = (ExpiryRange) iterator2.next();
					// Coverage is a lexicographic String comparison against each recorded range.
					// Ranges added in this loop count too, so a repeated symbol is written once.
					if (
							(symbol.compareTo(expiryRange.start) >= 0) &&
							(symbol.compareTo(expiryRange.end) <= 0)
							) {
						covered = true;
						break;
					}
				}
				if (covered == false) {
					appendExpiry(symbol, buffer, added);
				}
			}
		}
	}
	
	/**
	 * Any index outside the array reads as -1, which ends a run. A null expiryIndexes throws here
	 * once m_expiries is non-empty.
	 */
	private int getExpiryOffset(int index) {
		if (index < 0 || index >= expiryIndexes.length) {
			return -1;
		}
		return expiryIndexes[index];
	}
    
    /**
     * A single expiry is written as a range with equal ends, e.g. "[e-e]".
     */
    private void appendExpiry(String expiry, StringBuffer buffer, ArrayList added) {
    	appendExpiryRange(expiry, expiry, buffer, added);
    }
    
    private void appendExpiryRange(String expiryStart, String expiryEnd, StringBuffer buffer, ArrayList added) {
    	int count = added.size();
    	// The count of ranges already recorded decides the "+" separator, so the first entry after
    	// "ex=" has none.
    	if (count > 0) {
    		buffer.append("+");
    	}
    	added.add(new ExpiryRange(this, expiryStart, expiryEnd));
    	
    	buffer.append("[");
    	buffer.append(expiryStart);
    	buffer.append('-');
    	buffer.append(expiryEnd);
    	buffer.append("]");
    }
    
    private String getHoldTillSuffix() {
    	String holdTillString;
    	if (StringUtils.equal(m_holdTill, AttributeRenderer.getSpreadMarker())) {
    		holdTillString = ";min=spread";
    	} else {
    		// Builds a date 24 hours (86,400,000 ms) from now, so that a hold-till equal to
    		// tomorrow's date string is sent as ";min=1d" instead of a dated value.
    		ContractDetails holdTillContract = new ContractDetails(
					System.currentTimeMillis() + 24* 60 * 60 * 1000);
    		if (StringUtils.isEmpty(m_holdTill) == false) {
				String ss = holdTillContract.toDateString();
				if (StringUtils.equal(ss, m_holdTill)) {
					holdTillString = ";min=1d";
				} else {
					holdTillString = ";min=d" + m_holdTill;
				}
			} else {
				holdTillString = ";min=1d";
			}
    	}
    	return holdTillString;
    }
    
    /**
     * Returns an empty string unless additional bounds are shown, the mode is not DATA_RANGE and
     * the underlying range has both ends set.
     */
    private String getAdditionalSuffix() {
    	StringBuffer buffer = new StringBuffer("");
		if (m_showAdditional == false) {
			return buffer.toString();
		}
		if (queryMode == QEURY_MODE.DATA_RANGE) {
			return buffer.toString();
		}
		String additionalPrefix = "*o";
		NumberInterval rangeInterval = (NumberInterval) m_additionalRestrictions.get(ActionTags.UNDERLYING_RANGE.getCode());
		if (rangeInterval == null) {
			return buffer.toString();
		}
		String lower = rangeInterval.getLower();
		if (StringUtils.isEmpty(lower) == false) {
			String upper = rangeInterval.getUpper();
			if (StringUtils.isEmpty(upper)) {
				return buffer.toString();
			}
			// Example: range 90 to 110, delta bound 10 to 20 and quantity 10 give
			// ";und[90,110]:1*o<d<2*o", with numbers as StringUtils.formatDouble writes them.
			buffer.append(";und[" + rangeInterval.getLower() + ',' + rangeInterval.getUpper() + "]:");
		} else {
			return buffer.toString();
		}
    	boolean appended = false;
    	for (int i = 0; i < baseTags.length; i++) {
    		ActionTag currentTag = baseTags[i];
    		String tagCode = currentTag.getCode();
    		NumberInterval interval = (NumberInterval) m_additionalRestrictions.get(tagCode);
    		if (interval == null) {
    			continue;
    		}
    		// Passes additional as true, so every bound here is parsed and scaled, the objective
    		// greek's included.
    		String restrictionString = formatRestriction(tagCode, interval, additionalPrefix, true);
    		if (restrictionString != null) {
    			if (appended) {
    				buffer.append(",");
    			}
    			appended = true;
    			buffer.append(restrictionString);
    		}
    	}
    	
    	// When no base greek has a bound, the whole suffix is dropped, the und header included.
    	if (appended == false) {
    		return "";
    	}
    	
    	return buffer.toString();
    }
    
	/**
	 * Returns null when both ends are empty, and callers then write nothing. Base greeks become
	 * "low*prefix<code<high*prefix", with either side left out when missing; other tags become
	 * "code=low-high".
	 */
	private String formatRestriction(String tagCode, NumberInterval interval, String restrictionPrefix,
			boolean additional) {
		String left = interval.getLower();
		String right = interval.getUpper();
		if (StringUtils.isEmpty(left) && StringUtils.isEmpty(right)) {
			return null;
		}

		String newLeft = left, newRight = right;
		// Bounds are parsed and normalized for additional bounds and for any tag other than the
		// objective; the objective's own bounds keep their raw text.
		if (additional || StringUtils.equal(tagCode, m_objectiveGreek) == false) {
			double l = VolatilityKind.parseDouble(left);
			double r = VolatilityKind.parseDouble(right);
			// Scales base-greek bounds per unit of m_quantity, treating Double.MAX_VALUE as a
			// missing bound. Example: 50 to 200 with quantity 100 gives 0.5 to 2.
			if (isBaseTagCode(tagCode)) {
				double correction = m_quantity;
				if (l != Double.MAX_VALUE) {
					l = l / correction;
				}
				if (r != Double.MAX_VALUE) {
					r = r / correction;
				}
			}

			// A negative quantity flips the order. For example, 50 to 200 with quantity -100 gives
			// -0.5 and -2, swapped to -2 and -0.5 so that low stays below high.
			if (l != Double.MAX_VALUE && r != Double.MAX_VALUE && l > r) {
				newLeft = StringUtils.formatDouble(r);
				newRight = StringUtils.formatDouble(l);
			} else {
				newLeft = l == Double.MAX_VALUE ? null : StringUtils.formatDouble(l);
				newRight = r == Double.MAX_VALUE ? null : StringUtils.formatDouble(r);
			}
		}

		String restrictionCode = (String) tagCodes.get(tagCode);
		if (isBaseTagCode(tagCode)) {
			String leftPostfix = StringUtils.isNotEmpty(newLeft) ?
					(newLeft + restrictionPrefix + "<") : "";
			String rightPostfix = StringUtils.isNotEmpty(newRight) ?
					("<" + newRight + restrictionPrefix) : "";

			return leftPostfix + restrictionCode + rightPostfix;
		}
		return (restrictionCode + "=" + newLeft + "-" + newRight);
	}
	
	/**
	 * For quantity at or above zero, gamma, vega and delta are long; for negative quantity theta
	 * is long. Any other tag, COMBO included, is never long.
	 */
	public static boolean isLongSide(ActionTag objectiveTag, int quantity) {
		if (quantity >= 0
				&& (objectiveTag == GAMMA 
				|| objectiveTag == VEGA 
				|| objectiveTag == DELTA)) {
			return true;
		}
		if (quantity < 0 && objectiveTag == THETA) {
			return true;
		}
		return false;
	}

	/**
	 * The mirror of isLongSide. For each of the four base greeks and any quantity, exactly one of
	 * the two returns true; for COMBO both return false.
	 */
	public static boolean isShortSide(ActionTag objectiveTag, int quantity) {
	    if (quantity < 0 
	            && (objectiveTag == GAMMA
	                    || objectiveTag == VEGA
	                    || objectiveTag == DELTA)) {
	        return true;
	    }
		if (quantity >= 0 && objectiveTag == THETA) {
			return true;
		}
		return false;
	}
	
	/**
	 * Searches the combo tags only; an unknown code is logged and DELTA, the first entry, is
	 * returned.
	 */
	public static ActionTag tagForCode(String code) {
		for (int i = 0; i < comboTags.length; i++) {
			ActionTag actionTag = comboTags[i];
			if (StringUtils.equal(actionTag.getCode(), code)) {
				return actionTag;
			}
		}
		StringUtils.logError("can't find tag for " + code);
		return comboTags[0];
	}

    /**
     * Returns "0" only when the right tag is DELTA and the left is not; every other pair gives an
     * empty prefix.
     */
    public static String quantityPrefix(ActionTag leftTag, ActionTag rightTag) {
        String prefix = "";
        if (leftTag != DELTA && rightTag == DELTA) {
            prefix = "0";
        }
        return prefix;
    }

    /**
     * Matches by code string, while isBaseTag below matches by object identity.
     */
    public static boolean isBaseTagCode(String tagCode) {
        for (int i = 0; i < baseTags.length; i++) {
            ActionTag tag = baseTags[i];
            if (StringUtils.equal(tagCode, tag.getCode())) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isBaseTag(ActionTag tag) {
    	for (int i = 0; i < baseTags.length; i++) {
    		ActionTag actionTag = baseTags[i];
    		if (tag == actionTag) {
    			return true;
    		}
    	}
    	return false;
    }

}
