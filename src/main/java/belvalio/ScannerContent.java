/*
 * Holds the settings of one market-scanner tab (instrument, scan type, location, statistics
 * exchange, setting list, filter, row limits and snapshot, pause and sent flags) and opens it in
 * the trade window as a ScannerTabItem. Fields marked transient are left out of Java
 * serialization, while the others persist with the content. The scan-type queries combine the
 * parameter with the bond type that resolveBondType picks for the instrument. copyFrom and clone
 * give copies whose filter is independent of the source, and updateParameterType rewrites the scan
 * type from the instrument and the transferable flag.
 */
package belvalio;

import feature.ctt.BondTypeManager;


import jclient.AppContext;

import jutils.StringUtils;

import scanner.AdvancedFilter;
import scanner.ContractFundamentalsListener;
import scanner.Instrument;
import scanner.ScanType;
import scanner.ScannerTabItem;
import scanner.ScannerType;
import scanner.SettingValueList;

import trader.common.tag.ActionTags;
import trader.tab.TabItem;
import trader.tab.TabPlacements;
import trader.tab.TradeWindow;

public class ScannerContent extends AbstractContent implements ContractFundamentalsListener, Cloneable {
	/**
	 * The two modes setSnapshot can store; m_snapshot starts at 0, which matches neither until
	 * setSnapshot is first called.
	 */
	private static final int LIVE_MODE = -1;
	private static final int SNAPSHOT_MODE = 1;

	/**
	 * Shared sentinel for both row counts; refresh and isActive treat -1 as "no criterion set".
	 */
	private static final int NO_ROW_LIMIT_SPECIFIED = -1;
	private static final int NO_PAGE_ID = -1;
	private static final String DEFAULT_MKT_STAT_EXCH = "ALL";

	private transient int m_numberOfRows = NO_ROW_LIMIT_SPECIFIED;
	private transient boolean m_fromAPI = false;
	private transient String m_locationDisplayText;
	private transient int m_locationContractID = -1;
	private transient boolean m_autoRefresh;

	private String m_scannerName;
	private int m_pageId = NO_PAGE_ID;
	private Instrument m_instrument;
	private ScanType m_parameter;
	private boolean m_transferableParameter = true; // Flag as to whether parameter is transferable between instruments.
	private String m_locationText;
	private String m_statsExchText;
	private SettingValueList m_settingList;
	private AdvancedFilter m_filter = new AdvancedFilter();
	private int m_maxItems = NO_ROW_LIMIT_SPECIFIED;
	private int m_snapshot;
	private boolean m_paused;
	private boolean m_scannerSent = true;

	public int getPageId() {
		return m_pageId;
	}

	@Override
	public String getKeyName() {
		return ActionTags.SCANNER.getKey();
	}

	public int getNumberOfRows() {
		return m_numberOfRows;
	}

	public boolean isFromApi() {
		return m_fromAPI;
	}

	public Instrument getInstrument() {
		return m_instrument;
	}

	public ScanType getParameter() {
		return m_parameter;
	}

	public String getLocationText() {
		return m_locationText;
	}

	public String getLocationDisplayText() {
		return m_locationDisplayText;
	}

	public String getStatsExchText() {
		return m_statsExchText == null ? "ALL" : m_statsExchText;
	}

	public SettingValueList getSettingList() {
		return m_settingList;
	}

	public AdvancedFilter getFilter() {
		return m_filter;
	}

	public ScannerType getScannerType() {
		return ScannerType.MARKET_SCANNER;
	}

	public int getMaxItems() {
		return m_maxItems;
	}

	public int getLocationContractId() {
		return m_locationContractID;
	}

	public boolean isSnapshot() {
		return m_snapshot == SNAPSHOT_MODE;
	}

	/**
	 * True once setSnapshot has been called with either value, and false only while m_snapshot is
	 * still its initial 0.
	 */
	public boolean isSnapshotOnly() {
		return m_snapshot == SNAPSHOT_MODE || m_snapshot == LIVE_MODE;
	}

	public boolean isPaused() {
		return m_paused;
	}

	public boolean isAutoRefresh() {
		return m_autoRefresh;
	}

	public boolean isScannerSent() {
		return m_scannerSent;
	}

	public String getScannerName() {
		return m_scannerName;
	}

	public void setPlaceholder(String ignored) {
		// Purely a placeholder.
	}

	public void setNumberOfRows(int rows) {
		m_numberOfRows = rows;
	}

	public void setFromApi(boolean fromAPI) {
		m_fromAPI = fromAPI;
	}

	public void setInstrument(Instrument instrument) {
		m_instrument = instrument;
	}

	public void setParameter(ScanType scanType) {
		m_parameter = scanType;
		m_transferableParameter = true; // Reset flag to transferable status when parameter is explicitly set.
	}

	public void setStatsExchText(String statsExchText) {
		m_statsExchText = statsExchText;
	}

