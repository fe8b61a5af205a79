package trader.workspace.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import trader.action.TaggedAction;
import trader.workspace.predefined.bundle.BundleController;
import trader.workspace.predefined.bundle.WorkspaceBundle;

/**
 * Shows the name of the chosen workspace template; a double click on it runs the dialog's default
 * action.
 */
class WorkspaceBundleController extends BundleController {

    private final JPanel panel = new JPanel(new BorderLayout());
    /**
     * A single space keeps the label's text height when no template is shown, so the panel doesn't
     * collapse.
     */
    private final JLabel name = new JLabel(" ", SwingConstants.CENTER);

    WorkspaceBundleController(final TaggedAction defaultAction) {
        panel.add(name, BorderLayout.CENTER);
        panel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click fires, and only when a default action exists and is enabled;
                // with a null action double clicks do nothing.
                if (e.getClickCount() == 2 && defaultAction != null && defaultAction.isEnabled()) {
                    defaultAction.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "default"));
                }
            }
        });
    }

    @Override
    public JComponent getPanel() {
        return panel;
    }

    @Override
    public void show(WorkspaceBundle bundle) {
        // Null goes back to the blank space, not an empty string, for the same height reason.
        name.setText(bundle == null ? " " : bundle.getName());
    }
}
