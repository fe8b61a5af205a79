package feature.fx.gui;

import feature.fx.FxController;
import feature.fx.FxContext;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import trader.common.quote.QuoteTable;
import trader.tab.TabItem;

/**
 * The page of an FX trader window: the grid of trading cells above the quote table.
 */
public class FxPanel extends TabItem implements FXTab, FxTraderPage, pelbetec.HotkeyTarget {
	private final FxContext context;
	private final QuoteTable quoteTable = new QuoteTable();
	private final FxGrid grid;
	private int displayStyle;

	/**
	 * Builds the page and registers it with the context.
	 */
	public FxPanel(FxContext context) {
		super(context);
		this.context = context;
		// The page is set on the context before the grid is built from it.
		context.setGui(this);
		grid = new FxGrid(context);
		setLayout(new BorderLayout());
		add(grid, BorderLayout.CENTER);
		add(new JScrollPane(quoteTable), BorderLayout.SOUTH);
	}

	public QuoteTable getQuoteTable() {
		return quoteTable;
	}

	public FxGrid getGrid() {
		return grid;
	}

	/**
	 * The component that holds the cells.
	 */
	public FxGrid getCellPanel() {
		// getGrid, getCellPanel and getSelectionPanel all hand out the same grid.
		return grid;
	}

	public FxController getController() {
		// The controller is the context's session.
		return context.getSession();
	}

	public void setDisplayStyle(int displayStyle) {
		this.displayStyle = displayStyle;
		repaint();
	}


	/**
	 * Shows the page in its window and gives the first cell the focus.
	 */
	public void activate() {
		focus();
		// When the handler has no first cell, only the page gets the focus.
		if (grid.getTransferHandler().getFirstCell() != null) {
			grid.getTransferHandler().getFirstCell().requestFocusInWindow();
		}
	}

	@Override
	public String getTitle() {
		return "FX Trader";
	}

	/** The FX trader's hotkeys act on the cells of this page. */
	public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
		// Same handler the context keeps, so the page and the cells share one set of hotkeys.
		return context.getHotkeys();
	}

	/** The grid of trading cells, where selected contracts go. */
	public FxGrid getSelectionPanel() {
		return grid;
	}
}
