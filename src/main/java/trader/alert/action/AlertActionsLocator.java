package trader.alert.action;

public class AlertActionsLocator {
}
