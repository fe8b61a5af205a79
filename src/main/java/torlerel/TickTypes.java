package torlerel;

/** The tick tags that windows subscribe to by kind. */
public final class TickTypes {
	/** The news ticks of a contract. */
	public static final TickTag NEWS = TorleRelRegistry.NEWS;

	/**
	 * Holds only shared constants, so no instance is ever made.
	 */
	private TickTypes() {
	}
}
