package jclient;

public class TradeRecord extends trader.tab.TradeWindow {

    public TradeRecord(String title) {
        super(title);
    }

}
