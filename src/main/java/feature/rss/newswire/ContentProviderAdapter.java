package feature.rss.newswire;

import java.awt.Container;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/** Gives a news table the content of the panel or window that holds it; none when detached. */
class ContentProviderAdapter implements IContentProvider {

	final NewsTable panel;

	ContentProviderAdapter(NewsTable panel) {
		this.panel = panel;
	}

	public AbstractContent getContent() {
		// Walks up from the table's parent; the nearest provider wins, and a table with none above
		// it has no content.
		for (Container c = panel.getParent(); c != null; c = c.getParent()) {
			if (c instanceof IContentProvider) {
				return ((IContentProvider) c).getContent();
			}
		}
		return null;
	}
}
