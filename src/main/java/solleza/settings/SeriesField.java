package solleza.settings;

/**
 * The value of a series that a graph draws. Its key, with the series index, names one drawn value
 * of a chart.
 */
public enum SeriesField {
	/**
	 * This is the only field. Its key is "default".
	 */
	DEFAULT("default");

	private final String key;

	SeriesField(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
