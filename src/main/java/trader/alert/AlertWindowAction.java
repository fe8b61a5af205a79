/*
 * Alert actions bound to one alert window. An action runs only when the window's table yields a
 * selected alert, and it is then applied with the locator and the window's alert model.
 */
package trader.alert;

import java.awt.Component;

import jutils.StringUtils;

import trader.alert.action.AlertAction;
import trader.alert.action.AlertActions;
import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;

class AlertWindowAction extends AlertActions {

  final AlertView window;

  public AlertWindowAction(AlertView window, AlertLocator host) {
    super(host);
    this.window = window;
  }

  @Override
  protected void applyToAlert(Component parent, AlertAction action, boolean mustSelectedAlert) {
    try {
      Alert alert = window.alertTable.getSelectedAlert(mustSelectedAlert);
      if (alert == null) {
        StringUtils.log("no alert selected");
        return;
      }
      action.apply(getLocator(), window.alertModel);
    } catch (AlertDetailView ex2) {
      getLocator().handleError(ex2);
    }
  }
}
