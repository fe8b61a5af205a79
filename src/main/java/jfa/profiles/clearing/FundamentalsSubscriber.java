package jfa.profiles.clearing;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.company.ratios.RatiosSet;

import jfa.FAController.FAData;

import ji18n.Language;

import jfix.SecurityType;

import norrivio.attribs.Clearing;

/**
 * Checks a clearing default of the advisor: the user sets its security type, symbol and
 * clearing in an editor, and it is taken only when confirmed.
 */
class FundamentalsSubscriber {
    private final RatiosSet faConnection;
    private final FAData faData;

    FundamentalsSubscriber(RatiosSet faConnection, FAData faData) {
        this.faConnection = faConnection;
        this.faData = faData;
    }

    /** Shows the editor of the default; true when the user confirmed it, with the edits applied. */
    boolean check(AllocationClearingDefault clearingDefault) {
        JComboBox typeBox = new JComboBox(SecurityType.getAll());
        typeBox.setSelectedItem(clearingDefault.getSecurityType());
        JTextField symbolField = new JTextField(clearingDefault.getSymbol(), 10);
        Clearing clearing = clearingDefault.getClearing();
        JTextField firmField = new JTextField(clearing.getFirm() == null ? "" : clearing.getFirm(), 10);
        // An intention not among these four is ignored by the uneditable combo box, leaving the
        // first option selected.
        JComboBox intentionBox = new JComboBox(new String[] {Clearing.EMPTY, Clearing.IB, Clearing.AWAY, Clearing.PTA});
        intentionBox.setSelectedItem(clearing.getIntention() == null ? Clearing.EMPTY : clearing.getIntention());

        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        panel.add(new JLabel(Language.get("Security_Type")));
        panel.add(typeBox);
        panel.add(new JLabel(Language.get("Symbol")));
        panel.add(symbolField);
        panel.add(new JLabel(Language.get("Clearing_Firm")));
        panel.add(firmField);
        panel.add(new JLabel(Language.get("Clearing_Intent")));
        panel.add(intentionBox);

        // Cancel, or closing the window, returns false without touching the default.
        int answer = JOptionPane.showConfirmDialog(null, panel, clearingDefault.getAccount(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION || typeBox.getSelectedItem() == null) {
            return false;
        }
        clearingDefault.setSecurityType((SecurityType) typeBox.getSelectedItem());
        // Stored trimmed and upper-cased, so " ibm " becomes "IBM". A blank symbol makes the
        // default apply to every symbol of the type.
        clearingDefault.setSymbol(symbolField.getText().trim().toUpperCase());
        // A new clearing is built from the fields; the default's old clearing object is left as it
        // was.
        clearingDefault.setClearing(Clearing.of(firmField.getText().trim(), (String) intentionBox.getSelectedItem()));
        return true;
    }
}
