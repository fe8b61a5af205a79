package solleza.settings;

/**
 * Option volume: the call and put volume series, and their ratio when it is shown.
 */
class OptionVolumeBase extends OptionCallPutType {
	/**
	 * Data index of option volume, handed to OptionCallPutType; open interest uses 11.
	 */
	private static final int DATA_INDEX = 12;

	/**
	 * The base key and the lookup name are the same string.
	 */
	@Override protected String getBaseKey() { return "Option_Volume"; }
	@Override public String getLookupName() { return "Option_Volume"; }

	OptionVolumeBase(boolean hasCallPut, ConstructorToken token) { super(DATA_INDEX, hasCallPut, token); }
}
