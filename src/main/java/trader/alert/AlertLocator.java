package trader.alert;

public class AlertLocator {
}
