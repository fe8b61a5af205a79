package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsContext;

import lannovio.BookModel;

/**
 * The market depth card of the fundamentals page; it holds the book it shows.
 */
class ScanRfqKind extends JPanel {
	private final FundamentalsContext context;
	private boolean active;
	private boolean showing;

	ScanRfqKind(FundamentalsContext context) {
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
		this.active = active;
	}

	boolean isCardShowing() {
		return showing;
	}

	/** Follows whether this card is the one shown. */
	void setShowing(boolean showing) {
		this.showing = showing;
		setVisible(showing);
	}

	/** Lays the card out again for the current contract. */
	void refresh() {
		revalidate();
		repaint();
	}

	void dispose() {
		removeAll();
	}

	private final BookModel bookModel = new BookModel() {
		/** The card places no orders, so its book holds none. */
		public trader.action.ActionSet getBook() {
			return () -> new jclient.Order[0];
		}
	};

	BookModel getBookModel() {
		return bookModel;
	}
}
