package feature.rss.details;

import java.util.List;
import java.util.function.Consumer;

import feature.mt.Message;

/**
 * Receives the topics related to a story's contracts and loads the content again with them.
 */
class TopicsLoad implements Consumer<List> {
	final NewsreadContentHolder holder;
	final LoadState state;
	final Message key;

	TopicsLoad(NewsreadContentHolder holder, LoadState state, Message key) {
		this.holder = holder;
		this.state = state;
		this.key = key;
	}

	/**
	 * Called with the related topics once fetched; the state is updated first, then the key, then
	 * the reload.
	 */
	public void accept(List topics) {
		state.setTopics(topics);
		// The key takes the topics back from the state, so both hold what the state kept before
		// the reload reads them.
		key.setTopics(state.getTopics());
		NewsreadContentHolder.loadWithState(holder, key, state);
	}
}
