package feature.rss;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the cached pdf articles.
 */
class PdfFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		// The match is case-sensitive, so a name ending in ".PDF" is not accepted.
		return name.endsWith(".pdf");
	}
}
