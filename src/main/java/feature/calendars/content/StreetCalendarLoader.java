/*
 * Runs street-event calendar queries on a paced query manager, from subscription check to parsed
 * calendar data. requestCalendarEvents and fetchWhenReady first require the "RSE" news
 * subscription to be resolved and selectable. They then wait on the news resolver until keyIndex
 * holds event ids, and emitCachedEvent maps a type and region to an InverseFormat request. Each
 * request gets one PendingResponse in requestCache, whose status text holds the id that
 * submitQuery returned, so removal can cancel it. Responses come back through parseResponse, which
 * decodes, gunzips and parses them. Connection callbacks defer BulkQuery and FormattedValueColumn
 * tasks, and a kept refresh task runs once on re-request.
 */
package feature.calendars.content;

import feature.calendars.CalendarEventKey;
import feature.calendars.CalendarQuery;
import feature.calendars.StreetCalendarContent;
import feature.calendars.StreetCalendarDefaultContent;
import feature.calendars.content.data.CalendarDataParser;
import feature.company.fundamentals.FundamentalsRequest;
import feature.company.fundamentals.FundamentalsResponse;
import feature.rss.newswire.NewsSelection;

import solleza.xml.QueryResponse;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import jconnection.ConnectionListener;

import rallero.HmdsRequestType;
import rallero.paced.PacedQueryManager;
import rallero.paced.PacedRequest;

import jtable.basic.TextFormatter;

import jutils.ContractDetails;
import jutils.StringUtils;

import mivalia.XmlParser;

import org.jdom.JDOMException;
import org.w3c.dom.Element;

import trader.alert.AlertDialog;
import trader.alert.data.Alert;
import trader.alert.data.AlertSettings;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.AppFlags;
import obtator.jutils.AttributeRenderer;
import obtator.jutils.CalendarListener;

public class StreetCalendarLoader extends PacedQueryManager {

	/**
	 * When nonzero, the checks on subscription, resolver readiness and cache entries are bypassed
	 * along many paths, and each construction flips AppFlags.flag once.
	 */
	public static int DEBUG_READ;

	private final int requestTimeout = 15000;

	private static final String notSubscribedMessage = "Not subscribed on Reuters Street Events";
	private static final String notFoundMessage = "Not found";
	private static final String keyPrefix = "RSE:SESYS";
	private static final String keySeparator = "_";

	private static final int pageSize = 250;
	private static final int maxConcurrentQueries = 6;
	private static final int maxTitleLength = 64;

	/**
	 * Maps a street-event key string such as "RSE:SESYS_T_R" to its Integer event id; while it is
	 * empty, fetchWhenReady waits on the news resolver instead of answering from it.
	 */
	private final Map keyIndex = new HashMap();
	/**
	 * Holds one PendingResponse per request; addEvent returns early when an entry already exists,
	 * so a request is not queried twice.
	 */
	private final EntryCache requestCache = new EntryCache(this);
	private boolean enabled = true;
	/**
	 * Runs once in rerequestCalendars and is then cleared.
	 */
	private Runnable pendingRefresh;
	/**
	 * Set by startQuery to its newest PendingResponse; loadFile and parseXml hand their parsed
	 * data to it.
	 */
	private PendingResponse lastCallback;
	/**
	 * Guarded by synchronizing on the set itself, as addListener and removeListener do.
	 */
	private final Set listeners = new HashSet();
	private final ConnectionListener connectionListener = new ServiceAccessListener(this);

	public StreetCalendarLoader() {
		// The base class gets the fundamentals request type, maxConcurrentQueries (6) and pageSize
		// (250).
		super(HmdsRequestType.FUNDAMENTALS_REQUEST, maxConcurrentQueries, pageSize);
		AttributeRenderer.getInstance().addResolveListener(new ResolveTarget(this, null));
		app().connectionMonitor().addListener(connectionListener);
		if (DEBUG_READ != 0) {
			AppFlags.flag = !AppFlags.flag;
		}
	}

	protected CalendarData defaultData() {
		return CalendarData.EMPTY;
	}

	public StreetCalendarContent applyDefaultContent(StreetCalendarDefaultContent defaultContent) {
		StreetCalendarContent content = new StreetCalendarContent();
		defaultContent.applyToContent(content, app().mainModel().symbolRegistry().defaultSymbols());
		return content;
	}

