/*
 * Client-side glue for a news backend. It picks the HTTPS host and port from demo, environment and
 * QA settings, builds servlet URLs or posts form requests that carry credentials, a query and the
 * build version, and reads the replies into Properties. It turns headline lists into a NewsIndex
 * keyed by tag, and turns binary news ticks (single or batched) into NewsItem2 entries for the
 * feed manager's NewsManager; an empty tick instead re-sends the read marks built from a
 * ReadTracker's per-tag read dates. Factory methods create historic, more and text-search tasks
 * and queue them on a FeedLinkList. All state is static: the QA flag is read once when the class
 * loads, and tick support is cached after the first answer from a connection that has market data.
 */
package feature.rss.reuters;

import feature.mt.shared.ArticleRequest;
import feature.rss.reuters.AuthReplyHandler;
import feature.mt.shared.DataRequest;
import feature.mt.shared.reuters.ArticleRequestFactory;
import feature.mt.shared.reuters.DateCodec;
import feature.mt.shared.reuters.Headline;
import feature.mt.shared.reuters.HeadlineList;
import feature.mt.shared.reuters.NamedReadMarkList;
import feature.mt.shared.reuters.PdfRequestFactory;
import feature.mt.shared.reuters.ReadMark;
import feature.mt.shared.reuters.ReadMarkList;
import feature.rss.FeedLinkList;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.FontListener;
import feature.rss.NewsArticleFormatter;
import feature.rss.NewsIndex;
import feature.rss.NewsItem2;
import feature.rss.NewsManager;
import feature.rss.NewsSet;
import feature.rss.NewsTag;
import feature.rss.newswire.ContractSelectionCallback;
import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.SourceCapability;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipInputStream;

import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketState;

import jconnection.ServiceConnection;
import jconnection.service.EndEventListener;
import jconnection.service.HistoryRequest;
import jconnection.service.ServiceType;

import jfix.BuildInfo;
import jfix.SecurityType;

import rallero.ContractSupplier;

import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.ToStringUtil;

import trader.common.ServerHosts;
import trader.common.tag.ActionTags;

import obtator.jclient.context.IApplicationContext;
import obtator.jutils.HttpsUrl;
import obtator.trader.common.url.Environment;
import obtator.trader.common.url.UrlSettings;

public class ReutersNews {
	/** Guard flag; stays at its default unless set. */
	public static int mode;

	/**
	 * Request descriptor looked up on the service connection; whether it is present is the only
	 * test isTickSupported makes.
	 */
	public static final HistoryRequest newsService = new HistoryRequest("NEWS", SecurityType.NEWS, "*", EndEventListener.DEFAULT);
	/**
	 * The last logged tick-support value and whether one has been logged yet; together they keep
	 * isTickSupported from logging on every call.
	 */
	private static boolean loggedTickSupport = false;
	private static boolean tickSupport = false;

	/**
	 * Fallback date, one millisecond after the epoch, used when a headline date is empty or cannot
	 * be parsed.
	 */
	private static final Date epochDate = new Date(1L);
	private static final int HTTPS_PORT = 443;
	private static final int DEMO_PORT = 8443;
	private static final String DEMO_HOST = "news-demo.example";
	private static final int TEST_PORT = 9443;
	private static final String TEST_HOST = "news-test.example";
	public static final int DEFAULT_LIMIT = 5;
	private static final long DEFAULT_DELAY = 4L;
	/**
	 * Read once when the class loads, so a later change of user scope does not move getHost or
	 * getPort to another server.
	 */
	private static boolean isQa = isQaScope();
	/**
	 * Null until a connection that offers market data has answered; after that it is never
	 * reassigned.
	 */
	private static Boolean tickSupportCache;

	public static String getHost() {
		// Demo setups use the demo host unless running in QA scope
		if(isDemoHost() && !isQa) {
			return "news-demo.example";
		}

		// In QA scope the test host wins, even in demo setups; otherwise the news server comes
		// from ServerHosts.
		return isQa?"news-test.example":ServerHosts.NEWS_SERVER.getHostName();
	}

	/**
	 * Mirrors getHost so host and port always agree: demo outside QA gives 8443, QA gives 9443,
	 * and anything else gives the standard HTTPS port 443.
	 */
	public static int getPort() {
		if(isDemoHost() && !isQa) {
			return 8443;
		}

		return isQa?9443:443;
	}

