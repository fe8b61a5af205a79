package trader.alert.action;

public class AlertSubmitAction {
}
