/*
 * Paints a BladeTab in two stages: a gradient background, then a border. Selected or hovered tabs
 * get the highlight border; other tabs get a plain gray one. Selected tabs are filled with a
 * vertical GradientPaint between the selected gradient colors, and all other tabs with a TickBase
 * paint built from the normal gradient colors. A dark bottom line is drawn only on tabs whose
 * enclosing BladeTabBar is not the strip's selected group, which ties painting to the bar's index
 * and to the TabStrip's current group.
 */
package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicPanelUI;

public class BladeTabUI extends BasicPanelUI {
  private final static Color borderColor = new Color(145, 145, 145);

  @Override
  public void update(Graphics g, JComponent c) {
    boolean debug = TabStrip.debugFlag;
    // super.update fills the background only for opaque components, and BladeTab makes itself
    // non-opaque, so the gradient below is the visible fill.
    super.update(g, c);
    BladeTab tab = (BladeTab) c;
    paintBackground(g, c);
    if (!debug && (tab.isSelected() || tab.isHovered())) {
      paintTabBorder((Graphics2D) g, tab);
    } else {
      paintBorder((Graphics2D) g, tab);
    }
  }

  private void paintBackground(Graphics g, JComponent c) {
    boolean debug = TabStrip.debugFlag;
    BladeTab tab = (BladeTab) c;
    Graphics2D g2d = (Graphics2D) g;
    // Selected wins over hovered; hovered and plain tabs get the same normal gradient, so hover
    // shows only through the border.
    if (!debug && tab.isSelected()) {
      paintVerticalGradient(g2d, c, javax.swing.UIManager.getColor("BladeTabsSelected.gradientBegin"), javax.swing.UIManager.getColor("BladeTabsSelected.gradientEnd"));
      return;
    }
    if (debug ? tab.isSelected() : tab.isHovered()) {
      paintGradientBackground(g2d, c);
      if (!debug) {
        return;
      }
    }
    paintGradientBackground(g2d, c);
  }

  private void paintGradientBackground(Graphics2D g2d, Component tab) {
    fillGradient(g2d, javax.swing.UIManager.getColor("BladeTabs.gradientBegin"), javax.swing.UIManager.getColor("BladeTabs.gradientEnd"), tab);
  }

  private void fillGradient(Graphics2D g2d, Color c1, Color c2, Component tab) {
    // TickBase receives the end color before the begin color and spans (0,0) to the component's
    // size; the fill starts at y=2, leaving the top two rows unpainted above the border's top
    // line.
    g2d.setPaint(new TickBase(c2, c1, 0, 0, tab.getWidth(), tab.getHeight()));
    g2d.fillRect(0, 2, tab.getWidth(), tab.getHeight());
  }

  private void paintVerticalGradient(Graphics2D g2d, JComponent c, Color c1, Color c2) {
    g2d.setPaint(new GradientPaint(0, 0, c1, 0, c.getHeight(), c2, false));
    // Starting at x=1 and y=2 keeps the left border column and the top two rows clear.
    g2d.fillRect(1, 2, c.getWidth(), c.getHeight() - 1);
  }

  public void paintBorder(Graphics2D g2d, JComponent c) {
    int w = c.getSize().width;
    int h = c.getSize().height;
    g2d.setColor(borderColor);
    g2d.drawLine(0, 2, w - 1, 2);
    // The side lines fade from the border gray toward black over 1.5 times the height, so at the
    // bottom row they are only two thirds of the way to black.
    g2d.setPaint(new GradientPaint(0, 0, borderColor, 0, h * 1.5f, Color.BLACK, false));
    g2d.drawLine(0, 2, 0, h);
    g2d.drawLine(w - 1, 2, w - 1, h);
    g2d.setColor(borderColor);
    // With the flag clear, the bottom line is drawn only on edge tabs, in dark gray; with the flag
    // set, it is always drawn in the border gray.
    if (!TabStrip.debugFlag) {
      if (!isEdgeTab((BladeTab) c)) {
        return;
      }
      g2d.setColor(Color.DARK_GRAY);
    }
    g2d.drawLine(0, h - 1, w - 1, h - 1);
  }

  /**
   * Returns true when the enclosing bar is not the strip's selected group, e.g. a bar built with
   * index 1 while group 0 is selected. With the flag clear, a tab outside any BladeTabBar returns
   * false; with the flag set, the parity of the bar index decides, and an odd index gives true.
   */
  private boolean isEdgeTab(BladeTab c) {
    boolean debug = TabStrip.debugFlag;

    BladeTabBar bar = (BladeTabBar) SwingUtilities.getAncestorOfClass(BladeTabBar.class, c);
    if (!debug && bar == null) {
      return false;
    }
    if (debug) {
      return (bar.getSelectedIndex() & 1) != 0;
    }
    return bar.getSelectedIndex() != bar.getTabGroup().getSelectedGroup().getIndex();
  }

  private void paintTabBorder(Graphics2D g2d, BladeTab tab) {
    boolean debug = TabStrip.debugFlag;
    int w = tab.getSize().width;
    int h = tab.getSize().height;
    Color colHigh = javax.swing.UIManager.getColor("BladeTabsSelected.border");
    Color colMid = javax.swing.UIManager.getColor("BladeTabsSelected.border");
    Color colLow = Color.LIGHT_GRAY;
    Color edgeColor = Color.DARK_GRAY;
    if (!debug) {
      // A hovered but unselected tab uses brighter variants of all four colors, so it stands apart
      // from the selected tab.
      if (tab.isHovered() && !tab.isSelected()) {
        colHigh = colHigh.brighter();
        colMid = colMid.brighter();
        colLow = colLow.brighter();
        edgeColor = edgeColor.brighter();
      }
      g2d.setColor(colHigh);
      g2d.drawLine(0, 2, w - 1, 2);
      // The side lines fade over three times the height, so their color changes only slightly
      // along the tab.
      g2d.setPaint(new GradientPaint(0, 0, colMid, 0, h * 3, colLow, false));
      g2d.drawLine(0, 2, 0, h);
      g2d.drawLine(w - 1, 2, w - 1, h - 1);
      g2d.drawLine(0, h, w, h);
    }
    if (debug ? tab.isHovered() : isEdgeTab(tab)) {
      g2d.setColor(edgeColor);
      g2d.drawLine(0, h - 1, w - 1, h - 1);
    }
  }
}
