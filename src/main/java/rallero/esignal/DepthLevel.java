package rallero.esignal;

/**
 * One entry of a depth book side, as the book hands it out.
 */
interface DepthLevel
{
	/**
	 * Read-only view: it has no setters, so consumers cannot change the book through it.
	 */
	String getName();

	double getPrice();

	int getSize();

	long getTime();

	boolean isClosed();

	/** Whether the other entry stands for the same quote with the same values. */
	boolean isEquivalent(DepthLevel other);
}
