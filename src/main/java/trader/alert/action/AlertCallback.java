package trader.alert.action;

public class AlertCallback {
}