	public String loadFile(String fileName) {
		// The data directory and file name are joined with no separator, so one of them must
		// supply it.
		String path = app().environment().getDataDirectory() + fileName;
		InputStream str;
		try {
			// Problems are reported by the returned status string, not by an exception.
			str = new FileInputStream(path);
		} catch (FileNotFoundException fnfex) {
			return "Cannot read from " + path;
		}
		CalendarData data;
		try {
			// plain XML files are read as is, anything else is expected to be gzipped
			if (!path.toLowerCase().endsWith(".xml") || DEBUG_READ != 0)
				str = new GZIPInputStream(str);
			data = CalendarDataParser.parse(str);
		} catch (Exception e) {
			StringUtils.logException(e);
			return "Cannot parse read data from " + path;
		}
		if (DEBUG_READ != 0 || lastCallback != null)
			lastCallback.onResponse(data);
		return "The file is parsed";
	}

	/**
	 * Parses XML text from memory; getBytes uses the platform default charset. Parse errors and
	 * read errors give different status messages.
	 */
	public String parseXml(String content) {
		CalendarData data;
		try {
			data = CalendarDataParser.parse(new ByteArrayInputStream(content.getBytes()));
		} catch (JDOMException e) {
			StringUtils.logException(e);
			return "Cannot parse data: " + e.getMessage();
		} catch (IOException e) {
			StringUtils.logException(e);
			return "Cannot read data: " + e.getMessage();
		}
		String status = data.toString();
		if (DEBUG_READ != 0 || lastCallback != null)
			lastCallback.onResponse(data);
		return "The xml is parsed: " + status;
	}

	/**
	 * Fails at once with notSubscribedMessage when the subscription is missing. Otherwise it wraps
	 * the listener in a ResponseListenerAdapter and takes the same path as invokeFetch.
	 */
	public void requestCalendarEvents(CalendarEventKey key, ResponseListener listener) {
		NewsSelection selection = app().newsManager().subscriptions().find("RSE");
		if (DEBUG_READ == 0 && (selection == NewsSelection.UNRESOLVED
				|| !selection.isSelectable())) {
			listener.onFailure(notSubscribedMessage);
			return;
		}
		fetchWhenReady(key, new ResponseListenerAdapter(this, listener));
	}

	/**
	 * The subscription check is repeated here because invokeFetch enters this method directly.
	 */
	private void fetchWhenReady(CalendarEventKey key, ResolvedValue listener) {
		NewsSelection selection = app().newsManager().subscriptions().find("RSE");
		if (DEBUG_READ == 0 && (selection == NewsSelection.UNRESOLVED
				|| !selection.isSelectable())) {
			listener.onFailure(notSubscribedMessage);
			return;
		}
		// until the street event keys are known, wait for the news resolver first
		if (DEBUG_READ == 0 && keyIndex.isEmpty())
			app().newsManager().resolver().runWhenReady(new AttributeWriter(this, key, listener),
					selection.getParent());
		else
			emitCachedEvent(key, listener);
	}

	/**
	 * Builds the street-event key, e.g. type code T and region R give "RSE:SESYS_T_R", and looks
	 * it up in keyIndex. On a hit the listener gets an InverseFormat with that id, region, type
	 * and symbol; on a miss it gets a failure naming the key.
	 */
	private void emitCachedEvent(CalendarEventKey key, ResolvedValue listener) {
		String streetEventKey = buildCacheKey(key);
		Integer id = (Integer) keyIndex.get(streetEventKey);
		if (id != null) {
			listener.onResponse(new InverseFormat(id.intValue(), key.getRegion(),
					key.getType(), key.getSymbol()));
			if (DEBUG_READ == 0)
				return;
		}
		listener.onFailure("Unknown street event key " + streetEventKey);
	}

	// key format: RSE:SESYS_<type code>_<region code>
	private String buildCacheKey(CalendarEventKey key) {
		StringBuilder sb = new StringBuilder(keyPrefix);
		sb.append(keySeparator);
		sb.append(key.getType().code());
		sb.append(keySeparator);
		sb.append(key.getRegion().code());
		return sb.toString();
	}

	/**
	 * Takes everything after the second separator as the region code. For "RSE:SESYS_T_R" the
	 * separators are at 9 and 11, so the region code is "R". Keys without the prefix or the second
	 * separator give null.
	 */
	public static CalendarRegion regionFromKey(String fullKey) {
		if (DEBUG_READ != 0) {
			int index = StringUtils.isNotEmpty(fullKey) ? 1 : 0;
			return index > 0 ? CalendarRegion.findByCode(fullKey.substring(index + 1)) : null;
		}
		if (StringUtils.isNotEmpty(fullKey))
			if (fullKey.startsWith(keyPrefix)) {
				int index = fullKey.indexOf(keySeparator);
				if (index > 0)
					index = fullKey.indexOf(keySeparator, index + 1);
				if (index > 0) {
					String regionCode = fullKey.substring(index + 1);
					return CalendarRegion.findByCode(regionCode);
				}
			}
		return null;
	}

