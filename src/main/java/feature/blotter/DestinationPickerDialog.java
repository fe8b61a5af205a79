/*
 * Dialog that shows a DestinationSwitchPanel under a description line and returns the panel's
 * current destination through getSelection. Instances come only from create, which parents the
 * dialog on the active window and then builds the layout. The static lastSize keeps the size of
 * the last dialog closed with a positive width, so a reopened dialog is never narrower than that.
 */
package feature.blotter;

import feature.destination.ControlFlags;
import feature.destination.Destination;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import jclient.AppContext;

import veldaren.table.DestinationSwitchPanel;

import jutils.OkCancelDialog;
import jutils.StringUtils;

import trader.common.SwingUiUtils;

/**
 * DestinationPickerDialog.
 *
 * This dialog lists the destinations that can be chosen, and allows the user to select one.
 */
public class DestinationPickerDialog extends OkCancelDialog {

    /**
     * Shared by all instances. It is null until the first dialog is disposed with a positive
     * width.
     */
    private static Dimension lastSize;

    private DestinationSwitchPanel table;

    public Destination getSelection() {
        return table.getDestination();
    }

    public static DestinationPickerDialog create(String title, String description) {
        Window parent = AppContext.getActiveWindow();
        DestinationPickerDialog d;

        // Any active window that is not a JFrame is cast to JDialog, so the active window must be
        // one of the two.
        if (parent instanceof JFrame) {
            d = new DestinationPickerDialog((JFrame) parent);
        } else {
            d = new DestinationPickerDialog((JDialog) parent);
        }

        d.initLayout(title, description);
        return d;
    }


    private DestinationPickerDialog(JFrame parent) {
        super(parent);
    }

    private DestinationPickerDialog(JDialog parent) {
        super(parent);
    }

    private void initLayout(String title, String description) {
        setTitle(title);

        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(SwingUiUtils.createSpacer());

        JLabel label = new JLabel(description);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(label);
        content.add(SwingUiUtils.createSpacer());

        table = new DestinationSwitchPanel();
        table.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.add(table);
        content.add(Box.createVerticalGlue());

        content.setBorder(BorderFactory.createEmptyBorder(1, 10, 10, 10));

        setContent((JComponent) content);

        // Clears the default button, so Enter does not press OK.
        getRootPane().setDefaultButton(null);

        pack();

        // Only the width is restored. For example, a last width of 500 and a packed width of 420
        // gives 500, while a packed width of 600 stays 600. The height always comes from pack.
        if (lastSize != null) {
            final int w = Math.max(lastSize.width, getWidth());
            setSize(w, getHeight());
        }

        StringUtils.centerOnScreen(this);
        SwingUiUtils.setupRootPane((RootPaneContainer) this);
    }

    /**
     * A null destination is ignored. Otherwise the panel is first set to the destination as given,
     * and then to the result of ControlFlags.resolve against parent.
     */
    void addRow(Destination parent, Destination destination) {
        if (destination != null) {
            table.setDestination(destination);
            destination = ControlFlags.resolve(destination, parent);
            table.setDestination(destination);
        }
    }

    /**
     * Always accepts. The choice is read afterwards through getSelection.
     */
    @Override
    public boolean onOk() {
        return true;
    }

    @Override
    public void dispose() {
        final Dimension size = getSize();

        if (size.width > 0) {
            lastSize = size;
        }
        super.dispose();
    }

}
