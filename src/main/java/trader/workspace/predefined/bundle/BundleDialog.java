package trader.workspace.predefined.bundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import jclient.AppContext;

import trader.workspace.predefined.bundle.components.BundleSelector;

/**
 * A modal dialog with its own content on the left and, on the right, the workspace templates:
 * a list to choose one from and a preview of the one chosen. Subclasses give the content, the
 * title and the preview controller.
 */
public abstract class BundleDialog extends JDialog {

    private final List<WorkspaceBundle> bundles;
    private final BundleSelector bundleSelector;
    private final BundleController controller;
    private JPanel rootPanel;
    private WorkspaceBundle selectedBundle;

    protected BundleDialog(Frame owner, List<WorkspaceBundle> bundles) {
        super(owner, true);
        this.bundles = bundles;
        // Made before the panels, since createCardPanel puts it in a scroll pane.
        this.bundleSelector = new BundleSelector(bundles);
        // The content comes first: it makes the actions that the controller and the card use.
        rootPanel = createRootPanel();
        rootPanel.add(createTitleLabel(), BorderLayout.NORTH);
        rootPanel.add(createContentPanel(), BorderLayout.CENTER);
        // createController may return null; createCardPanel and selectBundle then leave the
        // preview out.
        this.controller = createController();
        // Acts only on the last event of a change and ignores a cleared selection, so
        // selectedBundle keeps the last chosen template.
        bundleSelector.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && bundleSelector.getSelectedBundle() != null) {
                selectBundle(bundleSelector.getSelectedBundle());
            }
        });
        // Built after the controller is set, so its preview panel is included.
        JPanel cardPanel = createCardPanel();
        cardPanel.setPreferredSize(new Dimension(getPanelWidth(), getPanelHeight()));
        rootPanel.add(cardPanel, BorderLayout.EAST);
        setContentPane(rootPanel);
        // The abstract hooks run inside this constructor, before subclass fields are set, so they
        // must not rely on those fields.
        setSize(getDefaultSize());
    }

    public static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    public static Color getDialogBackground() {
        Color c = UIManager.getColor("Panel.background");
        // Falls back to white when the look and feel gives no panel background.
        return c != null ? c : Color.white;
    }

    protected abstract int getPanelWidth();

    protected abstract int getPanelHeight();

    protected abstract BundleController createController();

    protected abstract JPanel createContentPanel();

    protected abstract JLabel createTitleLabel();

    /** Gives the focus to the dialog's default control. */
    protected abstract void requestDefaultFocus();

    public abstract Dimension getDefaultSize();

    protected JPanel createRootPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(getDialogBackground());
        return panel;
    }

    /** The template side: the template list above the preview of the chosen one. */
    protected JPanel createCardPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(bundleSelector), BorderLayout.NORTH);
        if (controller != null) {
            panel.add(controller.getPanel(), BorderLayout.CENTER);
        }
        return panel;
    }

    /** Called when there are no templates, so the header has nothing to offer for them. */
    protected void refreshHeaderPanel() {
        rootPanel.revalidate();
    }

    protected void selectBundle(WorkspaceBundle bundle) {
        selectedBundle = bundle;
        if (controller != null) {
            controller.show(bundle);
        }
    }

    /** Selects the first template, or refreshes the header when there is none. */
    protected void initBundleSelection() {
        // With no templates the selection stays null and hasSelectedBundle is false.
        if (bundles.isEmpty()) {
            refreshHeaderPanel();
        } else {
            // The listener also answers this selection; the direct call below sets the same
            // template again.
            bundleSelector.setSelectedIndex(0);
            selectBundle(bundles.get(0));
        }
        // Focus is requested whether or not there are templates.
        requestDefaultFocus();
    }

    public BundleSelector getBundleSelector() {
        return bundleSelector;
    }

    public WorkspaceBundle getSelectedBundle() {
        return selectedBundle;
    }

    public boolean hasSelectedBundle() {
        return selectedBundle != null;
    }

    /** The buttons of the dialog, to look one up by its action. */
    public ButtonPanel getButtonPanel() {
        // A new finder on each call; it searches the components present at that time.
        return new ButtonPanel(rootPanel);
    }

    /** Finds the dialog's buttons by their action. */
    public static class ButtonPanel {

        private final Container root;

        ButtonPanel(Container root) {
            this.root = root;
        }

        /** The button that runs the action, or null. */
        public JButton getButton(Action action) {
            return find(root, action);
        }

        private static JButton find(Container container, Action action) {
            for (Component c : container.getComponents()) {
                // Matches the very same action object, not an equal one.
                if (c instanceof JButton && ((JButton) c).getAction() == action) {
                    return (JButton) c;
                }
                // A JButton is also a Container, so a button with another action is searched too.
                // The search is depth-first and the first match wins.
                if (c instanceof Container) {
                    JButton found = find((Container) c, action);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
