package feature.company.fundamentals;

/**
 * What a kind of fundamentals request asks the service for: the prefix of its query ids, whether
 * the query names a symbol, is flagged, names the type's report, and its data source (empty for
 * the default one), report name and filter.
 */
public class RequestDefinition {
	private final String idPrefix;
	private final boolean usesSymbol;
	private final boolean flagged;
	private final boolean usesType;
	private final String filter;
	private final String dataSource;
	private final String reportName;
	private final String extra;

	public RequestDefinition(String idPrefix, boolean usesSymbol, boolean flagged, boolean usesType,
			String dataSource, String reportName, String filter, String extra) {
		this.idPrefix = idPrefix;
		this.usesSymbol = usesSymbol;
		this.flagged = flagged;
		this.usesType = usesType;
		this.filter = filter;
		this.dataSource = dataSource;
		this.reportName = reportName;
		this.extra = extra;
	}

	public RequestDefinition(String idPrefix, boolean usesSymbol, boolean flagged, boolean usesType,
			String dataSource, String reportName) {
		// The short form has no filter or extra; both stay null.
		this(idPrefix, usesSymbol, flagged, usesType, dataSource, reportName, null, null);
	}

	public String getIdPrefix() {
		return idPrefix;
	}

	public String getExtra() {
		return extra;
	}

	/** True when the key (a query id or news key) belongs to requests of this kind. */
	public boolean matches(String key) {
		// A prefix match. A null key never matches. Keys of another kind whose prefix begins with
		// this one's also match.
		return key != null && key.startsWith(idPrefix);
	}

	/**
	 * The static accessors accept a null definition: the flags then read false and the strings
	 * null.
	 */
	public static boolean usesSymbol(RequestDefinition definition) {
		return definition != null && definition.usesSymbol;
	}

	public static boolean isFlagged(RequestDefinition definition) {
		return definition != null && definition.flagged;
	}

	public static boolean usesType(RequestDefinition definition) {
		return definition != null && definition.usesType;
	}

	public static String getFilter(RequestDefinition definition) {
		return definition == null ? null : definition.filter;
	}

	public static String getDataSource(RequestDefinition definition) {
		return definition == null ? null : definition.dataSource;
	}

	public static String getReportName(RequestDefinition definition) {
		return definition == null ? null : definition.reportName;
	}
}
