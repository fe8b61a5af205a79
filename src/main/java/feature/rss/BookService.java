package feature.rss;

import java.util.Set;

import jclient.MarketState;

/**
 * Keeps the books (market states) in step with their tags: a book gets the stored news of a tag
 * added to it, and the books of removed tags get those tags' news once more before it is dropped.
 */
public class BookService {

	private final NewsManager manager;

	BookService(NewsManager manager) {
		this.manager = manager;
	}

	public void addTag(MarketState book, NewsTag tag) {
		manager.notifyTagged(book, tag);
	}

	/**
	 * The permanent flag is passed through as is; the news manager decides its effect.
	 */
	public void tagsRemoved(Set books, Set tags, boolean permanent) {
		manager.publish(books, tags, permanent);
	}
}
