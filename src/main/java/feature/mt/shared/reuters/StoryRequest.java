package feature.mt.shared.reuters;

import feature.mt.shared.Credentials;

/**
 * A text search in the stories of a feed.
 */
public class StoryRequest extends HeadlineRequest {

	private final String text;
	private final boolean all;

	public StoryRequest(Credentials credentials, String query, String text, boolean all) {
		// Always the "text_search" command with no pending ids, so its pending set starts empty.
		super(credentials, "text_search", query, null);
		this.text = text;
		this.all = all;
	}

	public String getText() {
		return text;
	}

	public boolean isAll() {
		return all;
	}
}