	/**
	 * Both the GET-style URLs and the POST requests below go to this one servlet.
	 */
	public static String getServletUrl() {
		return getBaseUrl() + "/reuters_jsp/ClientServlet";
	}

	private static String getBaseUrl() {
		return "https://" + getHost() + ":" + getPort();
	}

	private static AppContext getContext() {
		return AppContext.instance();
	}

	private static FeedManager getFeedManager() {
		return getContext().getFeatures().getFeedManager();
	}

	/**
	 * Convenience form that leaves the per-mark date unset.
	 */
	public static ReadMarkList buildItems(ReadTracker tracker, NewsTag[] tags, boolean includeUnread) {
		return buildItems(tracker, tags, includeUnread, null);
	}

	/**
	 * Builds one ReadMark per tag and skips COMBINED tags. When includeUnread is false, tags with
	 * no read date in the tracker are left out. The optional date is encoded with DateCodec and
	 * stored on every mark. Example: tag A (read) and tag B (never read) with includeUnread false
	 * give a list holding only A; an empty tag array gives an empty list.
	 */
	public static ReadMarkList buildItems(ReadTracker tracker, NewsTag[] tags, boolean includeUnread, Date date) {
		ReadMarkList list = new ReadMarkList();
		int index = 0;

		while(index < tags.length) {
			NewsTag tag = tags[index];
			if(tag.getSource() != NewsSelection.COMBINED) {
				String readDate = formatDate(tracker, tag);
				if(includeUnread || StringUtils.isNotEmpty(readDate)) {
					list.add(new ReadMark(tag.getId(), readDate, tag.getSource().getCode(), date != null?DateCodec.format(date):null));
				}
			}

			++index;
		}

		return list;
	}

	/**
	 * Works like buildItems with includeUnread true and no date, but fills a named list; unread
	 * tags get a null read date.
	 */
	public static NamedReadMarkList buildNamedList(String name, ReadTracker tracker, NewsTag[] tags) {
		NamedReadMarkList list = new NamedReadMarkList(name);
		int index = 0;

		while(index < tags.length) {
			NewsTag tag = tags[index];
			if(tag.getSource() != NewsSelection.COMBINED) {
				list.add(new ReadMark(tag.getId(), formatDate(tracker, tag), tag.getSource().getCode(), null));
			}

			++index;
		}

		return list;
	}

	/**
	 * True in demo mode or when the URL environment is demo, paper or staging; getHost and getPort
	 * still check isQa before they use the demo endpoint.
	 */
	public static boolean isDemoHost() {
		Environment environment = UrlSettings.getInstance().getEnvironment();
		if(getContext().isDemo()) {
			return true;
		}

		return environment == Environment.DEMO || environment == Environment.PAPER || environment == Environment.STAGING;
	}

	public static boolean isQaScope() {
		return AppContext.instance().getApplicationContext().getUserScope() == IApplicationContext.UserScope.QA;
	}

	/**
	 * Includes every tracked tag, read or not, with no date; an empty news tick re-sends exactly
	 * this list.
	 */
	public static ReadMarkList buildAll(ReadTracker tracker) {
		return buildItems(tracker, (NewsTag[])tracker.tags().toArray(new NewsTag[tracker.tags().size()]), true);
	}

	/**
	 * Returns null for tags that were never read, and buildItems treats those as unread.
	 */
	private static String formatDate(ReadTracker tracker, NewsTag tag) {
		Date readDate = tracker.getDate(tag);
		if(readDate == null) {
			return null;
		}

		return DateCodec.format(readDate);
	}

	/**
	 * Maps a tag id back to its NewsTag through the feed manager's tag registry, scoped to the
	 * item's source.
	 */
	private static NewsTag lookupSource(int tagId, NewsSelection source) {
		return getContext().getFeatures().getFeedManager().getSourceCatalog().getTagRegistry().findTag(tagId, source);
	}

	/**
	 * Builds a NewsItem2 from a headline. Alerts get an "Alert: " prefix, and the tag ids become
	 * the text after the title. The argument after that text is null only for a non-alert headline
	 * that has a story; otherwise it is empty. Returns null for an expired temporary item, so
	 * callers must check.
	 */
	private static NewsItem2 toItem(Headline headline, AuthReplyHandler handler) {
		Date date = parseDate(headline);
		NewsItem2 item = new NewsItem2(headline.getId(), (headline.isAlert()?"Alert: ":"") + headline.getTitle(), "Tags: " + Arrays.toString(headline.getTagIds()), !headline.isAlert() && headline.hasStory()?null:"", date, toMillis(date), resolveFlag(headline), getContext().getFeatures().getNewsSources().getSource(headline.getProviderCode()));
		// Temporary items that have already expired are dropped
		if(item.isTemporary() && item.hasExpiry() && NewsArticleFormatter.isExpired(item)) {
			return null;
		}

		// Only items that pass the expiry check get a ColumnOwner handler, which holds the item
		// and the auth handler.
		item.setHandler(new ColumnOwner(item, handler));
		return item;
	}

