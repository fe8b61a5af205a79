package trader.alert;

public class AlertManager {
}
