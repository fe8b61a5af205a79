package trader.alert;

public class AlertListPanel {
}
