package trader.alert;

public class DialogAlertListener {
}
