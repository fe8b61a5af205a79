package feature.rss;

import feature.rss.newswire.NewsSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Contract2;

/**
 * Makes the news tags of contracts and keeps them per contract id, so the same contract always
 * gets the same tag objects. Public methods are synchronized.
 */
public class IdSet {

	/** contract id to its list of tags */
	private final Map tagsById = new HashMap();

	/** The RSS tag of the contract: its symbol in feed form, on the settings feed source. */
	public synchronized NewsTag mainTagFor(Contract2 contract) {
		String text = TagManager.accessSymbol(contract);
		List tags = listFor(contract.getId());
		for (Iterator it = tags.iterator(); it.hasNext();) {
			NewsTag tag = (NewsTag) it.next();
			// Only a tag that passes isLeSource with the same symbol text is reused. Tags of other
			// sources for the id never match.
			if (tag.isLeSource() && text.equals(tag.getTagText())) {
				return tag;
			}
		}
		// A new main tag carries the LEGACY source and the symbol text, not the id.
		NewsTag tag = new NewsTag(text, NewsSelection.LEGACY, contract.getId());
		tags.add(tag);
		return tag;
	}

	public List tagsFor(Contract2 contract) {
		// This is not synchronized itself; tagsForId takes the lock.
		return tagsForId(contract.getId(), null);
	}

	/** The tags known for the id, of the given source or of any source when it is null. */
	public synchronized List tagsForId(int id, NewsSelection source) {
		List result = new ArrayList();
		// The map is read without creating a list, so a lookup of an unknown id leaves the map
		// unchanged.
		List tags = (List) tagsById.get(Integer.valueOf(id));
		if (tags != null) {
			for (Iterator it = tags.iterator(); it.hasNext();) {
				NewsTag tag = (NewsTag) it.next();
				if (source == null || source.equals(tag.getSource())) {
					result.add(tag);
				}
			}
		}
		return result;
	}

	/** The tag of the id and source; made and kept on first use. */
	public synchronized NewsTag findTag(int id, NewsSelection source) {
		List tags = listFor(id);
		for (Iterator it = tags.iterator(); it.hasNext();) {
			NewsTag tag = (NewsTag) it.next();
			// With a null source, the first tag of any source is returned.
			if (source == null || source.equals(tag.getSource())) {
				return tag;
			}
		}
		// A new tag's text is the id in decimal, e.g. id 42 gives "42".
		NewsTag tag = new NewsTag(String.valueOf(id), source, id);
		tags.add(tag);
		return tag;
	}

	public synchronized Map mapping() {
		// The copy is shallow: the lists inside are the live ones, changed under this object's
		// lock.
		return new HashMap(tagsById);
	}

	/**
	 * The caller must hold this object's lock. An unknown id gets an empty list that is stored at
	 * once.
	 */
	private List listFor(int id) {
		List tags = (List) tagsById.get(Integer.valueOf(id));
		if (tags == null) {
			tags = new ArrayList();
			tagsById.put(Integer.valueOf(id), tags);
		}
		return tags;
	}
}
