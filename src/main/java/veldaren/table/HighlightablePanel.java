/*
 * A panel that widens its computed preferred size by the favourites icon width and, when flagged,
 * paints a highlight colour over its background.
 */
package veldaren.table;

import feature.destination.FavoriteRoutes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import veldaren.ThemeColors;

class HighlightablePanel extends JPanel {
    private boolean highlighted = false;
    final HighlightPanelOwner owner;

    private HighlightablePanel(HighlightPanelOwner panelOwner)
    {
        owner = panelOwner;
    }

    @Override
    public Dimension getPreferredSize()
    {
        // Only the computed size is widened; a size set with setPreferredSize is returned as it
        // is.
        if (!isPreferredSizeSet())
        {
            Dimension mainDimension = super.getPreferredSize();
            return new Dimension(mainDimension.width
                    + FavoriteRoutes.iconWidth, mainDimension.height);
        }

        return super.getPreferredSize();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // The fill runs after the normal background paint and before Swing paints the children, so
        // they stay visible on top; the previous colour is restored for later painting.
        if (highlighted)
        {
            Color prevColor = g.getColor();
            g.setColor(ThemeColors.HIGHLIGHT);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(prevColor);
        }
    }

    /**
     * The marker is not used; only the owner is stored.
     */
    HighlightablePanel(HighlightPanelOwner panelOwner, ColumnOwner marker)
    {
        this(panelOwner);
    }
    /**
     * Stores the flag and returns it without repainting, so the caller must repaint to show the
     * change.
     */
    static boolean setHighlighted(HighlightablePanel panel, boolean v)
    {
        panel.highlighted = v;
        return v;
    }

}
