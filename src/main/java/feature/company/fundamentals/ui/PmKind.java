package feature.company.fundamentals.ui;

import java.awt.FlowLayout;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;

/**
 * The leading part of the fundamentals header, next to the title; it follows the manager's
 * contract.
 */
class PmKind extends JPanel {
	private final CompanyFundamentalsManager manager;

	PmKind(CompanyFundamentalsManager manager) {
		// Left-aligned with no gaps, so the parts sit flush next to the title.
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.manager = manager;
		// Not opaque: the panel paints no background of its own and the header's shows through.
		setOpaque(false);
	}

	CompanyFundamentalsManager getManager() {
		return manager;
	}

	/** What the part's toggles switch: the keys of the toggles that are on. */
	static class Controller {
		/**
		 * Keeps the order in which keys were turned on; iterating the set needs a synchronized
		 * block on it.
		 */
		private final Set<String> model = Collections.synchronizedSet(new LinkedHashSet<String>());

		Set<String> getModel() {
			return model;
		}
	}

	private final Controller controller = new Controller();

	static Controller getController(PmKind pm) {
		return pm.controller;
	}

	/**
	 * Only the child components go; the controller and its keys are kept.
	 */
	void dispose() {
		removeAll();
	}
}
