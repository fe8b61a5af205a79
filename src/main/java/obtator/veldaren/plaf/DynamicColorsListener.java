package obtator.veldaren.plaf;

import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Paints the arrow button of a combo box of the launcher look: a small downward triangle in the
 * theme's foreground (disabled color when disabled).
 */
class DynamicColorsListener extends BasicButtonUI {
    DynamicColorsListener(LauncherComboBoxUI owner) {
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // The background is painted first, so the arrow lies on top.
        super.paint(g, c);
        ThemeColors colors = DefaultTheme.current();
        g.setColor(((AbstractButton) c).isEnabled() ? colors.getForeground() : colors.getDisabledForeground());
        int w = c.getWidth();
        int h = c.getHeight();
        // E.g. 20x16: size 4, x 6, y 6, triangle (6,6), (14,6), (10,10). The arrow is never under
        // 3 px tall.
        int size = Math.max(3, Math.min(w, h) / 4);
        int x = (w - 2 * size) / 2;
        int y = (h - size) / 2;
        LauncherPaintUtils.applyRenderingHints(g);
        g.fillPolygon(new Polygon(new int[] {x, x + 2 * size, x + size}, new int[] {y, y, y + size}, 3));
    }
}
