package jclient;

import java.awt.Dimension;

/**
 * A trading window: a top-level frame holding pages, menus and toolbars.
 */
public class TradingWindow extends MainWindow {

    public static final Dimension DEFAULT_SIZE = new Dimension(800, 600);

    public TradingWindow(String title) {
        super(title);
    }

    private int tabCount;
    private boolean anchor;
    private boolean marked;

    public int getTabCount() {
        return tabCount;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
