package trader.alert;

public class DialogEventListener {
}
