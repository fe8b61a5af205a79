package elrelin;

import jutils.StringUtils;

/**
 * Which columns a one-row summary takes out of the table besides those the selection implies.
 */
final class CommonValueRules {
	private CommonValueRules() {
	}

	/** A column left blank carries nothing the summary does not already show. */
	static boolean isHidden(ColumnIdEnum column, Object value) {
		// Only the value decides; the column is not consulted.
		return StringUtils.isBlank(value);
	}
}
