/*
 * Provides the popup list of clearings that opens under a ClearingComboBox. showFor creates a
 * TradeWindow owned by the field's dialog, its frame or the main frame, aligns it under the field
 * and keeps it within the monitor work area. The constructor attaches a ClearingTableListener to
 * the table model, refreshes it, restores saved view settings from the "Clearing_Selection" window
 * configuration, and adds sort radio buttons when the model offers sort options. onClose stores
 * the view settings back.
 */
package feature.clearing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IWindowConfigurationProvider;
import belvalio.WindowConfiguration;

import jutils.StringUtils;
import jutils.TextFormat;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.workspace.predefined.MonitorsConfiguration;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

public class ClearingSelectionPanel extends JPanel
  implements IWindowConfigurationProvider
{
  private static final int MARGIN = 10;
  private static final int MAX_VISIBLE_ROWS = 25;
  private static final int VIEW_WIDTH = 200;
  private static final int SIDE_WIDTH = 20;
  private static final int COLUMN_WIDTH = 50;
  private static final int MAX_HEIGHT = 400;
  private static final String CONFIG_ID = "Clearing_Selection";
  /**
   * Width fixed at construction, plus room for the expand column; getPreferredSize never returns
   * less than this when the owner has a width.
   */
  private final int preferredWidth;
  final ClearingTableModel table;
  final ClearingHelper view;
  final JScrollPane scrollPane;
  final AllocationListener selection;
  private final ClearingComboBox owner;
  /**
   * Backs the clearing-order radio button; the account action below backs the other one.
   */
  private final TaggedAction sortByClearingAction = new ClickTraderPanel(this, new ActionTag("SortByClearing"));
  private final TaggedAction sortByAccountAction = new BaseInputPanel(this, new ActionTag("SortByAccount"));





  private final JPanel toolbar = new JPanel();








  /**
   * Returns the shown window, or null when, outside strict mode, the field has no showing window
   * ancestor; in that case an error is shown if a special clearing is configured.
   */
  public static TradeWindow showFor(ClearingComboBox field, ConditionComponent context)
  {
      boolean embedded = ClearingOption.strictMode;
      Window mainWindow = SwingUtilities.getWindowAncestor(field);
      // Bottom-right corner of the field in its window's coordinates.
      Point location = locationBeside(field);
      int width = field.getWidth();
      if (embedded || mainWindow != null) {
          boolean showing = mainWindow.isShowing();
          if (embedded || showing) {
              TradeWindow window;
              // The popup is owned by the field's dialog or frame, falling back to the
              // application's main frame.
              if (!embedded && mainWindow instanceof JDialog) {
                  window = new TradeWindow((JDialog)mainWindow, field, context);
              } else if (embedded ? showing : mainWindow instanceof JFrame) {
                  window = new TradeWindow((JFrame)mainWindow, field, context);
              } else {
                  window = new TradeWindow(AppContext.getInstance().getMainFrame(), field, context);
              }

              if (!embedded && location == null) {
                  StringUtils.centerOnScreen(window);
              } else {
                  if (embedded) {
                      location.x -= width;
                  } else {
                      // Converted to screen coordinates, then moved left by the field width so the
                      // popup's left edge lines up with the field: for a field at x=100 with width
                      // 150, the corner at x=250 becomes 100.
                      SwingUtilities.convertPointToScreen(location, mainWindow);
                      if (width != 0) {
                          location.x -= width;
                      }
                  }

                  window.setLocation(location);
              }
              // Work area of the monitor that holds the owner window.
              Rectangle area = MonitorsConfiguration.getInstance().findMonitor(mainWindow.getBounds(), false).getWorkArea();
              Point window_location = window.getLocation();
              // Caps the height at 400, then lifts the window when its bottom would pass the
              // monitor work area. The result keeps a 10px margin and y never goes above the work area.
              if (!embedded && window.getSize().height > 400) {
                  window.setSize(window.getSize().width, 400);
              }

              if (embedded ? window.getSize().height > 400 : window_location.y + window.getSize().height > area.height + area.y) {
                  // E.g. work area y=0 and height 1000 with the window at y=800 and height 300:
                  // 1100 exceeds 1000, so y becomes max(0, 1000-300-10)=690.
                  window.setLocation(window_location.x, Math.max(area.y, area.y + area.height - window.getSize().height - 10));
              }

              window.setVisible(true);
              return window;
          }
      }
      if (AppContext.getInstance().hasSpecialClearing()) {
          StringUtils.showError(mainWindow, TextFormat.combine(Language.format("Special_Clearing_Config_Error", new String[]{AppContext.getInstance().getSpecialClearingName()}), TextFormat.format(Language.getDetails("Special_Clearing_Config_Error"))));
      }

      return null;
  }

  /**
   * Takes the component's bottom-right corner in its parent's coordinates and converts it into the
   * coordinates of its window.
   */
  private static Point locationBeside(Component component)
  {
    Window window = SwingUtilities.getWindowAncestor(component);
    Point point = component.getLocation(new Point());
    point.x += component.getWidth();
    point.y += component.getHeight();
    return SwingUtilities.convertPoint(component.getParent(), point, window);
  }

    protected ClearingHelper getView() {
        return this.view;
    }



  protected ClearingSelectionPanel(ClearingComboBox owner, ClearingHelper view, AllocationListener selection, JDialog dialog)
  {
      boolean embedded = ClearingOption.strictMode;
      setLayout(new BorderLayout());
      this.owner = owner;
      this.selection = selection;
      this.view = view;
      this.table = view.getTableModel();
      this.table.setListener(new ClearingTableListener(this, dialog));
      this.table.refresh();
      this.table.fireTableStructureChanged();

      // Applied after fireTableStructureChanged, since a structure change can make the table
      // rebuild its columns and drop column settings made earlier.
      getContent().applyTo(view);

      ButtonGroup bg = new ButtonGroup();
      JRadioButton byAccount = this.sortByAccountAction.createRadioButton();
      JRadioButton byClearing = this.sortByClearingAction.createRadioButton();
      bg.add(byClearing);
      bg.add(byAccount);
      // Clearing order is the default; setSelected changes only the button state and fires no
      // action, so applySorting applies the model's own order.
      byClearing.setSelected(true);
      this.table.applySorting();
      // The toolbar appears only outside strict mode and when the model has sort options; the
      // account button is then selected if the model is not sorted by clearing.
      if (!embedded && this.table.hasSortOptions()) {
          this.toolbar.setLayout(new BoxLayout(this.toolbar, BoxLayout.X_AXIS));
          this.toolbar.add(SwingUiUtils.createHorizontalGap());
          this.toolbar.add(byClearing);
          this.toolbar.add(SwingUiUtils.createHorizontalGap());
          this.toolbar.add(byAccount);
          this.toolbar.add(SwingUiUtils.createHorizontalGap());
          this.add(this.toolbar, "North");
          if ((embedded || this.table.isSortedByClearing()) == false) {
              byAccount.setSelected(true);
          }

          this.scrollPane = new JScrollPane(this.view);
          if (embedded) {
              AppFlags.toggled = !AppFlags.toggled;
          }
      } else {
          // Without a toolbar, the view sits in a BorderLayout wrapper inside the scroll pane; in
          // strict mode that wrapper is this panel itself.
          JPanel panel;
          if (embedded) {
              panel = this;
          } else {
              panel = new JPanel();
          }

          panel.setLayout(new BorderLayout());
          panel.add(this.view, "Center");
          this.scrollPane = new JScrollPane(panel);
      }

      this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // Shows at most 25 rows: 40 rows of 16px give 400, and 3 rows give 48.
      int height = this.preferredHeight();
      this.view.setPreferredScrollableViewportSize(new Dimension(200, height));
      this.view.setBorder(null);
      this.scrollPane.setBorder(null);
      this.setBorder(BorderFactory.createLineBorder(Color.black));
      this.view.setBorder(null);
      this.add(this.scrollPane, "Center");
      // Measured after the scroll pane is added; 20px is added for an expand column (1px in strict
      // mode).
      this.preferredWidth = (int)this.getPreferredSize().getWidth() + (embedded ? (this.table.hasExpandColumn() ? 1 : 0) : (this.table.hasExpandColumn() ? 20 : 0));
  }


    /**
     * Uses the widest of the laid-out width, the owner field's width and preferredWidth, e.g. 180,
     * 150 and 200 give 200; with a zero-width owner, the laid-out size is returned.
     */
    @Override
    public Dimension getPreferredSize() {
        boolean embedded = ClearingOption.strictMode;
        int width = this.owner.getWidth();
        Point location = locationBeside(this.owner);
        if (width != 0) {
            if (!embedded && location == null) {
                return super.getPreferredSize();
            } else {
                if (!embedded) {
                    SwingUtilities.convertPointToScreen(location, this.owner);
                }
                location.x -= width;
                int actualWidth = Math.max(Math.max(super.getPreferredSize().width, width), this.preferredWidth);
                return new Dimension(actualWidth, super.getPreferredSize().height);
            }
        } else {
            return super.getPreferredSize();
        }
    }

  private int preferredHeight()
  {
    return Math.min(25, this.table.getRowCount()) * this.view.getRowHeight();
  }

  /**
   * Stores the view settings into the same configuration the constructor restored them from.
   */
  public void onClose() {
    getContent().saveFrom(this.view);
  }

  public AbstractContent getContent() {
    return getWindowConfiguration().getContent(DefaultContent.class);
  }

  /**
   * Both the configuration id and its name are "Clearing_Selection".
   */
  public WindowConfiguration getWindowConfiguration() {
    return AppContext.getInstance().getSettings().getWindowConfiguration("Clearing_Selection", "Clearing_Selection");
  }
}
