package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * A card of the fundamentals page: it follows whether the page's tab is active and whether it is
 * the card shown.
 */
abstract class FundamentalsCard extends JPanel {
	private final FundamentalsContext context;
	private boolean active;
	private boolean showing;

	FundamentalsCard(FundamentalsContext context) {
		super(new BorderLayout());
		this.context = context;
	}

	FundamentalsContext getContext() {
		return context;
	}

	boolean isActive() {
		return active;
	}

	/** Follows whether the fundamentals tab is active. */
	void setActive(boolean active) {
		// Only stored; the card's look does not change with it.
		this.active = active;
	}

	boolean isCardShowing() {
		return showing;
	}

	/** Follows whether this card is the one shown. */
	void setShowing(boolean showing) {
		this.showing = showing;
		// Hiding the card keeps one that is not shown out of the layout.
		setVisible(showing);
	}

	/** Lays the card out again for the current contract. */
	void refresh() {
		revalidate();
		repaint();
	}

	void dispose() {
		// Removes the children only; the card itself can be filled again.
		removeAll();
	}
}
