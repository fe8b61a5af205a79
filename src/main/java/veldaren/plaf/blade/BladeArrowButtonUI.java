/*
 * Paints the arrow button at the end of a tab bar, drawing over the inherited tab background and
 * border. The glyph is centered on the component and uses the BladeTabs.foreground color. With
 * TabStrip.debugFlag clear, it draws a plus sign when the bar's strip reports at most one group
 * and a pair of chevrons otherwise; with the flag set it always draws the plus.
 */
package veldaren.plaf.blade;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class BladeArrowButtonUI extends BladeTabUI {
  @Override
  public void update(Graphics g, JComponent c) {
    boolean debug = TabStrip.debugFlag;
    super.update(g, c);
    BranchFlags but = (BranchFlags) c;
    // A group count of 0 or 1 gives the plus; only two or more groups switch to the arrows.
    if (!debug && but.getTabBar().getTabGroup().getGroupCount() <= 1) {
      paintPlus(g, c);
      return;
    }
    if (!debug) {
      paintArrows(g, c);
      return;
    }
    paintPlus(g, c);
  }

  private void paintPlus(Graphics g, JComponent c) {
    int h = c.getHeight();
    int w = c.getWidth();
    Graphics2D g2d = (Graphics2D) g;
    g2d.setColor(javax.swing.UIManager.getColor("BladeTabs.foreground"));
    // Both bars are 7 px long and cross one pixel below center; e.g. on a 20x20 button the lines
    // run x 7..13 at y 11 and y 8..14 at x 10.
    g.drawLine(w / 2 - 3, h / 2 + 1, w / 2 + 3, h / 2 + 1);
    g.drawLine(w / 2, h / 2 - 2, w / 2, h / 2 + 4);
  }

  private void paintArrows(Graphics g, JComponent c) {
    int h = c.getHeight();
    int w = c.getWidth();
    Graphics2D g2d = (Graphics2D) g;
    g2d.setColor(javax.swing.UIManager.getColor("BladeTabs.foreground"));
    // Upward chevron with its apex at h/2-4 and downward chevron with its apex at h/2+6, each 6 px
    // wide.
    g.drawLine(w / 2 - 3, h / 2 - 1, w / 2, h / 2 - 4);
    g.drawLine(w / 2, h / 2 - 4, w / 2 + 3, h / 2 - 1);
    g.drawLine(w / 2 - 3, h / 2 + 3, w / 2, h / 2 + 6);
    g.drawLine(w / 2 + 3, h / 2 + 3, w / 2, h / 2 + 6);
  }
}
