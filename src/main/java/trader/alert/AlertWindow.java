package trader.alert;

public class AlertWindow {
}
