package jcolumn.model;

/**
 * An entry of a choice list: the value shown, with the key (a shortcut or code) shown beside it.
 */
public class ColumnMapping {
	private final String key;
	private final Object value;

	public ColumnMapping(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		// A list or combo box shows only the value here. The key is drawn separately.
		return String.valueOf(value);
	}
}
