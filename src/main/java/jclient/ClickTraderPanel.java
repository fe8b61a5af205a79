package jclient;

public class ClickTraderPanel {
    public static final ClickTraderPanel INSTANCE = new ClickTraderPanel();
}
