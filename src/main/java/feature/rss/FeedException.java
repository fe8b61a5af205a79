/*
 * Exception that wraps a feed failure and picks its message from the cause. With
 * NewsArticleFormatter.disabled false, an unknown host gets an "Unknown Host" prefix and a parsing
 * failure gets the localized invalid-content text. Any other IOException gets the localized
 * server-error text, and anything else keeps the cause's own message.
 */
package feature.rss;

import com.sun.syndication.io.ParsingFeedException;

import java.io.IOException;
import java.net.UnknownHostException;

import ji18n.Language;

public class FeedException extends Exception {

	public FeedException(Exception ex) {
		super(messageFor(ex), ex);
	}

	private static String messageFor(Exception ex) {
		boolean toggle = NewsArticleFormatter.disabled;
		String message = ex.getMessage();

		// This is tested before the IOException case because UnknownHostException is a subclass of
		// IOException and would otherwise get the generic server-error text.
		if (!toggle && ex instanceof UnknownHostException) {
			return "Unknown Host: " + ex.getMessage();
		}
		if (!toggle && ex instanceof ParsingFeedException) {
			return Language.get("Feed_content_invalid");
		}
		if (toggle ? ex instanceof UnknownHostException : ex instanceof IOException) {
			message = Language.get("Feed_server_error");
		}
		return message;
	}
}
