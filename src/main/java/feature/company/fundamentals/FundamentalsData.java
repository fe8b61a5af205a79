/*
 * Holds one request's fundamentals data as raw XML per section plus the objects parsed from that
 * XML, and serves as a cache entry keyed by the request id. Each incoming event stores its XML
 * through the event's section and then triggers parsing. Parsing fills only parsed objects that
 * are still null, and only while listeners are attached. With no listeners, the parsed report,
 * consensus, snapshot and ratios objects are dropped. Adding or removing a listener re-runs
 * parsing, and reads and parses refresh the last-used time.
 */
package feature.company.fundamentals;

import feature.company.events.data.EventsData;
import feature.company.fundamentals.data.FundamentalsReport;
import feature.company.fundamentals.data.FundamentalsSummary;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.ratios.RatiosData;
import feature.company.fundamentals.data.snapshot.SnapshotData;
import feature.company.fundamentals.types.DataStatus;

import solleza.xml.FundamentalsEvent;

import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import jclient.AppContext;

import jutils.StringUtils;
import jutils.thread.CacheEntry;

/**
 * The XML data we have for an instrument
 */
public class FundamentalsData implements CacheEntry {
	/**
	 * Sentinel with id -1; isValidId rejects it, so listeners can never be added to or removed
	 * from it.
	 */
	public static final FundamentalsData UNSET = new FundamentalsData(-1);

	private final int requestId;
	private FundamentalsReport reportData;
	private FundamentalsSummary summaryData;
	private ConsensusData consensusData;
	private SnapshotData snapshotData;
	private RatiosData ratiosData;
	private EventsData eventsData;

	private String reportXml;
	private String auxXml;
	private String consensusXml;
	private String snapshotXml;
	private String eventsXml;
	private String ratiosXml;
	/**
	 * Guarded by synchronizing on the set itself; hasListeners, addListener and removeListener all
	 * take that lock.
	 */
	private final Set<FundamentalsDataListener> listeners = new HashSet<>();
	private final Integer boxedId;
	/**
	 * Milliseconds of the last touch, reported through getLastUpdated when no listeners are
	 * attached.
	 */
	private long lastUpdated;

	public int getRequestId() {
		return requestId;
	}

	@Override
	public long getLastUpdated() {
		// While listeners are attached, the entry reports the current time, so anything comparing
		// ages sees it as just used.
		if (!FundamentalsLauncher.suppressed && hasListeners()) {
			return System.currentTimeMillis();
		}
		return lastUpdated;
	}

	public Comparable getSortKey() {
		return boxedId;
	}

	@Override
	public void onRefresh() {
	}

	public String getSnapshotXml() {
		return this.snapshotXml;
	}

	public String getRatiosXml() {
		return this.ratiosXml;
	}

	public String getConsensusXml() {
		return this.consensusXml;
	}

	public String getReportXml() {
		return this.reportXml;
	}

	public String getAuxXml() {
		return this.auxXml;
	}

	public String getEventsXml() {
		return this.eventsXml;
	}

	public void setSnapshotXml(String snapshotXml) {
		this.snapshotXml = snapshotXml;
	}

	public void setRatiosXml(String ratiosXml) {
		this.ratiosXml = ratiosXml;
	}

	public void setConsensusXml(String consensusXml) {
		this.consensusXml = consensusXml;
	}

	public void setReportXml(String reportXml) {
		this.reportXml = reportXml;
	}

	public void setAuxXml(String auxXml) {
		this.auxXml = auxXml;
	}

	public void setEventsXml(String eventsXml) {
		this.eventsXml = eventsXml;
	}

	public SnapshotData getSnapshotData() {
		return snapshotData;
	}

	public RatiosData getRatiosData() {
		return ratiosData;
	}

	public ConsensusData getConsensusData() {
		return consensusData;
	}

	public FundamentalsReport getReportData() {
		return reportData;
	}

	public FundamentalsSummary getSummaryData() {
		return summaryData;
	}

	public EventsData getEventsData() {
		return eventsData;
	}

	public void setReportData(FundamentalsReport reportData) {
		this.reportData = reportData;
	}

	public void setConsensusData(ConsensusData consensusData) {
		this.consensusData = consensusData;
	}

	public void setSnapshotData(SnapshotData snapshotData) {
		this.snapshotData = snapshotData;
	}

	public FundamentalsData(int id) {
		this.requestId = id;
		// Boxed once here and returned as the sort key.
		this.boxedId = new Integer(this.requestId);

		touch();
	}

