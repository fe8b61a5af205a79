package feature.optionhedger;

/**
 * Shared definitions of the option hedger.
 */
public class OptionHedgerUtilities
{
	/** The pages of the hedger tab, in the order they are added to it. */
	public enum TabableType
	{
		/**
		 * Keep the constants in the order the pages are added to the tab.
		 */
		WRITE,
		ROLLOVER
	}
}
