package trader.alert;

public class AlertView {
}