	public void setFilter(AdvancedFilter advancedFilter) {
		m_filter = advancedFilter;
	}

	public void setLocationText(String locationText) {
		m_locationText = locationText;
	}

	public void setSettingList(SettingValueList list) {
		m_settingList = list;
	}

	public void setLocationDisplayText(String text) {
		m_locationDisplayText = text;
	}

	public void setMaxItems(int maxItems) {
		m_maxItems = maxItems;
	}

	private transient boolean m_bulk;

	/** Marks a bulk scan: one run over many contracts at once, not a page of the user's. */
	public void setBulk(boolean bulk) {
		m_bulk = bulk;
	}

	public boolean isBulk() {
		return m_bulk;
	}

	/** The scanner's name; without one, its instrument and scan type. */
	public String getDescription() {
		if (m_scannerName != null) {
			return m_scannerName;
		}
		// Without a name, null parts become empty strings, so an absent instrument with parameter
		// X gives " X", with a leading space.
		return (m_instrument == null ? "" : String.valueOf(m_instrument)) + " " + (m_parameter == null ? "" : String.valueOf(m_parameter));
	}

	public void setLocationContractId(int conId) {
		m_locationContractID = conId;
	}

	public void setSnapshot(boolean snapshot) {
		m_snapshot = snapshot ? SNAPSHOT_MODE : LIVE_MODE;
	}

	public void setPaused(boolean paused) {
		m_paused = paused;
	}

	public void setAutoRefresh(boolean refresh) {
		m_autoRefresh = refresh;
	}

	public void setScannerSent(boolean scannerSent) {
		m_scannerSent = scannerSent;
	}

	public void setScannerName(String scannerName) {
		m_scannerName = scannerName;
	}

	public boolean isPrimaryScan() {
		return ScanType.PRIMARY.matches(m_parameter);
	}

	public boolean isSecondaryScan() {
		return ScanType.SECONDARY.matches(m_parameter);
	}

	/**
	 * A null instrument counts as neither eligible nor qualified, in this method and the next.
	 */
	public boolean isEligibleInstrument() {
		return m_instrument != null && m_instrument.isEligible();
	}

	public boolean isQualifiedInstrument() {
		return m_instrument != null && m_instrument.isQualified();
	}

	private boolean isPm() {
		return getBondType().isPM();
	}

	public BondTypeManager.BondType getBondType() {
		return resolveBondType(m_instrument);
	}

	/**
	 * A PM bond type whose parameter is neither a PM scan nor a PM-qualified scan; false for any
	 * non-PM bond type.
	 */
	public boolean isOtherBondType() {
		return isPm() && !isPmScanParameter() && !isPmQualifiedScan();
	}

	public boolean isPmScanParameter() {
		return isPm() && m_parameter != null && m_parameter.isPmScan();
	}

	public boolean isPmQualifiedScan() {
		return isPm() && m_parameter != null && m_parameter.isPmQualified();
	}

	public boolean isPmType() {
		return isPm();
	}

	public boolean isDefaultScan() {
		return ScanType.DEFAULT.equals(m_parameter);
	}

	public boolean isPmInstrument() {
		return m_instrument != null && m_instrument.isPm();
	}

	public boolean isSameInstrument(ScannerContent other) {
		return other != null && m_instrument != null && m_instrument.equals(other.m_instrument);
	}

	public boolean isDefaultParameter() {
		return isDefaultScan();
	}

	/**
	 * True when none of the PM-scan, PM-qualified, primary or other-bond-type checks hold,
	 * including when the parameter is null.
	 */
	public boolean isNoneScan() {
		return !isPmScanParameter() && !isPmQualifiedScan() && !isPrimaryScan() && !isOtherBondType();
	}

	@Override
	public void attach(AppContext clientInstance, TradeWindow gui) {
		// The second constructor argument is passed as true; the tab is then added at the default
		// placement.
		ScannerTabItem tab = new ScannerTabItem(this, true);
		gui.addTab(tab, TabPlacements.DEFAULT);
	}

	@Override
	public void attachPanel(TabItem page) {
		// Pages of other tab types, or scanner pages without a location, leave this content
		// unchanged.
		if (!(page instanceof ScannerTabItem)) {
			return;
		}
		ScannerTabItem scannerPage = (ScannerTabItem) page;
		if (!scannerPage.hasLocation()) {
			return;
		}
		setLocationText(scannerPage.getLocationText());
		m_pageId = scannerPage.getPanel().toXmlBytes();
	}

	@Override
	public void refresh() {
		// Resets the same fields that isActive checks, so a successful refresh is meant to leave
		// the content reporting no criteria; the name, maxItems, snapshot, pause and sent flags
		// are kept.
		m_numberOfRows = NO_ROW_LIMIT_SPECIFIED;
		m_fromAPI = false;
		m_instrument = null;
		m_parameter = null;
		m_locationText = null;
		m_statsExchText = null;
		m_settingList = null;
		// The filter is emptied in place rather than replaced, so any holder of the same
		// AdvancedFilter sees it cleared.
		if (m_filter != null) {
			m_filter.clear();
		}
		m_pageId = NO_PAGE_ID;
	}

