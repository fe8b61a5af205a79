package feature.company.fundamentals.logic;

import feature.description.Description;

import jclient.TopView;

/**
 * The overview page of the shown company: the lines of its contract's description.
 */
public class OverviewModel {
	private final CompanyFundamentalsManager manager;

	public OverviewModel(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	/**
	 * The description of the shown contract, or the empty one while none is shown. The price view
	 * and the full flag do not change its lines.
	 */
	public Description build(TopView view, boolean full) {
		// Checked first, so no description is read while no contract is shown.
		if (!manager.hasContract()) {
			return Description.EMPTY;
		}
		Description description = manager.getDescription();
		// A null description becomes EMPTY, so build never returns null.
		return description != null ? description : Description.EMPTY;
	}
}
