package trader.alert.action;

public class AlertViewAction {
}
