package jcolumn.pm;

import feature.ui.ToolTipPanel;
import feature.ui.ToolTipProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * The tooltip of a CUSIP cell: instead of plain text it shows the provider's panel with the
 * tooltip text as its message.
 */
class CusipToolTip extends JToolTip {
    private static final long serialVersionUID = 1L;

    private final ToolTipProvider provider;
    private final JComponent[] owners;

    CusipToolTip(JComponent component, ToolTipProvider provider, JComponent[] owners) {
        this.provider = provider;
        this.owners = owners;
        setComponent(component);
        setLayout(new BorderLayout());
    }

    /** The components the tooltip belongs to; it stays open while the mouse is over one of them. */
    JComponent[] getOwners() {
        // Returns a copy, so callers cannot change the array the tooltip keeps.
        return owners.clone();
    }

    @Override
    public void setTipText(String tipText) {
        super.setTipText(tipText);
        ToolTipPanel panel = provider == null ? null : provider.getPanel(getComponent());
        // The old content is cleared on each new text, so the panel is added at most once.
        removeAll();
        if (panel != null) {
            // A null tip becomes an empty message.
            panel.setMessage(tipText == null ? "" : tipText);
            add(panel, BorderLayout.CENTER);
        }
        // The panel is laid out anew after it was swapped in.
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        // Sized by the panel when one is shown, otherwise like a plain tooltip.
        return getComponentCount() > 0 ? getComponent(0).getPreferredSize() : super.getPreferredSize();
    }
}
