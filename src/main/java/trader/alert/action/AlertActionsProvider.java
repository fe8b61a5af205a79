package trader.alert.action;

public class AlertActionsProvider {
}
