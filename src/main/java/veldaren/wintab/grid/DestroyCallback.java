/*
 * Per-tab action for forEachTab that destroys each tab implementing ConditionComponent and logs
 * any exception instead of throwing it, so one failing tab does not stop the loop.
 */
package veldaren.wintab.grid;

import veldaren.wintab.Wintab;

import jutils.StringUtils;

import obtator.trader.common.ConditionComponent;

class DestroyCallback implements OrderManager {

    final WintabGridModel model;

    DestroyCallback(WintabGridModel model) {
        this.model = model;
    }

    public void apply(Wintab tab) {
        try {
            if (!(tab instanceof ConditionComponent)) {
                return;
            }
            ((ConditionComponent) tab).destroy();
        } catch (Exception err) {
            StringUtils.logException(err);
        }

    }

}
