package trader.alert.data;

/**
 * The empty condition row whose type has not been chosen; its type can't be changed in place.
 */
public class DefaultCondition extends AlertCondition {
}
