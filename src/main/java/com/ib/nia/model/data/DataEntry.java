package com.ib.nia.model.data;

/**
 * A named model value of a contract, such as a price offset. Written as "key=value"; a value that
 * reads as a number comes back as a Double.
 */
public class DataEntry {
	private final Object key;
	private final Object value;

	public DataEntry(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}

	/** Reads the text of toString; "null" gives null. */
	public static DataEntry parse(String s) {
		if (s == null || "null".equals(s.trim()))
			return null;
		int i = s.indexOf('=');
		if (i < 0)
			throw new IllegalArgumentException("Not a data entry: " + s);
		// Everything after the first '=' is the value, so a value may itself hold '='.
		String v = s.substring(i + 1).trim();
		Object value = v;
		if ("null".equals(v)) {
			value = null;
		} else {
			try {
				// Any numeric text becomes a Double, so "5" reads back as 5.0 and a text value
				// made of digits changes type.
				value = Double.valueOf(v);
			} catch (NumberFormatException e) {
				// kept as text
			}
		}
		return new DataEntry(s.substring(0, i).trim(), value);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DataEntry))
			return false;
		DataEntry e = (DataEntry) o;
		// Compared by text, so a Double 5.0 equals the String "5.0"; toString form decides
		// equality.
		return String.valueOf(key).equals(String.valueOf(e.key)) && String.valueOf(value).equals(String.valueOf(e.value));
	}

	@Override
	public int hashCode() {
		// Hashes the same texts that equals compares, so the two stay consistent.
		return String.valueOf(key).hashCode() * 31 + String.valueOf(value).hashCode();
	}
}
