package feature.rss.newswire;

/**
 * The keys under which the newswire pages keep their product choosers.
 */
public class NewswireChoosers {

	/** The chooser of the products a research page shows. */
	public static final String RESEARCH = "RESEARCH";

	/**
	 * Holds constants only; it is never instantiated.
	 */
	private NewswireChoosers() {
	}
}
