package jclient;

public class TradeRecord extends trader.tab.TradeWindow {

    public TradeRecord(String title) {
        super(title);
    }

    private boolean visible;
    private java.awt.Point location;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public java.awt.Point getLocation() {
        return location;
    }

    public void setLocation(java.awt.Point location) {
        this.location = location;
    }
}