	// True only while no scan criteria are set.
	@Override
	public boolean isActive() {
		return m_instrument == null && m_parameter == null && m_locationText == null && m_statsExchText == null && m_numberOfRows == NO_ROW_LIMIT_SPECIFIED
				&& !m_fromAPI && m_settingList == null && (m_filter == null || m_filter.isEmpty()) && m_pageId == NO_PAGE_ID;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ScannerContent)) {
			return false;
		}
		ScannerContent scanner = (ScannerContent) other;
		// The statistics exchange is compared through the getter, so null and "ALL" compare equal.
		// Name, snapshot, paused, location text and location contract ID do not affect equality.
		return StringUtils.areEqual(scanner.m_instrument, m_instrument) && StringUtils.areEqual(scanner.m_parameter, m_parameter)
				&& StringUtils.areEqual(scanner.m_locationDisplayText, m_locationDisplayText)
				&& StringUtils.areEqual(scanner.getStatsExchText(), getStatsExchText())
				&& scanner.m_numberOfRows == m_numberOfRows && scanner.m_fromAPI == m_fromAPI
				&& StringUtils.areEqual(scanner.m_settingList, m_settingList)
				&& StringUtils.areEqual(scanner.m_filter, m_filter) && scanner.m_maxItems == m_maxItems
				&& scanner.m_pageId == m_pageId;
	}

	public void copyFrom(ScannerContent other) {
		m_instrument = other.m_instrument;
		m_parameter = other.m_parameter;
		// Read through the getter, so a source with no exchange gives this copy the explicit
		// "ALL".
		m_statsExchText = other.getStatsExchText();
		m_locationText = other.m_locationText;
		m_numberOfRows = other.m_numberOfRows;
		m_fromAPI = other.m_fromAPI;
		// The setting list reference is shared with the source, while the filter on the next line
		// is copied so each content can be edited separately.
		m_settingList = other.getSettingList();
		m_filter = other.m_filter != null ? other.m_filter.copy() : null;
		m_locationDisplayText = other.m_locationDisplayText;
		m_maxItems = other.m_maxItems;
		m_pageId = other.m_pageId;
		m_snapshot = other.m_snapshot;
		m_paused = other.m_paused;
		m_scannerSent = other.m_scannerSent;
		// The autoRefresh, location contract ID, bulk and transferable flags are not copied and
		// keep this object's values.
		m_scannerName = other.m_scannerName;
	}

	@Override
	public Object clone() {
		try {
			// super.clone copies every field shallowly, including transient ones; the setting list
			// and filter are then replaced by their own copies.
			ScannerContent clone = (ScannerContent) super.clone();
			if (getSettingList() != null) {
				clone.setSettingList((SettingValueList) getSettingList().clone());
			}
			if (getFilter() != null) {
				clone.setFilter(getFilter().copy());
			}
			clone.m_pageId = m_pageId;
			clone.m_snapshot = m_snapshot;
			return clone;
		} catch (CloneNotSupportedException e) {
			// On failure the error message is logged and null is returned, so callers receive no
			// clone.
			StringUtils.logError(e.getMessage());
			return null;
		}
	}

	public void updateParameterType() {
		// Determine whether default scanner implies that we should make incoming parameter transferable.
		boolean nonDefaultParameter = !isDefaultScan();
		boolean newTransferable = nonDefaultParameter;
		boolean optionInstrument = Instrument.OPTIONS.equals(getInstrument());
		// An options instrument always gets PRIMARY. Otherwise a transferable PRIMARY becomes
		// FALLBACK, any other transferable parameter stays, and a non-transferable one becomes
		// DEFAULT.
		if (optionInstrument) {
			setParameter(ScanType.PRIMARY);
		} else if (m_transferableParameter) {
			if (ScanType.PRIMARY.equals(getParameter())) {
				setParameter(ScanType.FALLBACK);
			}
		} else {
			setParameter(ScanType.DEFAULT);
		}
		// Overwrites the true that setParameter stored, so the flag records only whether the entry
		// parameter was non-default. A default scan therefore makes the next call reset the
		// parameter to DEFAULT, unless the instrument is options.
		m_transferableParameter = newTransferable;
	}

	public static BondTypeManager.BondType resolveBondType(Instrument instrument){
		// Returns the first type, in declaration order, whose appliesInstrument accepts the
		// instrument; the instrument may be null, as getBondType passes it unchecked.
		for(BondTypeManager.BondType type: BondTypeManager.BondType.values()){
			if(type.appliesInstrument(instrument)) return type;
		}
		return BondTypeManager.BondType.NONE;
	}

	public boolean isNonMarketScan() {
		// True when the instrument is not PM (or is null) and the parameter is not a primary scan.
		return !isPmInstrument() && !isPrimaryScan();
	}

}
