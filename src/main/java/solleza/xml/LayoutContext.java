package solleza.xml;

/**
 * The units a historical-data query writes its time length in, known by the suffix after the
 * count (as in "3600 S" or "5 D"); the normal unit is the second.
 */
enum LayoutContext {
	/**
	 * The suffix follows the count after a space, as in "3600 S".
	 */
	UNIT_NORMAL("S"),
	UNIT_DAY("D"),
	UNIT_WEEK("W"),
	UNIT_MONTH("M"),
	UNIT_YEAR("Y");

	private final String suffix;

	LayoutContext(String suffix) {
		this.suffix = suffix;
	}

	public String getSuffix() {
		return suffix;
	}
}
