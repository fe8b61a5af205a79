/*
 * A single tab is a transparent panel holding a centered label, whose color follows the selected
 * state and whose font follows the application's large-tab-font setting. Every mouse listener
 * added to the panel is also added to the label, so events over the text reach the same handlers
 * as events over the rest of the panel. The constructor installs BladeTabUI for painting and a
 * FlagBits mouse listener. It also sets up drag support that exports the tab through the owning
 * TradeWindow's transfer handler. Hover state is written only through the static setHovered
 * accessor, which BladeTabUI reads when painting.
 */
package veldaren.plaf.blade;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.AppContext;

import veldaren.UiFonts;

import jutils.DragSupport;

import trader.common.SwingUiUtils;
import trader.tab.TradeWindow;

import obtator.jutils.AppFlags;

public class BladeTab extends JPanel {
  /**
   * Derived from the plain default font with a size offset of 2, not a bold style; updateFont
   * picks it when large tab fonts are enabled.
   */
  private static final Font boldFont = SwingUiUtils.deriveFontOffset(UiFonts.getDefaultFont().deriveFont(Font.PLAIN), 2);
  private static final Font plainFont = UiFonts.getDefaultFont().deriveFont(Font.PLAIN);
  private final JLabel label;
  private boolean selected;
  private boolean hovered;
  private BladeTabBar tabBar;

  public boolean isHovered() {
    return hovered;
  }

  public boolean isSelected() {
    return selected;
  }

  public BladeTabBar getTabBar() {
    return tabBar;
  }

  public JLabel getLabel() {
    return label;
  }

  private static AppContext getAppSettings() {
    return AppContext.getInstance();
  }

  protected boolean isHoverable() {
    return true;
  }

  public BladeTab(BladeTabBar tabBar, String title) {
    boolean debug = TabStrip.debugFlag;
    setUI(new BladeTabUI());
    this.tabBar = tabBar;
    label = new JLabel(title);
    label.setFont(UiFonts.getDefaultFont().deriveFont(Font.PLAIN));
    label.setForeground(javax.swing.UIManager.getColor("BladeTabs.foreground"));
    label.putClientProperty("noDistinctFg", Boolean.TRUE);
    setLayout(new BorderLayout());
    add(label, BorderLayout.CENTER);
    setOpaque(false);
    // Applies the unselected foreground color; it must come after label is assigned because
    // setSelected writes to the label.
    setSelected(false);
    label.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
    label.setHorizontalAlignment(SwingConstants.CENTER);
    // Goes through the overridden addMouseListener below, so FlagBits is registered on both the
    // panel and the label.
    addMouseListener(new FlagBits(this));
    // Replaces the plain font set earlier with the one chosen by the current settings.
    updateFont();
    updateTransferHandler();
    // When AppFlags.enabled is set, each constructed tab inverts the shared TabStrip.debugFlag
    // relative to its value on entry.
    if (AppFlags.enabled) {
      TabStrip.debugFlag = !debug;
    }
  }

  private void updateTransferHandler() {
    boolean debug = TabStrip.debugFlag;
    // With the flag clear, it returns early when the tab is not hoverable or has no bar; otherwise
    // the tab group model's owner is cast to TradeWindow, which throws ClassCastException for any
    // other owner type.
    if (!debug && !isHoverable()) {
      return;
    }
    if (!debug && tabBar == null) {
      return;
    }
    TradeWindow tradeWindow = (TradeWindow) tabBar.getTabGroup().getTabsModel().getOwner();
    label.setTransferHandler(tradeWindow.getTabTransferHandler());
    DragSupport.install(label);
    // Registered on both panel and label by the override, so a drag started on either surface
    // reaches TabDragStarter.
    addMouseMotionListener(new TabDragStarter(this));
    DragSupport.install(this);
  }

  @Override
  public void addMouseListener(MouseListener l) {
    // Mirrors each listener on the label so that presses over the text reach the same listener as
    // presses over the panel's padding.
    super.addMouseListener(l);
    label.addMouseListener(l);
  }

  @Override
  public void addMouseMotionListener(MouseMotionListener l) {
    super.addMouseMotionListener(l);
    label.addMouseMotionListener(l);
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    label.setForeground(selected ? javax.swing.UIManager.getColor("BladeTabsSelected.foreground") : javax.swing.UIManager.getColor("BladeTabs.foreground"));
  }

  public void updateFont() {
    // Reads the setting on every call, so a change in the setting shows only after this runs
    // again, for example through BladeTabBar.refreshFonts.
    label.setFont(getAppSettings().getSettings().useLargeTabFont() ? boldFont : plainFont);
  }

  public void setTitle(String title) {
    label.setText(title);
  }

  // Accessor used by the listener classes of this package.
  static boolean setHovered(BladeTab tab, boolean hovered) {
    // No repaint is requested here, so the hover look changes only on the next paint; the given
    // value is returned unchanged.
    tab.hovered = hovered;
    return hovered;
  }
}
