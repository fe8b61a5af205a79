package trader.alert;

public class AlertHost {
}
