package feature.mt.shared.reuters;

import java.util.Properties;

/**
 * Reads the article text of a reply, held under the key "h".
 */
public class FormattedValueColumn {

	public static String toArticle(Properties reply) {
		// Null when the reply has no "h" key.
		return reply.getProperty("h");
	}
}
