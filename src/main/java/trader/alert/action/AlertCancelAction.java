package trader.alert.action;

public class AlertCancelAction {
}