	/**
	 * A null date maps to the current time from ContractDetails.now(), not to zero.
	 */
	public static long toMillis(Date date) {
		if(date == null) {
			return ContractDetails.now();
		}

		return date.getTime();
	}

	/**
	 * Builds an article request for the document id and returns its URL text; through
	 * fetchArticle, a failure gives an empty string.
	 */
	public static String buildDocumentUrl(String documentId, AuthReplyHandler handler) {
		ArticleRequest request = ArticleRequestFactory.create(documentId, handler);
		return fetchArticle(request);
	}

	/**
	 * Returns the URL text for the pdf command. Any failure while building the URL is logged and
	 * gives an empty string instead of an exception.
	 */
	public static String fetchPdf(String documentId, String sourceCode, AuthReplyHandler handler) {
		String result;
		try {
			URL url = buildArticleUrl("pdf", PdfRequestFactory.create(documentId, sourceCode, handler), false);
			result = url.toString();
		} catch (Exception e) {
			StringUtils.error(e);
			result = "";
		}

		return result;
	}

	/**
	 * The cache is filled only when the connection has a market-data service. Until then the
	 * method reports false and checks again on the next call. Once set, the cache is never reset
	 * here, so a later loss of the service is not seen.
	 */
	public static boolean isTickSupported() {
		if(tickSupportCache == null) {
			ServiceConnection connection = getContext().getConnection();
			if(connection.hasService(ServiceType.MARKET_DATA)) {
				connection = getContext().getConnection();
				tickSupportCache = connection.getService(newsService) != null;
			}
		}

		boolean supported = tickSupportCache != null && tickSupportCache.booleanValue();
		// Log only the first result and any later change
		if(loggedTickSupport && tickSupport == supported) {
			return supported;
		}

		StringUtils.log("Reuters Tick Support: " + supported);
		loggedTickSupport = true;
		tickSupport = supported;
		return supported;
	}

	/**
	 * Joining with an empty string turns a null date into the text "null". That text is not empty,
	 * so it goes to the parser; the parse failure, like any other, ends at epochDate with a
	 * warning.
	 */
	private static Date parseDate(Headline headline) {
		String text = "" + headline.getDate();
		if(!StringUtils.isNotEmpty(text)) {
			return epochDate;
		}

		try {
			return DateCodec.parse(text);
		} catch (Exception e) {
			StringUtils.warn("Cannot parse date from " + headline + ": " + e.getClass().getName() + " " + e.getMessage());
			return epochDate;
		}
	}

	/**
	 * Priority comes from NewsArticleFormatter only for providers that support it and only for
	 * headlines with an id; all other headlines get 0.
	 */
	private static int resolveFlag(Headline headline) {
		String id = headline.getId();
		if(NewsArticleFormatter.supportsPriority(headline.getProviderCode()) && StringUtils.isNotEmpty(id)) {
			return NewsArticleFormatter.getPriority(id);
		}

		return 0;
	}

	/**
	 * Same pattern as fetchPdf, but with the article command: the caller gets a URL string or
	 * empty text, never an exception.
	 */
	public static String fetchArticle(ArticleRequest request) {
		String result;
		try {
			URL url = buildArticleUrl("article", request, false);
			result = url.toString();
		} catch (Exception e) {
			StringUtils.error(e);
			result = "";
		}

		return result;
	}

