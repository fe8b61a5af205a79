package trader.alert.action;

public class AlertSelector {
}
