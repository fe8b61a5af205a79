/*
 * Splits the bound's text on ';' and drops blank items. Items written 'value:condition' are kept
 * only when they match the requested value. What remains is parsed with AlgoCondition.parse, in
 * the text's order.
 */
package norrivio.algo;

/**
 * Resolves one bound of an algo attribute: a text of items separated by ';'. Each item is a
 * condition (or, for a list of values, a value). An item written "value:condition" applies only
 * while the attribute has that value.
 */
class FormattedValueColumn {
	private final String text;

	FormattedValueColumn(Object bound) {
		// A null bound reads as empty text, which splits to one blank item and so resolves to an
		// empty list.
		this.text = bound == null ? "" : bound.toString();
	}

	/** All items that apply whatever the value is. */
	NodeList2 resolve(AlgoResolver resolver) {
		return resolve(resolver, null);
	}

	/** The items that apply while the attribute has the value. */
	NodeList2 resolve(AlgoResolver resolver, String value) {
		NodeList2 result = new NodeList2();
		for (String item : text.split(";")) {
			String s = item.trim();
			if (s.isEmpty()) {
				continue;
			}
			int colon = s.indexOf(':');
			// Only a colon after the first character marks a value prefix, compared trimmed and
			// case-insensitively: with 'buy:A; B', value 'BUY' gives A and B, value 'sell' or none
			// gives just B, and ':A' is parsed whole.
			if (colon > 0) {
				String only = s.substring(0, colon).trim();
				if (value == null || !only.equalsIgnoreCase(value.trim())) {
					continue;
				}
				s = s.substring(colon + 1).trim();
			}
			result.add(AlgoCondition.parse(s));
		}
		return result;
	}
}
