package jclient;

public class ClientWindow extends trader.tab.TradeWindow {

    public ClientWindow(String title) {
        super(title);
    }

}
