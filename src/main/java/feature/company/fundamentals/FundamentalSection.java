package feature.company.fundamentals;

import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalItem;

/**
 * One section of the fundamentals page: a data type under a name, which the user may switch off.
 * Two sections are the same when their keys are.
 */
public class FundamentalSection {
	private final int id;
	private final String name;
	private final DataStatus type;
	private final boolean enabledByDefault;
	private boolean enabled;

	public FundamentalSection(int id, String name, DataStatus type, boolean enabled) {
		this.id = id;
		this.name = name;
		this.type = type;
		// The starting state is kept apart from enabled so that reset can bring it back after any
		// setEnabled.
		this.enabledByDefault = enabled;
		this.enabled = enabled;
	}

	public int id() {
		return id;
	}

	public String getName() {
		return name;
	}

	public DataStatus type() {
		return type;
	}

	public DataStatus getType() {
		return type;
	}

	public DataStatus getDataStatus() {
		return type;
	}

	/** @return the item the section's link stands for */
	public FundamentalItem getItem() {
		return type;
	}

	/** The key the section is stored and ordered under: its type's key and its name. */
	public String getKey() {
		// A null name leaves only the type's key, with no colon. The type must not be null here;
		// SectionType$SectionGroup overrides this for that reason.
		return type.getKey() + (name != null ? ":" + name : "");
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Restores the enabled state the section was created with. */
	public void reset() {
		this.enabled = enabledByDefault;
	}

	public boolean equals(Object o) {
		// Equality and hash go by the key alone, so sections that differ only in id or enabled
		// state are equal.
		return o instanceof FundamentalSection && getKey().equals(((FundamentalSection) o).getKey());
	}

	public int hashCode() {
		return getKey().hashCode();
	}

	public String toString() {
		return "Section[" + id + "/" + getKey() + (enabled ? "" : " disabled") + "]";
	}
}
