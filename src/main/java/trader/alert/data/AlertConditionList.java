package trader.alert.data;

import java.util.ArrayList;

/**
 * The conditions of an alert, in the order they are checked.
 */
public class AlertConditionList extends ArrayList<AlertCondition> {
}