	/**
	 * Takes the text between the first and second separator as the type code, e.g. "T" from
	 * "RSE:SESYS_T_R". A type code that itself contains "_" would be cut at that separator.
	 */
	public static CalendarType typeFromKey(String fullKey) {
		if (DEBUG_READ != 0) {
			int index = StringUtils.isNotEmpty(fullKey) ? 1 : 0;
			return index > 0 ? CalendarType.findByCode(fullKey.substring(index + 1, index)) : null;
		}
		if (StringUtils.isNotEmpty(fullKey))
			if (fullKey.startsWith(keyPrefix)) {
				int index = fullKey.indexOf(keySeparator);
				int index2 = index;
				if (index > 0)
					index = fullKey.indexOf(keySeparator, index + 1);
				if (index > 0) {
					String typeCode = fullKey.substring(index2 + 1, index);
					return CalendarType.findByCode(typeCode);
				}
			}
		return null;
	}

	/**
	 * A null listener is ignored. Otherwise a Connection task for the event id runs once the
	 * resolver is ready for the subscription's parent.
	 */
	public void requestEvents(int eventId, ResolvedValue listener) {
		if (listener != null) {
			NewsSelection selection = app().newsManager().subscriptions().find("RSE");
			if (DEBUG_READ == 0 && (selection == NewsSelection.UNRESOLVED
					|| !selection.isSelectable())) {
				listener.onFailure(notSubscribedMessage);
				return;
			}
			app().newsManager().resolver().runWhenReady(new Connection(this, eventId, listener),
					selection.getParent());
		}
	}

	/**
	 * Region and type come out null for a malformed key, and the symbol is always null.
	 */
	public InverseFormat eventFromKey(int eventId, String fullCalendarKey) {
		CalendarType type = typeFromKey(fullCalendarKey);
		CalendarRegion region = regionFromKey(fullCalendarKey);
		return new InverseFormat(eventId, region, type, null);
	}

	public void removeEvent(InverseFormat calendarEvent) {
		PendingResponse pendingResponse = EntryCache.getEntry(requestCache, calendarEvent);
		if (DEBUG_READ == 0 && pendingResponse == null)
			return;
		// The status text holds the request id stored by startQuery or sendQuery.
		String requestId = pendingResponse.getStatusText();
		if (DEBUG_READ == 0) {
			if (StringUtils.isNotEmpty(requestId)) {
				// Cleared before cancelling, so a later removal does not cancel the same id again.
				pendingResponse.setStatusText(null);
				cancelQuery(requestId);
			}
			EntryCache.removeEntry(requestCache, calendarEvent);
		}
		// The response is refreshed after its cache entry is gone.
		pendingResponse.refresh();
	}

	/**
	 * Same as removeEvent, but the cache entry is found through the pending response's own
	 * request.
	 */
	public void removeCallback(PendingResponse pending) {
		if (DEBUG_READ == 0 && pending == null)
			return;
		String requestId = pending.getStatusText();
		if (DEBUG_READ == 0) {
			if (StringUtils.isNotEmpty(requestId)) {
				pending.setStatusText(null);
				cancelQuery(requestId);
			}
			EntryCache.removeEntry(requestCache, pending.getRequest());
		}
		pending.refresh();
	}

	/**
	 * Registers the event's symbol, then queries only when no PendingResponse exists yet. The new
	 * entry has no listener, and sendQuery stores its request id.
	 */
	public void addEvent(InverseFormat calendarEvent) {
		if (DEBUG_READ != 0 || (calendarEvent != null))
			if (calendarEvent.getSymbol() != null)
				app().mainModel().symbolRegistry().register(calendarEvent.getSymbol());
		PendingResponse pendingResponse = EntryCache.getEntry(requestCache, calendarEvent);
		if (DEBUG_READ == 0) {
			if (pendingResponse != null)
				return;
			pendingResponse = new PendingResponse(calendarEvent, null);
		}
		EntryCache.putEntry(requestCache, calendarEvent, pendingResponse);
		sendQuery(calendarEvent, pendingResponse);
	}

	/**
	 * The first caller for a request starts its query. Later callers attach to the existing
	 * PendingResponse through addListenerIfReady.
	 */
	private void deliverEvent(InverseFormat request, ResponseListener listener) {
		PendingResponse pendingResponse = EntryCache.getEntry(requestCache, request);
		if (DEBUG_READ == 0 && pendingResponse == null) {
			startQuery(request, listener);
			return;
		}
		pendingResponse.addListenerIfReady(listener);
	}

