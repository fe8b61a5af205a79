package jutils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Dialog holding a message option pane. It closes itself once the user picks a value on the pane.
 */
public class LegSelectionModel extends JDialog {
    private final JOptionPane pane;

    protected LegSelectionModel(Window owner, String title, boolean modal, JOptionPane pane) {
        super(owner, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        this.pane = pane;
        getContentPane().add(pane);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        pane.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent ev) {
                String name = ev.getPropertyName();
                // Only value changes from this pane close the dialog. The isVisible check keeps a
                // change made while hidden, such as resetting the value before showing, from
                // disposing it.
                if (isVisible() && ev.getSource() == LegSelectionModel.this.pane
                        && (JOptionPane.VALUE_PROPERTY.equals(name) || JOptionPane.INPUT_VALUE_PROPERTY.equals(name))) {
                    setVisible(false);
                    dispose();
                }
            }
        });
        // Packed after the pane is added so the dialog takes the pane's preferred size, which
        // createJDialog's setLocationRelativeTo needs for centring.
        pack();
    }

    public JOptionPane getOptionPane() {
        return pane;
    }

    /** Makes a dialog for the pane, owned by the window holding parent (or the shared root frame). */
    public static LegSelectionModel createJDialog(JOptionPane pane, Component parent, String title, boolean modal) {
        Window owner = forComponent(parent);
        // No window holds parent, or parent is null. The root frame is used instead so the dialog
        // still has an owner.
        if (owner == null) {
            owner = JOptionPane.getRootFrame();
        }
        LegSelectionModel dialog = new LegSelectionModel(owner, title, modal, pane);
        // Carries right-to-left layout over from the pane.
        dialog.setComponentOrientation(pane.getComponentOrientation());
        dialog.setLocationRelativeTo(parent);
        return dialog;
    }

    /** The window holding the component: the component itself if it is a window. */
    public static Window forComponent(Component c) {
        if (c == null) {
            return null;
        }
        // Only a Frame or a Dialog is returned as itself. Any other Window, such as a JWindow,
        // resolves to its ancestor instead.
        if (c instanceof Frame || c instanceof Dialog) {
            return (Window) c;
        }
        return SwingUtilities.getWindowAncestor(c);
    }

    /** The look and feel's icon for a JOptionPane message type, null for a plain message. */
    public static Icon getIcon(int messageType) {
        switch (messageType) {
        case JOptionPane.ERROR_MESSAGE:
            return UIManager.getIcon("OptionPane.errorIcon");
        case JOptionPane.INFORMATION_MESSAGE:
            return UIManager.getIcon("OptionPane.informationIcon");
        case JOptionPane.WARNING_MESSAGE:
            return UIManager.getIcon("OptionPane.warningIcon");
        case JOptionPane.QUESTION_MESSAGE:
            return UIManager.getIcon("OptionPane.questionIcon");
        // Plain messages and unknown types have no icon.
        default:
            return null;
        }
    }
}
