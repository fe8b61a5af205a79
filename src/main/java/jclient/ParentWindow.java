package jclient;

public class ParentWindow extends trader.tab.TradeWindow {

    public ParentWindow(String title) {
        super(title);
    }

}
