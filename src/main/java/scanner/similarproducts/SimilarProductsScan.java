package scanner.similarproducts;

import feature.company.fundamentals.types.DataStatus;

import scanner.AdvancedFilter;

/**
 * A scan for products similar to a contract, shown in the fundamentals section with the same id.
 */
public class SimilarProductsScan {
	/** Stands for no scan; it matches no section. */
	public static final SimilarProductsScan NONE = new SimilarProductsScan(-1, "", DataStatus.UNKNOWN, false, new AdvancedFilter());

	/**
	 * Compared with the id of a fundamentals section in SimilarProductsScanList.findBySection.
	 */
	private final int sectionId;
	private final String name;
	private final DataStatus type;
	/**
	 * Kept as given; SimilarProductsRunner copies it before handing it to a callback.
	 */
	private final AdvancedFilter filter;
	/**
	 * The only field that can change after construction; the others are final.
	 */
	private boolean enabled;

	public SimilarProductsScan(int sectionId, String name, DataStatus type, boolean enabled, AdvancedFilter filter) {
		this.sectionId = sectionId;
		this.name = name;
		this.type = type;
		this.enabled = enabled;
		this.filter = filter;
	}

	public int sectionId() {
		return sectionId;
	}

	public String getName() {
		return name;
	}

	public DataStatus getType() {
		return type;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public AdvancedFilter getFilter() {
		return filter;
	}

	public String toString() {
		return "SimilarProductsScan[" + sectionId + "/" + name + "]";
	}
}