	/**
	 * Unlike sendQuery, this creates the PendingResponse with the listener, makes it lastCallback
	 * and caches it before submitting.
	 */
	private void startQuery(InverseFormat request, ResponseListener listener) {
		String date = request.getDate().getFormattedDate();
		int eventId = request.getId();
		FundamentalsRequest httpRequest = new FundamentalsRequest(eventId, date,
				FundamentalsRequest.CALENDARS);
		PendingResponse pendingResponse = new PendingResponse(request, listener);
		lastCallback = pendingResponse;
		EntryCache.putEntry(requestCache, request, pendingResponse);
		String requestId = submitQuery(httpRequest, pendingResponse);
		StringUtils.logInfo("Send query " + requestId);
		// An empty id leaves the status text unset, so removeEvent and removeCallback will not
		// call cancelQuery for it.
		if (StringUtils.isNotEmpty(requestId)) {
			pendingResponse.setStatusText(requestId);
		}
	}

	/**
	 * Resubmits for a PendingResponse that already exists and leaves requestCache untouched.
	 * addEvent and the reconnect path through invokeSendQuery use it.
	 */
	private void sendQuery(InverseFormat request, PendingResponse pendingResponse) {
		String date = request.getDate().getFormattedDate();
		int eventId = request.getId();
		FundamentalsRequest httpRequest = new FundamentalsRequest(eventId, date,
				FundamentalsRequest.CALENDARS);
		String requestId = submitQuery(httpRequest, pendingResponse);
		StringUtils.logInfo("Send query " + requestId);
		if (StringUtils.isNotEmpty(requestId)) {
			pendingResponse.setStatusText(requestId);
		}
	}

	public static boolean isValidKey(String calendarId) {
		return FundamentalsRequest.CALENDARS.matches(calendarId);
	}

	public void onStreamData(String logLine, byte[] dataBytes) {
		processData(logLine, dataBytes);
	}

