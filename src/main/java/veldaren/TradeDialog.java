package veldaren;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import ji18n.Language;

/**
 * Tells the user that a trade request needs a contract: shown when a quote is asked for while no
 * contract is selected on the trading page. OK closes it.
 */
public class TradeDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    public TradeDialog(Frame owner, AppContext context) {
        // Modal: setVisible blocks its caller until OK or close, not this constructor.
        super(owner, Language.translate("RFQ"), true);
        JLabel text = new JLabel(Language.translate("Invalid_RFQ_1"));
        text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JButton ok = new JButton(Language.translate("OK"));
        ok.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(ok);
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter presses OK as well.
        getRootPane().setDefaultButton(ok);
        // Packed before placing, so centring over the owner uses the final size.
        pack();
        setLocationRelativeTo(owner);
    }
}
