/*
 * Keeps two lists: the buttons registered on the bar, and the components to show, which is derived
 * from them or filled directly. It also owns a chevron toolbar button and a transparent one-row
 * grid panel, which are handed to a PopupOverlay once createOverlay is called.
 * updateVisibleButtons rebuilds the shown list, while addVisibleComponent and clearItems let a
 * layout pass fill it by hand. Overlay calls do nothing until createOverlay has run, and the theme
 * key is stored so an overlay created later starts with the current value. Static accessors give
 * other classes in the package direct access to the private fields.
 */
package veldaren.plaf;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ButtonBar implements ThemeKeyed {
  private static final int GAP = 5;
  private static final String OVERLAY_KEY = "OVERLAY_VISIBLE";
  protected static final long DELAY_MS = 300L;

  private final ToolbarButton toolbar;
  private final GridLayout layout;
  private final JPanel panel;
  /**
   * Live list read by isEmpty and allComponentsDisabled; it is either rebuilt by
   * updateVisibleButtons or filled one entry at a time through addVisibleComponent.
   */
  private final List visibleComponents = new ArrayList();
  /**
   * Stays null until createOverlay; destroyOverlay, refresh and setThemeKey check for null and
   * skip overlay work until then.
   */
  private PopupOverlay overlay;
  private final List buttons = new ArrayList();
  private AbstractButton leadingButton;
  private AbstractButton trailingButton;

  /**
   * Kept here so createOverlay can pass on a key set before the overlay existed.
   */
  private String themeKey = "";

  AbstractButton getToolbarButton() {
    return toolbar;
  }

  ButtonBar() {
    toolbar = new ToolbarButton(this);
    layout = new GridLayout(1, 1);
    panel = new JPanel(layout);
    panel.setBorder(BorderFactory.createEmptyBorder());
    panel.setOpaque(false);
  }

  public void createOverlay() {
    overlay = new PopupOverlay(this, panel, toolbar);
    overlay.setThemeKey(themeKey);
  }

  public void destroyOverlay() {
    if (overlay != null)
      overlay.destroy();
  }

  public void refresh() {
    if (overlay != null)
      overlay.configure();
    toolbar.updateState();
  }

  /**
   * Only the first add into an empty list returns the toolbar button's preferred width, so the
   * caller reserves room for that button once per pass; e.g. after clearItems, three adds return
   * w, 0, 0.
   */
  public int addVisibleComponent(JComponent c) {
    int width = 0;
    boolean initialize = visibleComponents.isEmpty();
    visibleComponents.add(c);
    if (initialize) width = toolbar.getPreferredSize().width;
    return width;
  }

  /**
   * Walks buttons in registration order: a button with no Action is always kept, one with an
   * Action only while that Action is enabled.
   */
  public void updateVisibleButtons() {
    visibleComponents.clear();
    for (Iterator itr = buttons.iterator(); itr.hasNext();) {
      AbstractButton button = (AbstractButton) itr.next();
      if (button == null) continue;
      Action action = button.getAction();
      if (action == null) {
        visibleComponents.add(button);
      } else if (action.isEnabled()) {
        visibleComponents.add(button);
      }
    }
  }

  /** Empties the list of components moved to the "more" overlay (rebuilt on every layout). */
  public void clearItems() {
    visibleComponents.clear();
  }

  /** Moves a component to the "more" overlay; returns the width the chevron button adds (see addVisibleComponent). */
  public int addToMore(JComponent c) {
    return addVisibleComponent(c);
  }

  public AbstractButton getMoreButton() {
    return toolbar;
  }

  public boolean isEmpty() {
    return visibleComponents.isEmpty();
  }

  public void clearButtons() {
    buttons.clear();
  }

  public void addButton(AbstractButton button) {
    if (button == null) return;
    buttons.add(button);
  }

  public boolean removeButton(AbstractButton button) {
    return buttons.remove(button);
  }

  /**
   * The previous leading button is removed and the new one is appended at the end of buttons, not
   * the front; passing null only removes the old one.
   */
  public void setLeadingButton(AbstractButton button) {
    if (leadingButton != null) buttons.remove(leadingButton);
    leadingButton = button;
    if (leadingButton != null) buttons.add(leadingButton);
  }

  public void setTrailingButton(AbstractButton button) {
    if (trailingButton != null) buttons.remove(trailingButton);
    trailingButton = button;
    if (trailingButton != null) buttons.add(trailingButton);
  }

  // True when every non-null visible component is a button whose action is disabled.
  boolean allComponentsDisabled() {
    // An empty list, or one holding only nulls, falls through the loop and yields true.
    for (Iterator itr = visibleComponents.iterator(); itr.hasNext();) {
      JComponent comp = (JComponent) itr.next();
      if (comp == null) continue;
      if (comp instanceof AbstractButton) {
        Action action = ((AbstractButton) comp).getAction();
        if (action != null && !action.isEnabled()) continue;
      }
      return false;
    }
    return true;
  }

  public String getThemeKey() {
    return themeKey;
  }

  public void setThemeKey(String themeKey) {
    this.themeKey = themeKey;
    if (overlay != null)
      overlay.setThemeKey(themeKey);
  }

  /**
   * getToolbar and toolbarOf return the same field; visibleComponentsOf hands out the live list,
   * so callers' edits are seen by isEmpty.
   */
  static ToolbarButton getToolbar(ButtonBar bar) {
    return bar.toolbar;
  }

  static ToolbarButton toolbarOf(ButtonBar bar) {
    return bar.toolbar;
  }

  static JPanel panelOf(ButtonBar bar) {
    return bar.panel;
  }

  static List visibleComponentsOf(ButtonBar bar) {
    return bar.visibleComponents;
  }

  static GridLayout layoutOf(ButtonBar bar) {
    return bar.layout;
  }

  static PopupOverlay overlayOf(ButtonBar bar) {
    return bar.overlay;
  }

}
