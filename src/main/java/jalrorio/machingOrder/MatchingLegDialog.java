package jalrorio.machingOrder;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jalrorio.ComboInfo;
import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jclient.Order;

import trader.common.tag.ActionTags;

/**
 * Lists the legs of a combo order being legged in, each with its side, ratio and contract, and
 * the combo's currency in the title.
 */
public class MatchingLegDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public MatchingLegDialog(ComboInfo info, Order order) {
		// The currency is added only when both the info and its currency are non-null; otherwise
		// the title is bare.
		setTitle(ActionTags.COMBO_LEGS_TITLE.getText()
				+ (info != null && info.getCurrency() != null ? " (" + info.getCurrency() + ")" : ""));
		DefaultListModel<String> legs = new DefaultListModel<String>();
		// A null order or null legs leave the list empty instead of failing.
		ComboLegs comboLegs = order == null ? null : order.getLegs();
		if (comboLegs != null) {
			for (ComboLeg leg : comboLegs) {
				legs.addElement(leg.getDisplayName());
			}
		}
		getContentPane().add(new JScrollPane(new JList<String>(legs)), BorderLayout.CENTER);
		// The dialog is disposed when it is closed, not just hidden.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}
}