	/**
	 * Resolves the value of the given field from this data.
	 */
	public Object resolveValue(DataStatus field) {
		touch();

		// Each DataStatus extracts its own value from this data; a null field yields null instead
		// of an exception.
		return field != null ? field.getValue(this) : null;
	}

	/** The same as resolveValue. */
	public Object get(DataStatus field) {
		return resolveValue(field);
	}

	/** The same as resolveValue. */
	public Object getData(DataStatus field) {
		return resolveValue(field);
	}

	public String resolveText(DataStatus field) {
		touch();

		if (field == null) {
			return null;
		}

		return field.getText(this);
	}

	private void touch() {
		this.lastUpdated = System.currentTimeMillis();
	}

	@Override
	public void onEvent(FundamentalsEvent e) {
		// The section decides which XML field receives the text. Storing happens even when
		// suppressed, but parsing happens only when it is not.
		e.getSection().store(this, e.getXml());
		if (!FundamentalsLauncher.suppressed) {
			if (AppContext.getInstance().isDebug()) {
				StringUtils.logXml(e.getXml());
			}

			parseXmlData();
		}
	}

	/**
	 * Parses values from the received XML while there are listeners;
	 * otherwise drops the parsed values.
	 */
	private void parseXmlData() {
		boolean c = FundamentalsLauncher.suppressed;
		try {
			touch();
			if (c || hasListeners()) {
				// Normally a section is parsed once and kept until the else branch drops it, and a
				// section with empty XML stays null; when suppressed is set, every section is
				// parsed again on each call.
				if (c || getReportData() == null) {
					if (c || StringUtils.isNotEmpty(getReportXml())) {
						reportData = FundamentalsReport.parse(new StringReader(getReportXml()));
					}
				}
				if (c || getConsensusData() == null) {
					if (c || StringUtils.isNotEmpty(getConsensusXml())) {
						consensusData = ConsensusData.parse(new StringReader(getConsensusXml()));
					}
				}
				if (c || getSnapshotData() == null) {
					if (c || StringUtils.isNotEmpty(getSnapshotXml())) {
						snapshotData = SnapshotData.parse(new StringReader(getSnapshotXml()));
					}
				}
				if (c || getRatiosData() == null) {
					if (c || StringUtils.isNotEmpty(getRatiosXml())) {
						ratiosData = RatiosData.parse(new StringReader(getRatiosXml()));
					}
				}
				if (c || getEventsData() == null) {
					if (c || StringUtils.isNotEmpty(getEventsXml())) {
						eventsData = EventsData.parse(new StringReader(getEventsXml()));
					}
				}
			} else {
				// eventsData is left as it is here, unlike the other four parsed objects.
				reportData = null;
				consensusData = null;
				snapshotData = null;
				ratiosData = null;
			}


		} catch (Exception e) {
			// A parse failure is logged and swallowed; sections parsed before the failing one keep
			// their new values.
			StringUtils.logException(e);
		}
	}

	private boolean isValidId() {
		// Example: 0, -1 (UNSET) and Integer.MAX_VALUE are rejected, while 1 is accepted.
		return requestId > 0 && requestId != Integer.MAX_VALUE;
	}

	private boolean hasListeners() {
		synchronized (listeners) {
			return listeners.size() > 0;
		}
	}

	public void addListener(FundamentalsDataListener listener) {
		if (!isValidId() || listener == null) {
			return;
		}
		int size;
		synchronized (listeners) {
			// The size is read before adding, inside the lock, so onFirstListener runs only on the
			// transition from an empty set.
			size = listeners.size();
			listeners.add(listener);
		}
		if (size == 0) {
			onFirstListener();
		}
		// Parsing here makes XML that arrived while no one was listening available to the new
		// listener.
		parseXmlData();
	}

	public void removeListener(FundamentalsDataListener listener) {
		if (!isValidId() || listener == null) {
			return;
		}
		int size;
		int lSize2;
		synchronized (listeners) {
			size = listeners.size();
			listeners.remove(listener);
			lSize2 = listeners.size();
		}
		// onLastListener runs only when this removal emptied the set; removing from an already
		// empty set (size 0 before and after) skips it.
		if (lSize2 == 0) {
			if (lSize2 != size) {
				onLastListener();
			}
		}

		// Once the set is empty, this parse clears the parsed objects.
		parseXmlData();
	}

	private void onFirstListener() {
		if (hasListeners()) {

		}
	}

	private void onLastListener() {
		if (!hasListeners()) {

		}
	}

}
