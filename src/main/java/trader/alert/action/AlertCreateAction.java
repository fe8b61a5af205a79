package trader.alert.action;

public class AlertCreateAction {
}
