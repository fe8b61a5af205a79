/*
 * Viewport for a ComboGridPanel's table that paints the gray hint string horizontally centred, 25
 * pixels from the top. With AppState.mode zero, nothing is drawn when hints are disabled or the
 * grid is not empty. Exceptions raised while drawing are logged rather than passed on.
 */
package jalrorio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JViewport;

import jutils.StringUtils;
import obtator.veldaren.plaf.LauncherPaintUtils;

class OverlayViewport extends JViewport {
    @Override
    protected void paintComponent
            (Graphics g) {
        super.paintComponent
                (g);
        boolean step = AppState.mode != 0;
        try {

            // Draw the hint text centred at the top when it applies
            if (!step && !ComboGridPanel.isHintEnabled(owner)) return;
            else if (step ? !ComboGridPanel.isHintEnabled(owner) : !ComboGridPanel.isEmpty(owner)) return;
            {
                Graphics2D g2 = (Graphics2D) g;
                g2.setFont(ComboGridPanel.getHintFont());
                g2.setPaint(Color.GRAY);
                FontRenderContext frc = g2.getFontRenderContext();
                Rectangle2D shape = ComboGridPanel.getHintFont().getStringBounds(ComboGridPanel.getHintText(), frc);
                // A 300-pixel table and 120-pixel text give x = 90; text wider than the table
                // yields a negative x.
                int x = (int) (ComboGridPanel.getTable(owner).getWidth() - shape.getWidth()) / 2;

                LauncherPaintUtils.drawString(g2, ComboGridPanel.getHintText(), x, 25);
            }
        } catch (Exception ex) {
            StringUtils.logException("Error", ex);
        }
    }

    final ComboGridPanel owner;

    OverlayViewport(ComboGridPanel owner1) {
        owner = owner1;
    }

}
