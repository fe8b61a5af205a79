package com.ib.nia.refstore;

/**
 * Names one reference data store (a set of rates, dividends and prices). Keys with the same name
 * are equal; toString is the wire form read back by parse, which hands out the predefined keys
 * themselves.
 */
public class RefStoreKey {

	public static final RefStoreKey DEFAULT = new RefStoreKey("DEFAULT");
	public static final RefStoreKey KEY = new RefStoreKey("KEY");
	public static final RefStoreKey BASE_KEY = new RefStoreKey("BASE");
	public static final RefStoreKey SHARED_KEY = new RefStoreKey("SHARED");
	public static final RefStoreKey REF_PROCESSED = new RefStoreKey("REF_PROCESSED");
	public static final RefStoreKey MOST_RECENT = new RefStoreKey("MOST_RECENT");
	public static final RefStoreKey AUTO = new RefStoreKey("AUTO");
	public static final RefStoreKey MANUAL = new RefStoreKey("MANUAL");

	/**
	 * Names are distinct, so at most one predefined key matches a name in parse.
	 */
	private static final RefStoreKey[] PREDEFINED = {
		DEFAULT, KEY, BASE_KEY, SHARED_KEY, REF_PROCESSED, MOST_RECENT, AUTO, MANUAL };

	private final String name;

	public RefStoreKey(String name) {
		this.name = name;
	}

	public static RefStoreKey parse(String s) {
		for (RefStoreKey key : PREDEFINED) {
			// A matching name returns the predefined instance itself, so == holds for those; any
			// other name gives a new key, equal to others by name. parse(null) gives a key with a
			// null name.
			if (key.name.equals(s))
				return key;
		}
		return new RefStoreKey(s);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		// Equality goes by name alone, so a key made with new equals a predefined key of the same
		// name.
		return o instanceof RefStoreKey && ((RefStoreKey) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		// Consistent with equals; a key with a null name throws NullPointerException here.
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
