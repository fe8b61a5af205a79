package jclient;

public class MenuBars {

    /** Readies a window's menu bar for the trading look: a flat bar with no border. */
    public static void install(javax.swing.JMenuBar bar) {
        // Only the border changes; menus and items stay as they are.
        bar.setBorderPainted(false);
    }
}
