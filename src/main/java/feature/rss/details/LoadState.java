package feature.rss.details;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What a load found besides the content: the topics related to the story.
 */
public class LoadState {
	private final List topics = new ArrayList();

	public synchronized List getTopics() {
		// A copy, so callers may keep it while the topics are replaced.
		return new ArrayList(topics);
	}

	public synchronized void setTopics(Collection newTopics) {
		topics.clear();
		// Null clears the topics.
		if (newTopics != null) {
			topics.addAll(newTopics);
		}
	}
}
