package feature.mt.shared.reuters;

/**
 * A news story as the news service sends it: headline, body and the contracts it is about.
 */
public class ReutersItem {
	private final String headline;
	private final String body;
	private final int[] conids;

	public ReutersItem(String headline, String body, int[] conids) {
		this.headline = headline;
		// A null body or conids becomes empty, so readers need no null check for them. The
		// headline may still be null.
		this.body = body == null ? "" : body;
		this.conids = conids == null ? new int[0] : conids;
	}

	public String getHeadline() {
		return headline;
	}

	public String getBody() {
		return body;
	}

	public int[] getConids() {
		return conids;
	}
}