	/**
	 * Invalid headlines are logged and skipped. A valid headline is added once for each of its tag
	 * ids found in readMarks. Example: a headline with tags 3 and 9, where only 9 is tracked, is
	 * filed under one tag; a headline with no tracked tags is dropped without a log line.
	 */
	public static NewsIndex buildHeadlines(ReadMarkList readMarks, HeadlineList headlines, AuthReplyHandler handler) {
		NewsIndex index = new NewsIndex();

		for(int position = 0; position < headlines.size(); position++) {
			Headline headline = headlines.get(position);
			if(!NewsItem2.isValid(headline)) {
				StringUtils.log("Headline has been ignored: " + headline);
				continue;
			}

			NewsItem2 item = toItem(headline, handler);
			if(item != null) {
				int[] tagIds = headline.getTagIds();
				for(int tagId : tagIds) {
					if(readMarks.hasTag(tagId)) {
						index.addItem(lookupSource(tagId, item.getSource()), item);
					}
				}
			} else if(getContext().getLogSettings().isNewsLogging()) {
				StringUtils.warn("Expired temporary headilne is ignored: " + headline);
			}
		}

		return index;
	}

	/**
	 * Puts the credentials, query and build version in the query string, each URL-encoded as
	 * UTF-8; zipped adds zip=true. The URL is returned without being opened.
	 */
	public static URL buildArticleUrl(String command, ArticleRequest request, boolean zipped) throws MalformedURLException, UnsupportedEncodingException {
		return new URL(getServletUrl() + "?" + "cmd" + "=" + command + "&" + "url_key" + "=" + URLEncoder.encode(request.getCredentials().getUrlKey(), "UTF-8") + "&" + "fingerprint" + "=" + URLEncoder.encode(request.getCredentials().getFingerprint(), "UTF-8") + "&" + "query" + "=" + URLEncoder.encode(request.getQuery(), "UTF-8") + (zipped?"&zip=true":"") + "&" + "version" + "=" + URLEncoder.encode(BuildInfo.VERSION, "UTF-8"));
	}

	/**
	 * POSTs the same parameters as buildArticleUrl to the servlet and loads the reply as
	 * Properties. The two early returns below never touch the network; each puts an error_code
	 * into the result instead.
	 */
	public static Properties fetchArticleProps(String command, DataRequest request, boolean zipped) throws IOException {
		Properties properties = new Properties();
		// Without a fingerprint the url key carries the error code
		if(StringUtils.isEmpty(request.getCredentials().getFingerprint()) && StringUtils.isNotEmpty(request.getCredentials().getUrlKey())) {
			properties.put("error_code", request.getCredentials().getUrlKey());
			return properties;
		}

		if(StringUtils.isEmpty(request.getCredentials().getFingerprint()) && StringUtils.isEmpty(request.getCredentials().getUrlKey())) {
			properties.put("error_code", "Null UrlKey");
			return properties;
		}

		// Values are URL-encoded here because postRequest joins them as given.
		HashMap<String, String> params = new HashMap<>();
		params.put("cmd", command);
		params.put("url_key", URLEncoder.encode(request.getCredentials().getUrlKey(), "UTF-8"));
		params.put("fingerprint", URLEncoder.encode(request.getCredentials().getFingerprint(), "UTF-8"));
		params.put("query", URLEncoder.encode(request.getQuery(), "UTF-8"));
		params.put("version", URLEncoder.encode(BuildInfo.VERSION, "UTF-8"));
		if(zipped) {
			params.put("zip", "true");
		}

		StringUtils.debug("Sending article request to " + getServletUrl());
		InputStream stream = postRequest(new HttpsUrl(getServletUrl()), params);
		// For a zipped reply only the first zip entry is read.
		if(zipped) {
			ZipInputStream zipStream = new ZipInputStream(stream);
			zipStream.getNextEntry();
			stream = zipStream;
		}

		// A parse failure is logged and swallowed, so the caller may get an empty or partly filled
		// Properties; the stream is closed either way.
		try {
			properties.load(stream);
			StringUtils.debug("Received article from https backend: " + properties.toString());
		} catch (Exception e) {
			StringUtils.log("Properties:" + stream);
		} finally {
			stream.close();
		}

		return properties;
	}

