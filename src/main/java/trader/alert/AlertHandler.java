package trader.alert;

public class AlertHandler {
}
