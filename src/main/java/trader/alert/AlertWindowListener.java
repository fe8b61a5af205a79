package trader.alert;

public class AlertWindowListener {
}
