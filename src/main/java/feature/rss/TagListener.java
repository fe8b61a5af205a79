package feature.rss;

import java.util.Set;

/** Told when the set of news tags changed. */
public interface TagListener {

	void tagsChanged(Set tags);
}
