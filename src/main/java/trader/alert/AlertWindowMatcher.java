package trader.alert;

public class AlertWindowMatcher {
}
