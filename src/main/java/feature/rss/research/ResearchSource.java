package feature.rss.research;

import java.util.Set;

/** Where research contracts are picked: hands on the contracts picked now. */
public interface ResearchSource {

	/** The contracts picked now; null when the source has no selection. */
	Set getSelection();
}
