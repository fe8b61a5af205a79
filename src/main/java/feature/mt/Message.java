package feature.mt;

import java.util.Collection;

/**
 * A text shown as the content of a news story (its headline, a delay notice...), with the topics
 * related to the story once they are known.
 */
public class Message {
	private final String text;
	/**
	 * Volatile, so topics set by the fetching thread are seen by the thread showing the story;
	 * null means they are not fetched yet.
	 */
	private volatile Collection topics;

	public Message(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** True while the related topics were not fetched yet. */
	public boolean isAbsent() {
		return topics == null;
	}

	public Collection getTopics() {
		return topics;
	}

	public void setTopics(Collection topics) {
		this.topics = topics;
	}

	@Override
	public String toString() {
		return text;
	}
}
