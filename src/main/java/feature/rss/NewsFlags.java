package feature.rss;

import java.util.Date;

/**
 * The flags of a news story: hot, alert, research or temporary, and when it was published.
 */
public interface NewsFlags {

	boolean isHot();

	boolean isAlert();

	boolean isResearch();

	boolean isTemporary();

	Date getPublishDate();
}
