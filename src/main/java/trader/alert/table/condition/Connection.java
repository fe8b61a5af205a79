package trader.alert.table.condition;

import trader.alert.data.ConditionList;

/** Updates the enabled state of the controller's actions when the conditions change. */
class Connection implements ConditionList {
    final ConditionTableController controller;

    Connection(ConditionTableController controller) {
        this.controller = controller;
    }

    @Override
    public void conditionsChanged() {
        // Any change to the conditions refreshes the actions, including changes this table made
        // itself.
        ConditionTableController.triggerUpdate(controller);
    }
}
