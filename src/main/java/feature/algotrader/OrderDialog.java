package feature.algotrader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import trader.common.tag.TagButton;

/**
 * The dialog in which the algo order of a page is edited. While it is open the page's panel is in
 * edit mode; OK keeps the edits, Cancel puts back the status saved when the edit began.
 */
class OrderDialog extends JDialog {
    final PortfolioKind owner;

    OrderDialog(PortfolioKind owner) {
        // The dialog's owner is the page's window; without one the dialog has no owner.
        super(SwingUtilities.getWindowAncestor(owner));
        this.owner = owner;
        // One listener serves both buttons.
        final DialogButtonListener listener = new DialogButtonListener(this);
        JButton ok = new TagButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The listener runs before dispose, while the dialog is still open.
                listener.onOK();
                dispose();
            }
        });
        JButton cancel = new TagButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                listener.onCancel();
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Packed after the buttons are added, so the dialog is sized to fit them.
        pack();
    }

    /** Puts the page's panel in edit mode and shows the dialog. */
    void open() {
        // Edit mode is set before the dialog is shown, so the panel is in edit mode whenever the
        // dialog is visible.
        owner.panel.setEditing(true);
        setLocationRelativeTo(owner);
        setVisible(true);
    }
}