	/**
	 * Sends the same request as fetchArticleProps, but stores the raw reply bytes under the
	 * command name instead of parsing them.
	 */
	public static Properties fetchPropsBytes(String command, DataRequest request, boolean zipped) throws IOException {
		Properties properties = new Properties();
		// Without a fingerprint the url key carries the error code
		if(StringUtils.isEmpty(request.getCredentials().getFingerprint()) && StringUtils.isNotEmpty(request.getCredentials().getUrlKey())) {
			properties.put("error_code", request.getCredentials().getUrlKey());
			return properties;
		}

		if(StringUtils.isEmpty(request.getCredentials().getFingerprint()) && StringUtils.isEmpty(request.getCredentials().getUrlKey())) {
			properties.put("error_code", "Null UrlKey");
			return properties;
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("cmd", command);
		params.put("url_key", URLEncoder.encode(request.getCredentials().getUrlKey(), "UTF-8"));
		params.put("fingerprint", URLEncoder.encode(request.getCredentials().getFingerprint(), "UTF-8"));
		params.put("query", URLEncoder.encode(request.getQuery(), "UTF-8"));
		params.put("version", URLEncoder.encode(BuildInfo.VERSION, "UTF-8"));
		if(zipped) {
			params.put("zip", "true");
		}

		InputStream stream = postRequest(new HttpsUrl(getServletUrl()), params);
		if(zipped) {
			ZipInputStream zipStream = new ZipInputStream(stream);
			zipStream.getNextEntry();
			stream = zipStream;
		}

		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
			byte[] buffer = new byte[1024];
			// Reads in 1024-byte chunks until read returns -1; a zero-length read also ends the
			// loop.
			int read = stream.read(buffer);

			while(read > 0) {
				output.write(buffer, 0, read);
				read = stream.read(buffer);
			}

			// The stored value is a byte array, not a String, so Properties.getProperty returns
			// null for it and callers must use get and cast.
			properties.put(command, output.toByteArray());
			return properties;
		} catch (Exception e) {
			StringUtils.log("Properties:" + stream);
		} finally {
			stream.close();
		}

		return properties;
	}

	/**
	 * Decodes one news tick for a contract and passes it on; when news logging is on, the raw
	 * bytes are logged first.
	 */
	public static void onNewsReceived(byte[] data, Contract2 contract) {
		logRawBytes("News Entry Received", contract, data);
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
		processNewsItem(contract, new NewsEvent(stream));
	}

	/**
	 * Routes a decoded tick: an empty event re-sends all read marks, types 7 and above go raw to
	 * the feed manager, and any other type becomes a NewsItem2 in a one-item NewsSet filed under a
	 * tag for the contract.
	 */
	private static void processNewsItem(Contract2 contract, NewsEvent event) {
		if(getContext().getLogSettings().isNewsLogging()) {
			String[] parts = new String[4];
			parts[0] = "Received News Tick for EC - ";
			parts[1] = contract.getDescription();
			parts[2] = ": ";
			String summary;
			if(event.isEmpty()) {
				summary = "empty";
			} else {
				String[] details = new String[1];
				details[0] = event.getHeadline() + " " + event.getSource().getShortName();
				summary = ToStringUtil.concat(details);
			}

			parts[3] = summary;
			StringUtils.log(ToStringUtil.concat(parts));
		}

		MarketState marketState = contract.getMarketState();
		// An empty event only re-sends the current read marks
		if(event.isEmpty()) {
			ReadMarkList readMarks = buildAll(marketState.getReadTracker());
			getContext().getFeatures().getFeedManager().getRequestSender().sendReadMarks(readMarks);
			return;
		}

		// Combo contracts are keyed by their combo id and others by conid; the same number is
		// passed as both the string and the int argument of NewsTag.
		int contractId = contract.getComboId() != 0?contract.getComboId():contract.getConid();
		NewsTag tag = new NewsTag(String.valueOf(contractId), event.getSource(), contractId);
		if(getContext().getLogSettings().isNewsReadLogging()) {
			StringUtils.warn("Read news for " + tag);
		}

		// Types 7 and above are handed over with their raw data and never become news items here.
		if(event.getType() >= 7) {
			getContext().getFeatures().getFeedManager().onNewsUpdate(contract, event.getData(), false);
			return;
		}

		// A null item means an expired temporary entry, which is only logged below.
		NewsItem2 item = event.toNewsItem();
		if(item != null) {
			item.setHandler(new BulkQuery(item));
			NewsSet newsSet = new NewsSet(item);
			getContext().getFeatures().getFeedManager().getNewsManager().addNews(tag, newsSet);
			return;
		}

		if(getContext().getLogSettings().isNewsLogging()) {
			StringUtils.warn("Expired temporary news for " + tag + " is ignored: " + event.getHeadline());
		}
	}

