/*
 * Inline holder panel that shows a single toolbar with a Hide action, laid out horizontally.
 * install registers an InlineEventHandler on the model and builds the toolbar with a focus
 * highlight. uninstall removes both and reads the toolbar field, so install must run first.
 * Subclasses override onInlineCopied and can use applyVisibility and updateParentLayout.
 */
package feature.inline;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jtoolbar.ToolbarPanel2;

import veldaren.ToolBarButton;
import veldaren.plaf.JtsTableUI;

import trader.common.ImageCatalog;

import obtator.veldaren.effect.FocusEffects;

public class InlineToolbarPanel extends InlineHolderPanel {

    private ToolbarPanel2 toolbar;
    private final InlineModelListener listener = new InlineEventHandler(this);

    protected ToolbarPanel2 getToolbar() { return this.toolbar; }

    protected ToolBarButton getToolbarComponent() { return this.toolbar.getButton(); }

    @Override
    public void install() {
        super.install();
        getModel().addListener(listener);
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.toolbar = new ToolbarPanel2(
            new ToolbarHideAction(this), ImageCatalog.HIDE_ICON, "Hide");
        this.add(this.toolbar);
        installFocusHighlight(toolbar);
    }

    protected static void installFocusHighlight(ToolbarPanel2 toolbar) {
        toolbar.getButton().putClientProperty("FloatingFocus.color", JtsTableUI.HIGHLIGHT_COLOR);
        toolbar.getButton().addFocusListener(FocusEffects.getFocusListener());
    }

    protected static void removeFocusHighlight(ToolbarPanel2 toolbar) {
        toolbar.getButton().removeFocusListener(FocusEffects.getFocusListener());
    }

    @Override
    public void uninstall() {
        removeFocusHighlight(this.toolbar);
        getModel().removeListener(listener);
        super.uninstall();
    }

    protected void onInlineCopied() {
        // called on copy and order events; subclasses override to react
    }

    /**
     * Only a hide inside a JPanel parent revalidates and repaints that parent, so the parent is
     * laid out again; showing does nothing here.
     */
    protected void updateParentLayout(final boolean hidden) {
        if (hidden && this.getParent() instanceof JPanel) {
            JPanel parent = (JPanel) this.getParent();
            parent.revalidate();
            parent.repaint();
        }
    }

    /**
     * Returns whether visibility changed: hiding a visible component returns true, and hiding it
     * again returns false. setVisible is called in both cases.
     */
    protected static boolean applyVisibility(JComponent target, boolean visible) {
        boolean changed = target.isVisible() != visible;
        target.setVisible(visible);
        return changed;
    }
}
