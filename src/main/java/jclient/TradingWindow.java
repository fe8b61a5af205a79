package jclient;

import java.awt.Dimension;

/**
 * A trading window: a top-level frame holding pages, menus and toolbars.
 */
public class TradingWindow extends MainFrame {

    public static final Dimension DEFAULT_SIZE = new Dimension(800, 600);

    public TradingWindow(String title) {
        super(title);
    }
}
