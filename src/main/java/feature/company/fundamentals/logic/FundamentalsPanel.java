package feature.company.fundamentals.logic;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import veldaren.contract.ContractComboBox;

/**
 * The header of a fundamentals tab: the contract field and the news strip on top, and a bottom
 * row below them.
 */
public class FundamentalsPanel extends JPanel {
	private final FundamentalsContext context;
	private final JPanel topPanel = new JPanel(new BorderLayout());
	private final JPanel bottomPanel = new JPanel(new BorderLayout());
	private final ContractComboBox contractField = new ContractComboBox();
	private final BaseNewswireTable newswireTable = new BaseNewswireTable();

	public FundamentalsPanel(FundamentalsContext context) {
		super(new BorderLayout());
		this.context = context;
		// The contract field sits on the left, and the news table takes the rest of the row.
		topPanel.add(contractField, BorderLayout.WEST);
		topPanel.add(newswireTable, BorderLayout.CENTER);
		add(topPanel, BorderLayout.NORTH);
		// The bottom panel starts empty; callers fill it through getBottomPanel.
		add(bottomPanel, BorderLayout.SOUTH);
	}

	public JPanel getTopPanel() {
		return topPanel;
	}

	public JPanel getBottomPanel() {
		return bottomPanel;
	}

	public ContractComboBox getContractField() {
		return contractField;
	}

	public BaseNewswireTable getNewswireTable() {
		return newswireTable;
	}

	public FundamentalsContext getContext() {
		return context;
	}

	/**
	 * Removes only this panel's direct children; the top and bottom panels keep their own, and the
	 * fields still point to them.
	 */
	public void destroy() {
		removeAll();
	}
}