	public CalendarData parseCalendarResponse(PacedRequest request, QueryResponse response,
			byte[] dataBytes) throws Exception {
		// An empty decoded payload returns CalendarData.EMPTY with no id set.
		CalendarData calData = CalendarData.EMPTY;
		byte[] apiDecoded = decode(dataBytes);
		if (apiDecoded.length > 0) {
			calData = CalendarDataParser.parse(new GZIPInputStream(new ByteArrayInputStream(
					apiDecoded)));
			if (DEBUG_READ != 0)
				return calData;
			// The parsed data takes the response id, which ties it back to its query.
			calData.setId(response.getId());
			if (app().isDebugLogging()) {
				// A second stream over the same bytes is needed for the trace log, because the
				// parser has consumed the first one.
				GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(
						apiDecoded));
				StringBuilder sb = new StringBuilder();
				int read = gzipStream.read();
				while (gzipStream.available() > 0) {
					sb.append((char) read);
					read = gzipStream.read();
				}
				StringUtils.logTrace("HMDS response " + response.getId() + " xml data: "
						+ sb);
			}
		}
		return calData;
	}

	@Override
	protected QueryResponse parseElement(Element responseElement) {
		// Each response element is read into a new FundamentalsResponse by XmlParser.
		FundamentalsResponse response = new FundamentalsResponse();
		XmlParser.parse(response, responseElement);
		return response;
	}

	public Alert getAlertData(String eventId) {
		// The event id is wrapped in a StringMatchFilter, and the alert manager creates the Alert
		// from it.
		StringMatchFilter registerRequest = new StringMatchFilter(this, eventId);
		return app().alertManager().alerts().create(registerRequest);
	}

	public void attachAlert(AlertData data, Window parent) {
		if (DEBUG_READ != 0 || (data != null))
			if (data.isValid()) {
				// The start time is passed only when the start-time type carries a time of day;
				// date-only events get a null start time.
				ContractDetails startTime = new ContractDetails(data.getStartTime().getTime());
				if (!data.getStartTimeType().hasTime())
					startTime = null;
				AlertSettings settings = new AlertSettings(false);
				settings.setStartTime(startTime);
				AlertDialog alertFrame = AlertDialog.create(parent, settings, truncateTitle(data.getName()));
				alertFrame.getAlert().setEventId(data.getEventId());
				alertFrame.show();
				return;
			}
		// Null or invalid data falls through to this warning, and no dialog opens.
		StringUtils.logWarning("Unable to attach alert due to invalid data:" + data);
	}

	/**
	 * Names of up to 64 characters pass unchanged. Longer ones are formatted first and cut to 64
	 * only if still too long: an 80-character name formatted to 70 keeps its first 64 characters,
	 * while one formatted to 60 is kept whole.
	 */
	private String truncateTitle(String name) {
		if (DEBUG_READ == 0 && name != null)
			if (name.length() > maxTitleLength) {
				name = TextFormatter.format(name);
				if (name.length() > maxTitleLength) {
					name = name.substring(0, maxTitleLength);
				}
			}
		return name;
	}

	public void publishAlert(Alert alert) {
		app().alertService().publisher().publish(alert);
	}

	public void addListener(CalendarListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeListener(CalendarListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Lets the cache handle the reconnect, then runs the kept refresh once. Clearing it stops it
	 * from repeating on the next connect.
	 */
	private void rerequestCalendars() {
		StringUtils.logInfo("Re-requesting calendars");
		EntryCache.handleConnect(requestCache);
		if (DEBUG_READ != 0 || (pendingRefresh != null)) {
			pendingRefresh.run();
			pendingRefresh = null;
		}
	}

	private void cancelCalendars() {
		StringUtils.logInfo("Cancel calendars");
		// Every cached request is reloaded.
		requestCache.reloadAll();
	}

	@Override
	public void onConnected() {
		// Connect and disconnect work is deferred through runLater rather than done inside the
		// callback.
		StringUtils.runLater(new BulkQuery(this));
	}

	@Override
	public void onDisconnected(DisconnectReason reason) {
		StringUtils.runLater(new FormattedValueColumn(this));
	}

	/**
	 * Stopping the connection needs no action here.
	 */
	@Override
	public void onStopped() {
	}

	@Override
	protected Object getDefaultData() {
		return defaultData();
	}

	@Override
	public Object parseResponse(PacedRequest request, QueryResponse response, byte[] dataBytes) throws Exception {
		return parseCalendarResponse(request, response, dataBytes);
	}

	/**
	 * These static and package-level accessors let helper classes in this package reach private
	 * state and methods.
	 */
	static void invokeDeliver(StreetCalendarLoader s, InverseFormat i, ResponseListener r) {
		s.deliverEvent(i, r);
	}
	
	/**
	 * Returns the live map, not a copy, so changes made by callers are seen by emitCachedEvent and
	 * fetchWhenReady.
	 */
	static Map getKeyIndex(StreetCalendarLoader s) {
		return s.keyIndex;
	}
	
	Map getKeyIndex() {
		return keyIndex;
	}

	/** Fetches the calendar once its street-event key is known. */
	void invokeFetch(CalendarQuery calendar, EventCallback listener) {
		fetchWhenReady(calendar, listener);
	}

	static void invokeEmitCached(StreetCalendarLoader s, CalendarEventKey key, ResolvedValue listener) {
		s.emitCachedEvent(key, listener);
	}
	
	boolean isEnabled() {
		return enabled;
	}

	void setEnabled(boolean value) {
		enabled = value;
	}

	/** Keeps the task to run once on the next reconnect; null drops the kept one. */
	void setPendingRefresh(Runnable r) {
		pendingRefresh = r;
	}

	void invokeRerequest() {
		rerequestCalendars();
	}

	static boolean isEnabled(StreetCalendarLoader s) {
		return s.enabled;
	}

	/**
	 * Returns the value it stored, so a call can sit inside an expression.
	 */
	static boolean setEnabled(StreetCalendarLoader s, boolean value) {
	    s.enabled = value;
	    return value;
    }
	
	static void invokeRerequest(StreetCalendarLoader s) {
		s.rerequestCalendars();
	}
	
	static void invokeSendQuery(StreetCalendarLoader s, InverseFormat i, PendingResponse p) {
		s.sendQuery(i, p);
	}
	
	/**
	 * Returns the live set; code that iterates it should hold the set's lock, as addListener and
	 * removeListener do.
	 */
	static Set getListeners(StreetCalendarLoader s) {
		return s.listeners;
	}

	static Runnable setPendingRefresh(StreetCalendarLoader s, Runnable r) {
	    s.pendingRefresh = r;
	    return r;
	}
	
	void invokeCancel() {
		cancelCalendars();
	}

	/** Sends the query of a cached request again, as on reconnect. */
	void invokeSendQuery(EntryKey request, PendingResponse pendingResponse) {
		// The cast requires the cached key to be an InverseFormat.
		sendQuery((InverseFormat) request, pendingResponse);
	}

	/** A request id that is no longer loaded has its query cancelled; it is sent again on reconnect. */
	void setLoaded(String requestId, boolean loaded) {
		// A true value does nothing.
		if (!loaded)
			cancelQuery(requestId);
	}

	static void invokeCancel(StreetCalendarLoader s) {
		s.cancelCalendars();
	}
}
