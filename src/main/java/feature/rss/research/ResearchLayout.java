package feature.rss.research;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import feature.rss.newswire.NewswireLayout;
import feature.rss.newswire.NewswirePanel;

/**
 * The layout of a research page: the products chosen for it are the contracts whose research
 * the page follows.
 */
public class ResearchLayout extends NewswireLayout {

	private Set selection = Collections.EMPTY_SET;

	public ResearchLayout(NewswirePanel panel) {
		super(panel);
	}

	/** Shows the research of the given contracts; the page's subscriptions follow them. */
	public void setSelection(Set contracts) {
		// Copied, so later changes to the caller's set do not reach the page; null becomes the
		// empty set.
		this.selection = contracts == null ? Collections.EMPTY_SET : new HashSet(contracts);
		getPanel().getBinder().setContracts(this.selection);
	}

	public Set getSelection() {
		// Read-only view: the selection changes only through setSelection.
		return Collections.unmodifiableSet(selection);
	}
}
