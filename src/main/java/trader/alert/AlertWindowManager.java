/*
 * Keeps one window per alert among the trader's alert windows. showWindow reuses the window found
 * for the alert, or creates one in the windows' container. A created window gets a shared listener
 * on its alert, is sized and positioned, and is added to the container. detachListener undoes that
 * listener registration.
 */
package trader.alert;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import feature.search.recorder.WindowBoundsRecorder;

import jclient.AppContext;
import jclient.ScreenUtils;

import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.common.AlertFilterBase;
import trader.common.CompletedOrdersKind;
import trader.common.TraderWindow;
import trader.common.WindowIterator;
import trader.common.tag.ActionTags;

public class AlertWindowManager extends TraderWindow {

  public static final Dimension DEFAULT_SIZE = new Dimension(900, 710);

  private final AlertWindowListener listener =
      new AlertWindowListener();

  public AlertWindowManager() {
    super(AppContext.instance(), AlertFilterBase.ALERTS);
  }

  public AlertView findWindow(Alert alert) {
    return (AlertView) getWindows().find(new AlertWindowMatcher(alert));
  }

  public AlertView showWindow(Alert alert) {
    AlertView view = findWindow(alert);
    if (view == null) {
      view = createWindow(alert);
    } else {
      view.setVisible(true);
    }
    // view is still null here only when creation failed because there is no container; the error
    // has already been shown.
    if (view != null) view.toFront();
    return view;
  }

  private AlertView createWindow(Alert alert) {
    CompletedOrdersKind layout = getWindows().getContainer();
    if (layout == null) {
      StringUtils.showError(AppContext.getDialogParent(), ActionTags.NO_ALERT_CONTAINER.getText());
      return null;
    }

    AlertView window = new AlertView(alert);
    alert.addListener(listener);
    window.pack();
    Dimension windowSize = window.getSize();
    // Only the height is raised to at least 710; for example, a packed 800×600 window becomes
    // 800×710, and its width stays as packed.
    if (windowSize.height < DEFAULT_SIZE.height)
      window.setSize(new Dimension(windowSize.width, DEFAULT_SIZE.height));

    Rectangle windowRect = WindowBoundsRecorder.getSavedBounds(AlertView.class);
    if (windowRect == null)
      window.setLocation(findFreeLocation());
    else {
      window.setLocation(windowRect.getLocation());
      ScreenUtils.fitToScreen((Window) window);
    }
    window.setVisible(true);
    layout.add(window);
    return window;
  }

  private Point findFreeLocation() {
    // Starts at the origin and, whenever any open window lies within 10 pixels, moves 10 pixels
    // down and right and rescans all windows. For example, windows at (0,0) and (10,10) give
    // (20,20).
    Point freePoint = new Point(0, 0);
    WindowIterator it = getWindows().iterator();
    while (it.hasNext())
      if (freePoint.distance(it.next().getWindow().getLocation()) < 10) {
        freePoint.translate(10, 10);
        it = getWindows().iterator();
      }
    return freePoint;
  }

  /**
   * Pairs with the listener added in createWindow.
   */
  public void detachListener(AlertView w) {
    w.getAlert().removeListener(listener);
  }

  @Override
  public void onVisibilityChanged(boolean visible) {}

  @Override
  public String getTitle() {
    return "Alert Window";
  }

  @Override
  public Class getWindowClass() {
    return null;
  }

  @Override
  public Class getContentClass() { return null; }
}
