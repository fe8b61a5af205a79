package rallero.esignal;

// Stand-in: the exchange tables of the eSignal installation are not here; every symbol gets the US equity session.

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The trading session of a symbol's exchange: its time zone and its open and close, in minutes
 * after midnight in that zone.
 */
final class ExchangeInfo
{
	private static final String DEFAULT_TIME_ZONE = "America/New_York";
	/**
	 * Open at 9:30 is 9 * 60 + 30 = 570 minutes; the close is 960.
	 */
	private static final int DEFAULT_OPEN_MINUTES = 9 * 60 + 30;
	private static final int DEFAULT_CLOSE_MINUTES = 16 * 60;

	/**
	 * Usable before initialize, with a null base directory.
	 */
	private static ExchangeInfo instance = new ExchangeInfo(null);

	private final String baseDir;

	private ExchangeInfo(String baseDir)
	{
		this.baseDir = baseDir;
	}

	/** Reads the exchange information of the eSignal installation under the directory. */
	static synchronized void initialize(String baseDir)
	{
		// Holders of the earlier instance keep using it.
		instance = new ExchangeInfo(baseDir);
	}

	static synchronized ExchangeInfo getInstance()
	{
		return instance;
	}

	String getBaseDir()
	{
		return baseDir;
	}

	String getTimeZoneId(String symbol)
	{
		return DEFAULT_TIME_ZONE;
	}

	int getOpenMinutes(String symbol)
	{
		return DEFAULT_OPEN_MINUTES;
	}

	int getCloseMinutes(String symbol)
	{
		return DEFAULT_CLOSE_MINUTES;
	}

	/** Today's open of the symbol's exchange, in milliseconds. */
	long getOpenTimeMillis(String symbol)
	{
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(getTimeZoneId(symbol)));
		// Truncates to midnight of today in the exchange's zone, not the machine's.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// 570 minutes * 60000L = 34,200,000 ms, so the result is 9:30 there.
		return cal.getTimeInMillis() + getOpenMinutes(symbol) * 60000L;
	}
}
