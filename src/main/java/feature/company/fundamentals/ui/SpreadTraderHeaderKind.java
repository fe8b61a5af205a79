package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;

import jclient.ClientControl;
import jclient.CustomTable;
import jclient.ScannerState;

import belvalio.ScannerContent;

/**
 * The results of a similar products scan: their table in a panel, their state, and a toolbar
 * button that shows or hides them.
 */
class SpreadTraderHeaderKind {
	private final SimilarProductsPanel owner;
	private final ScannerContent params;
	private final ScannerState state = new ScannerState();
	private final CustomTable table;
	private final JButton button;
	private final JPanel panel = new JPanel(new BorderLayout());
	/**
	 * Null until setParentWindow is called.
	 */
	private RootPaneContainer parentWindow;

	SpreadTraderHeaderKind(SimilarProductsPanel owner, ScannerContent params) {
		this.owner = owner;
		this.params = params;
		this.table = new FundamentalsScannerView$FundamentalsScannerTable(owner, ClientControl.get(), null);
		// The state tracks this table as its view. getView hands back this same state.
		state.setView(table);
		// The label is the scan parameter as text, or empty when there is none.
		button = new JButton(params.getParameter() != null ? String.valueOf(params.getParameter()) : "");
		// The button does not change visibility itself. It asks the owner to show the results when
		// hidden and hide them when shown.
		button.addActionListener(e -> owner.setResultsVisible(!state.isShown()));
		// The table scrolls inside a panel that fills its area.
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	ScannerState getState() {
		return state;
	}

	/** The results as shown; the same as getState. */
	ScannerState getView() {
		return state;
	}

	ScannerContent getParams() {
		return params;
	}

	CustomTable getTable() {
		return table;
	}

	JButton getButton() {
		return button;
	}

	JComponent getPanel() {
		return panel;
	}

	RootPaneContainer getParentWindow() {
		return parentWindow;
	}

	void setParentWindow(RootPaneContainer parentWindow) {
		this.parentWindow = parentWindow;
	}
}
