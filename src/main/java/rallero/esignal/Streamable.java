package rallero.esignal;

/**
 * A news order, which receives headlines or stories from the news feed.
 */
interface Streamable
{
	/**
	 * Returns the symbol the news order was made for.
	 */
	String getSymbol();
}
