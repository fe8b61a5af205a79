/*
 * Lays out a pair of rendered components in one row around a gray slash label, with 5-pixel gaps.
 * setPair replaces the content on each call, so the panel can be refilled for every rendered row.
 */
package trader.permticket.header;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.PriceTextRenderer;

import veldaren.table.sparse.RowLayout;

import qmor.tickdot.TickDotLocation;

import trader.common.SwingUiUtils;

class SeparatorPanel extends JPanel
{
    // Separator between pair of components
    private final JLabel separatorLabel;

    public SeparatorPanel()
    {
        separatorLabel = createSeparatorLabel();
        RowLayout layout = new RowLayout();
        layout.setAlignment(-1);
        layout.setHorizontalGap(5);
        layout.setVerticalGap(5);
        setLayout(layout);
        setOpaque(false);
    }

    private JLabel createSeparatorLabel()
    {
        JLabel label = new JLabel(" / ");
        label.setOpaque(false);
        label.setForeground(Color.GRAY);
        return label;
    }

    /**
     * Uses only the first two entries of pair, so the list needs at least two. removeAll first
     * drops the previous pair, so repeated calls do not pile up components. The left price draws
     * its tick dot on the left, and the right price draws it on the right, with the margin border
     * from NBBOGroupColumn. The slash font is a smaller version of the left component's font.
     */
    public void setPair(List pair)
    {
        removeAll();
        Component component = (Component) pair.get(0);
        if (component instanceof PriceTextRenderer)
            ((PriceTextRenderer) component).tickDotLocation(TickDotLocation.LEFT);
        add(component);
        separatorLabel.setFont(SwingUiUtils.smallerFont(component.getFont()));
        add(separatorLabel);
        component = (Component) pair.get(1);
        if (component instanceof PriceTextRenderer)
        {
            ((PriceTextRenderer) component).tickDotLocation(TickDotLocation.RIGHT);
            ((JComponent) component).setBorder(NBBOGroupColumn.getMarginBorder());
        }
        add(component);
    }
}