	/**
	 * Batched form: a leading int tells how many events follow. With fewer than four bytes the
	 * count is taken as zero, and a zero count decodes one event from the remaining bytes.
	 * Example: a count of 3 decodes three events in order.
	 */
	public static void onWideNewsReceived(byte[] data, Contract2 contract) {
		logRawBytes("Wide News Received", contract, data);
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

		try {
			int count = data.length >= 4?stream.readInt():0;
			Integer itemCount = Integer.valueOf(count);
			if(itemCount.intValue() == 0) {
				processNewsItem(contract, new NewsEvent(stream));
				return;
			}

			for(int index = 0; index < itemCount.intValue(); index++) {
				// Every item after the first is preceded by a 4-byte field
				if(index > 0) {
					stream.skip(4L);
				}

				processNewsItem(contract, new NewsEvent(stream));
			}
		} catch (IOException e) {
			StringUtils.error(e);
		}
	}

	/**
	 * Returns null when news sources are disabled, so nothing is queued. Otherwise the status for
	 * the source key is set to loading if the source has contracts, and a RefreshTask is added to
	 * the list and returned.
	 */
	public static TickBase createHistoricRequest(FeedLinkList list, FeedSource source) {
		NewsRequestSender sender = getFeedManager().getRequestSender();
		NewsManager newsManager = getFeedManager().getNewsManager();
		String key = source.getKey();
		if(!getContext().getFeatures().getNewsSources().isEnabled()) {
			return null;
		}

		if(!source.getContracts().isEmpty()) {
			getFeedManager().getNewsManager().setStatus(key, ActionTags.LOADING.getText());
		}

		RefreshTask task = new RefreshTask(source, "historic", source, sender, newsManager, key);
		list.addRequest(task);
		return task;
	}

	/**
	 * Like createHistoricRequest, but the loading status goes on the source itself and a
	 * StatusTask is queued.
	 */
	public static TickBase createMoreRequest(FeedLinkList list, FeedSource source) {
		NewsRequestSender sender = getFeedManager().getRequestSender();
		if(!getContext().getFeatures().getNewsSources().isEnabled()) {
			return null;
		}

		if(!source.getContracts().isEmpty()) {
			source.setStatus(ActionTags.LOADING.getText());
		}

		StatusTask task = new StatusTask(source, "more", source, sender);
		list.addRequest(task);
		return task;
	}

	/**
	 * Text-search variant: the text and flag go into a QueryTask; status and disabled handling
	 * match createHistoricRequest.
	 */
	public static TickBase createTextSearchRequest(FeedLinkList list, FeedSource source, String text, boolean flag) {
		NewsRequestSender sender = getFeedManager().getRequestSender();
		NewsManager newsManager = getFeedManager().getNewsManager();
		String key = source.getKey();
		if(!getContext().getFeatures().getNewsSources().isEnabled()) {
			return null;
		}

		if(!source.getContracts().isEmpty()) {
			getFeedManager().getNewsManager().setStatus(key, ActionTags.LOADING.getText());
		}

		QueryTask task = new QueryTask(source, "text_search", source, sender, text, flag, newsManager, key);
		list.addRequest(task);
		return task;
	}

	/**
	 * Sends params as a form-encoded POST body and returns the reply stream, which the caller must
	 * close. Values are appended as they are, so callers encode them first. Pairs follow the
	 * HashMap's key order.
	 */
	public static InputStream postRequest(HttpsUrl url, HashMap params) throws IOException {
		URLConnection connection = url.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// With long timeouts on, both timeouts are one hour (3600000 ms); otherwise the connection
		// defaults apply.
		if(StringUtils.useLongTimeouts()) {
			connection.setReadTimeout(3600000);
			connection.setConnectTimeout(3600000);
		}

		StringBuffer body = new StringBuffer();
		for(String name : (Set<String>)params.keySet()) {
			if(body.length() != 0) {
				body.append("&");
			}

			body.append(name);
			body.append("=");
			body.append((String)params.get(name));
		}

		// The body is written and the output closed before getInputStream, which then returns the
		// server's reply.
		DataOutputStream output = new DataOutputStream(connection.getOutputStream());
		output.writeBytes(body.toString());
		output.flush();
		output.close();
		return connection.getInputStream();
	}

