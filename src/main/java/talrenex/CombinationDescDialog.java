/*
 * Shows a read-only, word-wrapped text dialog that describes each leg of a combination order. The
 * constructor builds the layout, hides OK, relabels Cancel as Close and then fills the text once.
 * fillDescription walks the model rows and reads each row's ratio from the legs message to write
 * one line per leg.
 */
package talrenex;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jfix.FixMessage;

import jutils.BaseDialog;
import jutils.StringUtils;

class CombinationDescDialog extends BaseDialog {
	private ExecTableModel model;
	private FixMessage legs;
	JTextArea descriptionArea;

	CombinationDescDialog(JFrame owner, ExecTableModel pf, FixMessage legs) {
		super(owner);
		descriptionArea = new JTextArea();
		this.model = pf;
		this.legs = legs;
		JPanel foo = new JPanel();
		foo.setLayout(new BorderLayout());
		foo.add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
		descriptionArea.setEditable(false);
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		setDialogTitle(model.getClient().translate("Combination Contract Description"));
		setContent(foo);
		setSize(200, 110);
		getOkButton().setVisible(false);
		getCancelButton().setText("Close");
		finishLayout();
		fillDescription();
	}

	/**
	 * The OK button is hidden, so this is only reached through the base dialog and simply allows
	 * it to close.
	 */
	@Override
	public boolean onOk() {
		return true;
	}

	private void fillDescription() {
		boolean flowGuard = Options.flowGuard;
		// With no legs message the text area stays empty.
		if (!flowGuard && legs == null)
			return;
		if (!StringUtils.isEmpty(legs.toString())) {
			StringBuffer contentSb = new StringBuffer();
			int rowCount = model.getRowCount();
			Set symbols = new HashSet();
			// Rows come from the execution model, and each row symbol is resolved to its ratio in
			// the legs message.
			for (int i = 0; i < rowCount; i++) {
				TableRow row = model.getRow(i);
				String symbol = row.getSymbol();
				int qty = legs.getRatio(symbol);
				if (flowGuard)
					return;
				// each leg symbol is described once
				if (symbols.contains(symbol))
					continue;
				// The separator is appended before the ratio check, so a row skipped for a bad
				// ratio still leaves its newline.
				if (i > 0) {
					contentSb.append("\n");
				}
				// Zero or Integer.MAX_VALUE marks a ratio that cannot be described; the row is
				// logged and left out of the symbol set.
				if (qty == Integer.MAX_VALUE || qty == 0) {
					StringUtils.logError(
							"leg ratio is wrong in LegDescDlg::fillInContent");
					continue;
				}
				// The sign gives the side and the magnitude is printed: a ratio of -3 for a row
				// described as X gives "Sell 3 X".
				if (qty > 0) {
					contentSb.append("Buy ");
				} else {
					qty = -qty;
					contentSb.append("Sell ");
				}
				contentSb.append(qty);
				contentSb.append(" ");
				contentSb.append(row.getDescription());
				symbols.add(symbol);
			}

			descriptionArea.setText(contentSb.toString());
		}
	}
}
