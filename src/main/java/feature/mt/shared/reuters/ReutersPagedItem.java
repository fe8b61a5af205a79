package feature.mt.shared.reuters;

/**
 * One page of a story that comes in pages, with the ids of the pages before and after it (null
 * for none).
 */
public class ReutersPagedItem extends ReutersItem {
	private final String prevPage;
	private final String nextPage;

	/**
	 * Null marks the first or last page; a story of a single page has both null.
	 */
	public ReutersPagedItem(String headline, String body, int[] conids, String prevPage, String nextPage) {
		super(headline, body, conids);
		this.prevPage = prevPage;
		this.nextPage = nextPage;
	}

	public String prevPage() {
		return prevPage;
	}

	public String nextPage() {
		return nextPage;
	}
}
