package jclient;

public class TradeRecord extends trader.tab.TradeWindow {

    public TradeRecord(String title) {
        super(title);
    }

    private int layoutSuspended;

    /** Holds back layout until resumeLayout, so several changes give a single relayout. */
    public void suspendLayout() {
        layoutSuspended++;
    }

    public void resumeLayout() {
        if (layoutSuspended > 0 && --layoutSuspended == 0) {
            validate();
            repaint();
        }
    }

    @Override
    public void validate() {
        if (layoutSuspended == 0) {
            super.validate();
        }
    }

}
