package pelbetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.combo.SpreadLeg;
import feature.combo.arbitrage.ArbitrageOrderPanel;
import feature.combo.arbitrage.BulkQuery;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.OrderTarget;

import ji18n.Language;

import trader.common.tag.ActionTags;
import trader.common.tag.TagButton;

/**
 * Hotkey action that opens the merger-arbitrage combo window: the arbitrage order entry, whose
 * orders go to the session, and the line its messages are shown on.
 */
public class OpenArbitrageComboAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Merger_Arbitrage_Combo";

    public OpenArbitrageComboAction() {
        super(KEY, ActionTags.MERGER_ARBITRAGE, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // The source may be the window itself or a component inside one; a null owner leaves the
        // dialog unowned.
        Window owner = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
        JDialog dialog = new JDialog(owner, Language.get(KEY));
        JLabel message = new JLabel(" ");
        // One target is shared by the leg and the Transmit button.
        OrderTarget target = new OrderTarget();
        SpreadLeg leg = new SpreadLeg() {
            public OrderTarget getTarget() {
                return target;
            }

            public void showMessage(String text, boolean error) {
                // Posted to the event thread, so showMessage can be called from any thread.
                SwingUtilities.invokeLater(() -> {
                    // A null foreground lets the label inherit its parent's colour for messages
                    // that are not errors.
                    message.setForeground(error ? Color.RED : null);
                    message.setText(text);
                });
            }
        };
        // Any change in the panel blanks the message line; the single space keeps the label's
        // height.
        ArbitrageOrderPanel panel = new ArbitrageOrderPanel(changed -> message.setText(" "), leg, false, new BulkQuery());
        JButton place = new TagButton("Transmit");
        place.addActionListener(e -> panel.placeOrder(target, null));
        JButton cancel = new TagButton(ActionTags.CANCEL);
        cancel.addActionListener(e -> panel.cancelPendingOrder());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(place);
        buttons.add(cancel);
        JPanel south = new JPanel(new BorderLayout());
        south.add(message, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.EAST);
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(south, BorderLayout.SOUTH);
        dialog.pack();
        // Placed after pack, so the dialog's final size is known.
        jclient.WindowUtil.placeBelowMainWindow(dialog);
        dialog.setVisible(true);
    }
}
