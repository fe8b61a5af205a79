package feature.rss.newswire;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import feature.rss.CopyrightInfo;

/**
 * Models a selectable news connection and the metadata around it.
 */
public interface NewsSelection {

	/**
	 * Shared singletons; UNRESOLVED is compared by identity by callers, so it must stay a single
	 * instance.
	 */
	public static final NewsSelection EMPTY = new EmptyNewsSelection();

	public static final NewsSelection DEFAULT = new NullSourceType();
	// the result when a selection cannot be resolved
	public static final NewsSelection UNRESOLVED = new DisabledSourceType();
	public static final NewsSelection DYNAMIC = new AllSourceType();
	public static final NewsSelection LEGACY = new NewsDataSource(CopyrightInfo.FROM_SETTINGS);
	/** All sources together; it has no single source code. */
	public static final NewsSelection COMBINED = DYNAMIC;

	/**
	 * A single mutable set shared by every user of ALL_CONIDS, including
	 * EmptyNewsSelection.getConids.
	 */
	public static final Set ALL_CONIDS = new HashSet();
	public static final String ALL_KEY = "ALL";


	/**
	 * @return the source
	 */
	public CopyrightInfo getSource();

	/**
	 * @return whether it can be picked
	 */
	public boolean isSelectable();

	/**
	 * @return whether this is enabled
	 */
	public boolean isEnabled();

	/**
	 * @return whether this is fixed
	 */
	public boolean isFixed();

	/**
	 * @return whether the given capabilities are supported
	 */
	public boolean supports(SourceCapability[] capabilities);

	/**
	 * @return the title
	 */
	public String getTitle();

	/**
	 * @return the key
	 */
	public String getKey();

	/**
	 * @return the parent, if any
	 */
	public String getParent();

	/**
	 * @return the set of conids of this connection
	 */
	public Set getConids();

	/**
	 * @return the fallback selection
	 */
	public NewsSelection getFallback();

	/**
	 * @return whether this selection accepts the given tickers
	 */
	public boolean accepts(Collection ticker);
	
	/**
	 * @return whether this is the none selection
	 */
	public boolean isNone();

	/** The provider code, which is the selection's key. */
	default String getCode() {
		return getKey();
	}

	/** The id a page records for a chosen source: its key. */
	default String getId() {
		return getKey();
	}

	default String getShortName() {
		return getCode();
	}

	default String getName() {
		return getTitle();
	}

	default String getDisplayName() {
		return getName();
	}

	/** The provider this selection stands for: itself. */
	default NewsSelection getProvider() {
		return this;
	}

	default boolean isSubscribed() {
		return isEnabled();
	}

	default boolean isActive() {
		return isEnabled() && !isNone();
	}
}
