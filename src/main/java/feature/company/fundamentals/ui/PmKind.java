package feature.company.fundamentals.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;

/**
 * The leading part of the fundamentals header, next to the title; it follows the manager's
 * contract.
 */
class PmKind extends JPanel {
	private final CompanyFundamentalsManager manager;

	PmKind(CompanyFundamentalsManager manager) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.manager = manager;
		setOpaque(false);
	}

	CompanyFundamentalsManager getManager() {
		return manager;
	}

	void dispose() {
		removeAll();
	}
}