	/**
	 * Collects the codes of enabled, subscribed sources for each capability. A supplier that is a
	 * ContractSelectionCallback provides its own capabilities and, in FILTERED mode, limits the
	 * codes to its selected ones. Any other supplier is treated as plain NEWS with no filter. The
	 * set drops codes that appear under more than one capability.
	 */
	public static HashSet getSourceIds(ContractSupplier supplier) {
		HashSet sourceIds = new HashSet();
		ContractSelectionCallback selection = null;
		HashSet capabilities = new HashSet();
		if(supplier instanceof ContractSelectionCallback) {
			selection = (ContractSelectionCallback)supplier;
			capabilities.addAll(selection.getCapabilities());
		} else {
			capabilities.add(SourceCapability.NEWS);
		}

		Iterator capabilityIterator = capabilities.iterator();

		while(capabilityIterator.hasNext()) {
			SourceCapability capability = (SourceCapability)capabilityIterator.next();
			Iterator sourceIterator = AppContext.instance().getFeatures().getNewsSources().getSources(capability).iterator();

			while(sourceIterator.hasNext()) {
				NewsSelection source = (NewsSelection)sourceIterator.next();
				if(!source.isEnabled() || !source.isSubscribed()) {
					continue;
				}

				if(selection == null || selection.getMode() != NewsContractsSupplier.Mode.FILTERED) {
					sourceIds.add(source.getCode());
				} else if(selection.getSelectedCodes().contains(source.getCode())) {
					sourceIds.add(source.getCode());
				}
			}
		}

		return sourceIds;
	}

	/**
	 * When news logging is on, logs the title and contract, then every byte as a signed decimal,
	 * separated by spaces.
	 */
	private static void logRawBytes(String title, Contract2 contract, byte[] data) {
		if(!getContext().getLogSettings().isNewsLogging()) {
			return;
		}

		String[] parts = new String[3];
		parts[0] = title;
		parts[1] = " for EC: ";
		parts[2] = contract.getDescription();
		StringUtils.log(ToStringUtil.concat(parts));
		StringBuilder builder = new StringBuilder();
		builder.append("byte array: [");

		for(int index = 0; index < data.length; index++) {
			if(index != 0) {
				builder.append(" ");
			}

			builder.append(data[index]);
		}

		builder.append("]");
		StringUtils.log(builder.toString());
	}

	/**
	 * Comma-joins the provider names of every known source that the feed source includes; a
	 * provider behind two included sources appears twice.
	 */
	private static String joinSourceNames(FeedSource source) {
		StringBuilder builder = new StringBuilder();
		for(NewsSelection selection : (List<NewsSelection>)getContext().getFeatures().getNewsSources().getAllSources()) {
			if(source.includes(selection)) {
				if(builder.length() != 0) {
					builder.append(", ");
				}

				builder.append(selection.getProvider().getName());
			}
		}

		return builder.toString();
	}

	/**
	 * Each symbol is appended after ", ", and the contracts prefix is inserted at the front after
	 * the loop, so contracts A and B give the prefix followed by ", A, B".
	 */
	private static String joinItemNames(FeedSource source) {
		StringBuilder builder = new StringBuilder();
		Iterator iterator = source.getContracts().iterator();

		while(iterator.hasNext()) {
			Contract2 contract = (Contract2)iterator.next();
			builder.append(", ");
			builder.append(contract.getSymbol());
		}

		builder.insert(0, ActionTags.CONTRACTS_PREFIX.getText());
		return builder.toString();
	}

	/**
	 * The key is the source key, a pipe, then the suffix; for example, key "x" with suffix "more"
	 * gives "x|more".
	 */
	private static String buildKey(FeedSource source, String suffix) {
		StringBuilder builder = new StringBuilder().append(source.getKey());
		builder.append("|");
		builder.append(suffix);
		return builder.toString();
	}

	/**
	 * PDF items open through the pdf command with their source code, and other items through the
	 * article command; the servlet URL is passed alongside the document URL in both cases.
	 */
	private static void sendItem(NewsItem2 item, FontListener listener, AuthReplyHandler handler) {
		if(item.isPdf()) {
			listener.open(fetchPdf(item.getId(), item.getSource().getCode(), handler), getServletUrl());
			return;
		}

		listener.open(buildDocumentUrl(item.getId(), handler), getServletUrl());
	}

	/**
	 * These package-level methods give other classes in this package access to the private helpers
	 * above.
	 */
	static void forwardItem(NewsItem2 item, FontListener listener, AuthReplyHandler handler) {
		sendItem(item, listener, handler);
	}

	static AppContext getContextAccessor() {
		return getContext();
	}

	static String getSourceNames(FeedSource source) {
		return joinSourceNames(source);
	}

	static String getItemNames(FeedSource source) {
		return joinItemNames(source);
	}

	static String buildKey2(FeedSource source, String suffix) {
		return buildKey(source, suffix);
	}
}
