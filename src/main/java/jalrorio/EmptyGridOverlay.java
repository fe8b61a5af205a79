/*
 * Viewport for an OrderGridPanel's grid. After normal painting, it draws the hint string in gray,
 * centred in the grid, when hints are enabled. Exceptions while painting the hint are logged and
 * swallowed, so the viewport's own painting has already finished.
 */
package jalrorio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JViewport;

import jutils.StringUtils;

class EmptyGridOverlay extends JViewport {
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent
                (g);
        try {
            boolean drawHorz;
            drawHorz = OrderGridPanel.isHintEnabled(owner);
            boolean step = AppState.mode != 0;
            // The hint is drawn only while the grid holds at most one row
            if (!step && !drawHorz) return;
            else if (!step && (OrderGridPanel.getTable(owner).getRowCount
                    () > 1)) return;
            {
                Graphics2D g2 = (Graphics2D) g;
                g2.setFont(OrderGridPanel.getHintFont());
                g2.setPaint(Color.GRAY);
                FontRenderContext frc = g2.getFontRenderContext();
                Rectangle2D shape = OrderGridPanel.getHintFont().getStringBounds
                        (OrderGridPanel.getHintText(), frc);
                // Centres the text horizontally: a 400-pixel grid and 100-pixel text give x = 150.
                // Text wider than the grid makes x negative. y is passed as half the grid height.
                int x = (int) (OrderGridPanel.getGridComponent(owner).getWidth() - shape.getWidth()) / 2;
                int y = OrderGridPanel.getGridComponent(owner).getHeight() / 2;

                obtator.veldaren.plaf.LauncherPaintUtils.drawString(g2, OrderGridPanel.getHintText(),
                        x, y);
            }
        } catch (Exception ex) {
            StringUtils.logException("Error", ex);
        }
    }

    final OrderGridPanel owner;

    EmptyGridOverlay
            (OrderGridPanel owner1) {
        owner = owner1;
    }

}
