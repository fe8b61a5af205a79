package trader.tab;

/** A frame that holds pages, one of them selected. */
public interface TabbedFrame {

    /** The selected page, or null when the frame holds none. */
    TabItem getSelectedTab();
}
