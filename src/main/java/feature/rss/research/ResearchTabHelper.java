package feature.rss.research;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/** What the windows of research pages are tagged with. */
public final class ResearchTabHelper {
	private ResearchTabHelper() {
	}

	public static ActionTag getWindowTag() {
		// Every research window gets the same tag.
		return ActionTags.RESEARCH;
	}
}
