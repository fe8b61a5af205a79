package trader.alert.data;

/**
 * The conditions an alert wizard starts from.
 */
public class ListFactory extends AlertConditionList {
}
