package feature.mt.client.rss;

import java.util.Properties;

import feature.mt.TickBase;

/**
 * Receives an article reply: its text, its PDF bytes, or the detail fields of a "details" reply.
 */
public interface ArticleListener extends TickBase {

	/**
	 * The overloads differ only in argument type, so an uncast null argument is ambiguous and will
	 * not compile.
	 */
	void onResult(String article);

	void onResult(byte[] pdf);

	void onResult(Properties details);
}
