package trader.alert;

public class TabRefresher {
}
