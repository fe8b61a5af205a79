package feature.fx;

import mivalia.Xmlable;

/**
 * How prices of one kind of contract are shown: by security type, by symbol, or by symbol and
 * currency, each level refining the one above. Digits of -1 mean the default rounding.
 */
public class PriceDisplayConfig implements Xmlable, Comparable {

	/** The top of the tree, above every security type. */
	public static final PriceDisplayConfig ROOT = new PriceDisplayConfig("", "", "");
	/** Stands for a node that has no settings of its own. */
	public static final PriceDisplayConfig DUMMY = new PriceDisplayConfig("", "", "");

	/**
	 * Empty strings mark the levels not given. Type, symbol and currency must never be null,
	 * because getLevel, compareTo and hashCode call methods on them.
	 */
	private String secType = "";
	private String symbol = "";
	private String currency = "";
	private String localSymbol = "";
	private String userLabel = "";
	private String name = "";
	private int primaryDigits = -1;
	private int secondaryDigits = -1;
	private boolean restricted;
	/**
	 * Transient, so serialization skips the change flag and the tree node.
	 */
	private transient boolean changed;
	private transient FxConfigNode node;

	/**
	 * Leaves every key empty, which makes a level 0 entry.
	 */
	private PriceDisplayConfig() {
	}

	public PriceDisplayConfig(String secType) {
		this(secType, "", "");
	}

	public PriceDisplayConfig(String secType, String symbol, String currency) {
		this.secType = secType;
		this.symbol = symbol;
		this.currency = currency;
	}

	public String getSecType() {
		return secType;
	}

	public String getSecurityType() {
		return secType;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getCurrency() {
		return currency;
	}

	public String getLocalSymbol() {
		return localSymbol;
	}

	/** 0 for the root, 1 for a security type, 2 for a symbol, 3 for a symbol in one currency. */
	public int getLevel() {
		// An empty type gives level 0 even if a symbol or currency is set. For example, ("CASH",
		// "EUR", "") is level 2.
		if (secType.length() == 0) {
			return 0;
		}
		if (symbol.length() == 0) {
			return 1;
		}
		return currency.length() == 0 ? 2 : 3;
	}

	/** Only the most specific level holds no further entries. */
	public boolean isGroup() {
		return getLevel() < 3;
	}

	public boolean isRestricted() {
		return restricted;
	}

	public String getUserLabel() {
		return userLabel;
	}

	/**
	 * Marks a change even when the label is the same as before.
	 */
	public void setUserLabel(String userLabel) {
		this.userLabel = userLabel;
		changed = true;
	}

	public void setName(String name) {
		this.name = name;
		changed = true;
	}

	public int getPrimaryDigits() {
		return primaryDigits;
	}

	public void setPrimaryDigits(int digits) {
		// Marks a change only when the value differs; the |= keeps an earlier unsaved change
		// marked.
		changed |= digits != primaryDigits;
		primaryDigits = digits;
	}

	public int getSecondaryDigits() {
		return secondaryDigits;
	}

	public void setSecondaryDigits(int digits) {
		changed |= digits != secondaryDigits;
		secondaryDigits = digits;
	}

	/** True when no digits are set (both -1), so prices are shown in the default format. */
	public boolean isDefaultFormat() {
		return primaryDigits < 0 && secondaryDigits < 0;
	}

	/** True when a setting changed since the last commit. */
	public boolean isChanged() {
		return changed;
	}

	public void commit() {
		changed = false;
	}

	public void setNode(FxConfigNode node) {
		this.node = node;
	}

	public FxConfigNode getNode() {
		return node;
	}

	/** The configuration page of this entry: its node in the tree of configs. */
	public FxConfigNode getPage() {
		return node;
	}

	/**
	 * Drops the link to the tree node; getNode and getPage return null afterwards.
	 */
	public void release() {
		node = null;
	}

	/** Orders each entry right after the entry above it: by type, then symbol, then currency. */
	public int compareTo(Object o) {
		// Throws ClassCastException for any other type. An empty string sorts before any other
		// string, so a group comes before its entries: ("CASH", "", "") < ("CASH", "EUR", "").
		PriceDisplayConfig other = (PriceDisplayConfig) o;
		int c = secType.compareTo(other.secType);
		if (c == 0) {
			c = symbol.compareTo(other.symbol);
		}
		if (c == 0) {
			c = currency.compareTo(other.currency);
		}
		return c;
	}

	@Override
	public boolean equals(Object o) {
		// Compares keys only; label, name and digits are ignored. ROOT and DUMMY therefore equal
		// each other.
		return o instanceof PriceDisplayConfig && compareTo(o) == 0;
	}

	@Override
	public int hashCode() {
		// Built from the same three keys as equals, so equal entries hash alike. The '|' keeps
		// ("AB", "C") apart from ("A", "BC").
		return (secType + '|' + symbol + '|' + currency).hashCode();
	}

	@Override
	public String toString() {
		// A user label wins over the name, and the name over the key text; a level 3 entry shows
		// as, for example, "EUR.USD".
		if (userLabel.length() > 0) {
			return userLabel;
		}
		if (name.length() > 0) {
			return name;
		}
		switch (getLevel()) {
			case 0:
				return "All";
			case 1:
				return secType;
			case 2:
				return symbol;
			default:
				return symbol + "." + currency;
		}
	}
}
