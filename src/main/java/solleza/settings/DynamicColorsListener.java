package solleza.settings;

/**
 * Option open interest: the call and put open interest series, and their ratio when it is shown.
 */
class DynamicColorsListener extends OptionCallPutType {
	/**
	 * Data index of open interest, handed to OptionCallPutType; option volume uses 12.
	 */
	private static final int DATA_INDEX = 11;

	/**
	 * The base key and the lookup name are the same string.
	 */
	@Override protected String getBaseKey() { return "Option_Open_Interest"; }
	@Override public String getLookupName() { return "Option_Open_Interest"; }

	DynamicColorsListener(boolean hasCallPut, ConstructorToken token) { super(DATA_INDEX, hasCallPut, token); }
}
