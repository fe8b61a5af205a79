/*
 * Requests news over one connection. An order built from a symbol asks for headlines; one built
 * from a location asks for a story written to a file under the story directory. addToConnection
 * picks the call by whether a location is set, marks the order DONE before calling, and passes the
 * order's id. The callbacks only log and set the response status, to OK or, at the end of the
 * headlines, to COMPLETED.
 */
package rallero.esignal;

import java.util.Date;
import java.util.StringTokenizer;

import jutils.StringUtils;

class NewsOrder extends DataOrder implements Streamable
{
	// separator between the two parts of the location
	private static final String separator = "_";
	private static final String typeName = "NEWS";
	private String location;

	private int getMaxRecords()
	{
		// Passed with the 5 from getMaxDays on each headline request.
		return 0;
	}

	private int getMaxDays()
	{
		return 5;
	}

	public static Object buildKey(int requestId)
	{
		// For example, request id 7 gives the key "7+NEWS", which findDone looks up.
		return requestId + keySeparator + typeName;
	}

	/**
	 * This order has no symbol, so toString and getRequestType go by the location.
	 */
	public NewsOrder(String l, boolean isRealTime)
	{
		super(DataOrderType.NEWS);
		location = l;
	}

	public NewsOrder(String symbol)
	{
		super(DataOrderType.NEWS);
		setSymbol(symbol);
	}

	// 9 for story requests by location, 0 for headline requests
	private int getRequestType()
	{
		// A set location chooses a story request even if a symbol is also set.
		if (location != null) return 9;

		return 0;
	}

	public static NewsOrder findDone(int headReqId, Connection conn)
	{
		// Returns null both when no order has this key and when the one found is not yet DONE.
		NewsOrder order = (NewsOrder) conn.findOrder(buildKey(headReqId));
		if (order == null) return null;
		if (order.getStatus() != OrderStatus.DONE) return null;
		return order;
	}

	@Override
	public String toString()
	{
		return "{" + getClass().getName() + " " + ((location != null) ? location : getSymbol()) + "}";
	}

	public void onHeadline3(int code, String story, String title, long time, String stocks, String subject,
			String source, String file, boolean java)
	{
		if (EsignalQuoteReceiver.isOptionDebug())
			StringUtils.debug("CALLBACK :: onHeadline( RET.CODE:" + code + " ID:" + story + " TEXT:" + title
					+ " TIME:" + new Date(time) + " SYMBOLS:" + stocks + " CATEGORIES:" + subject + " SOURCE:"
					+ source + " LOCATOR:" + file + " ) " + this);
		setResponseStatus(OrderResponseStatus.OK);
	}

	public void onHeadlineEOL()
	{
		if (EsignalQuoteReceiver.isOptionDebug())
			StringUtils.debug("CALLBACK :: onHeadlineEOL() " + this);
		setResponseStatus(OrderResponseStatus.COMPLETED);
	}

	public void onStory2(String fname, int termination, String loc)
	{
		if (EsignalQuoteReceiver.isOptionDebug())
			StringUtils.debug("CALLBACK :: onStory( FILE:" + fname + " TYPE:" + termination + " LOCATOR:" + loc
					+ " ) " + this);
		setResponseStatus(OrderResponseStatus.OK);
	}

	@Override
	public int removeFromConnection(Connection conn)
	{
		StringUtils.warn("Functionality is not implemented");
		return 0;
	}

	@Override
	public int addToConnection(Connection conn)
	{
		String err = null;
		int rc = 0;

		if (getRequestType() == 0)
		{
			String symbol = getSymbol();
			// Cuts the symbol at its first '-': "IBM-LON" becomes "IBM". A '-' at index 0 leaves
			// the symbol whole.
			int idx = symbol.indexOf('-');
			if (idx > 0) symbol = symbol.substring(0, idx);
			if (EsignalQuoteReceiver.isOptionDebug())
			{
				err = "dbcRequestHeadlines( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + symbol + " MAX.DAYS:"
						+ getMaxDays() + " MAX.RECS:" + getMaxRecords() + " )";
				StringUtils.debug("<<< " + err);
			}
			// DONE is set before the call; a negative code is only logged in verbose mode and is
			// returned unchanged.
			setStatus(OrderStatus.DONE);
			rc = EsignalConnector.instance().dbcRequestHeadlines(conn.getConnectionId(), symbol, getMaxDays(),
					getMaxRecords(), getId());
			if (rc < 0)
			{
				if (err == null) err = "dbcRequestHeadlines( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + symbol
						+ " MAX.DAYS:" + getMaxDays() + " MAX.RECS:" + getMaxRecords() + " )";
				if (EsignalQuoteReceiver.isVerbose())
				{
					StringUtils.error(Connection.formatCallError(err));
					StringUtils.error(Connection.formatErrorCode(rc));
				}
			}
		} else
		{
			// parse the location string to numeric values
			int loc1 = -1;
			// -1 marks a part that was not parsed. For "12_34" the parts are 12 and 34. Fewer than
			// two tokens or a non-number throws a RuntimeException, which is caught here, and
			// tokens after the second are ignored.
			int loc2 = -1;
			try
			{
				StringTokenizer tok = new StringTokenizer(location, separator);
				String str1 = (String) tok.nextElement();
				String str2 = (String) tok.nextElement();
				loc1 = new Integer(str1).intValue();
				loc2 = new Integer(str2).intValue();
			} catch (RuntimeException e)
			{
				StringUtils.exception("eSignal datafeed: Cannot parse the location ID: " + location, e);
			}

			if ((loc1 == -1) || (loc2 == -1))
			{
				StringUtils.warn("eSignal datafeed: Invalid location ID == " + location);
				// A location part that is actually -1 is rejected the same way as a failed parse.
				// No request is sent and the status is left as it was.
				return 0;
			}

			// The location string is appended to the story directory as it stands, so "12_34"
			// names the file "12_34" in that directory.
			String fname = EsignalQuoteReceiver.getInstance().getStoryDirectory() + location;

			if (EsignalQuoteReceiver.isOptionDebug())
			{
				err = "dbcRequestStory( CONN.ID:" + conn.getConnectionId() + " LOCATION1:" + loc1 + " LOCATION2:" + loc2
						+ " FILE:" + fname + " )";
				StringUtils.debug("<<< " + err);
			}
			setStatus(OrderStatus.DONE);
			rc = EsignalConnector.instance().dbcRequestStory(conn.getConnectionId(), loc1, loc2, fname, getId());
			if (rc < 0)
			{
				if (err == null) err = "dbcRequestStory( CONN.ID:" + conn.getConnectionId() + " LOCATION1:" + loc1
						+ " LOCATION2:" + loc2 + " FILE:" + fname + " )";
				if (EsignalQuoteReceiver.isVerbose())
				{
					StringUtils.error(Connection.formatCallError(err));
					StringUtils.error(Connection.formatErrorCode(rc));
				}
			}
		}
		return rc;
	}
}
