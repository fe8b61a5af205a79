package trader.alert;

public class AlertTabPageModel {
}
