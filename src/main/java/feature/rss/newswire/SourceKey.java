package feature.rss.newswire;

/**
 * Names one page of a feed: the source code and the page contents it was opened for.
 */
public final class SourceKey {

	private final String code;
	private final String page;

	public SourceKey(String code, String page) {
		this.code = code;
		this.page = page;
	}

	public String getCode() {
		return code;
	}

	public String getPage() {
		return page;
	}

	/**
	 * Null fields compare equal to null, so a key with a null code or page is still usable.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SourceKey)) {
			return false;
		}
		SourceKey other = (SourceKey) obj;
		return java.util.Objects.equals(code, other.code) && java.util.Objects.equals(page, other.page);
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal keys always hash alike.
		return java.util.Objects.hash(code, page);
	}

	@Override
	public String toString() {
		return code + "/" + page;
	}
}
