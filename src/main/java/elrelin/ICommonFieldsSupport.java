package elrelin;

/**
 * Tells, for a column and the value the selected rows show in it, whether that value is common to
 * the rows and so belongs in a summary rather than in the table.
 */
public interface ICommonFieldsSupport {
	/** How a value stands to the rows of the selection. */
	enum CommonByValue {
		/** The rows share the value. */
		COMMON,
		/** The value follows from the selection, whatever the rows show. */
		COMMON_IMPLIED,
		/** The rows differ in the column. */
		NOT_COMMON
	}

	/**
	 * For COMMON_IMPLIED the answer holds whatever value is passed.
	 */
	CommonByValue getCommonByValue(ColumnIdEnum column, Object value);
}
