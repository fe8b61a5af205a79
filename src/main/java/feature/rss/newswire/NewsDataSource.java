package feature.rss.newswire;

import feature.rss.CopyrightInfo;

import java.util.Collection;
import java.util.Set;

/**
 * A news selection fed by RSS: its items come from the feed links made for its tags, and it
 * delivers plain news only.
 */
public class NewsDataSource implements NewsSelection {

	private final CopyrightInfo info;

	public NewsDataSource(CopyrightInfo info) {
		this.info = info;
	}

	public CopyrightInfo getSource() {
		return info;
	}

	public boolean isSelectable() {
		return true;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isFixed() {
		return false;
	}

	/** Supports the given set only when it asks for nothing but news. */
	public boolean supports(SourceCapability[] capabilities) {
		// An empty array asks for nothing beyond news, so it is supported. Any capability other
		// than NEWS rejects the whole set.
		for (int i = 0; i < capabilities.length; i++) {
			if (capabilities[i] != SourceCapability.NEWS) {
				return false;
			}
		}
		return true;
	}

	public String getTitle() {
		return info.getSupplier();
	}

	/**
	 * The key and the title are both the supplier, so two sources with one supplier share a key.
	 */
	public String getKey() {
		return info.getSupplier();
	}

	public String getParent() {
		return null;
	}

	/**
	 * Covers every contract and accepts any collection. Its fallback is EMPTY.
	 */
	public Set getConids() {
		return ALL_CONIDS;
	}

	public NewsSelection getFallback() {
		return EMPTY;
	}

	public boolean accepts(Collection contracts) {
		return true;
	}

	public boolean isNone() {
		return false;
	}

	@Override
	public String toString() {
		return "NewsDataSource [" + info + "]";
	}
}
