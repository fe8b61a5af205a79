package feature.mt.shared.reuters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The date text of the news protocol, in GMT.
 */
public class DateCodec {

	private static final String PATTERN = "yyyyMMdd-HH:mm:ss";

	/**
	 * SimpleDateFormat is not thread-safe, so each call makes its own instance.
	 */
	private static SimpleDateFormat newFormat() {
		SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format;
	}

	public static String format(Date date) {
		return newFormat().format(date);
	}

	/**
	 * Parsing is lenient by default and needs only a leading match of the pattern; the text is
	 * read as GMT.
	 */
	public static Date parse(String text) throws ParseException {
		return newFormat().parse(text);
	}
}
