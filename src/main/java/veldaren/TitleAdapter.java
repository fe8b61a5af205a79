package veldaren;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * The title a window shows in its title pane, with the window's title-pane choices: its theme
 * key, whether a double click maximizes it, whether it shows the account, whether it is embedded
 * in another window and whether it may be minimized. Subclasses change the choices.
 */
public class TitleAdapter {

    private Window window;
    private String title;
    /**
     * Never null: setThemeKey turns null into the empty string.
     */
    private String themeKey = "";

    public TitleAdapter(Window window) {
        this.window = window;
        // Windows that are neither Frame nor Dialog leave the title null, so update does nothing
        // for them.
        if (window instanceof Frame) {
            this.title = ((Frame) window).getTitle();
        } else if (window instanceof Dialog) {
            this.title = ((Dialog) window).getTitle();
        }
    }

    public Window getWindow() {
        return this.window;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThemeKey() {
        return this.themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey == null ? "" : themeKey;
    }

    /** Gives the window the adapter's title, so the task bar shows it too. */
    public void update() {
        // With no title there is nothing to copy, and the window keeps its own.
        if (this.title == null) {
            return;
        }
        if (this.window instanceof Frame) {
            ((Frame) this.window).setTitle(this.title);
        } else if (this.window instanceof Dialog) {
            ((Dialog) this.window).setTitle(this.title);
        }
    }

    /** Lets go of the window. */
    public void dispose() {
        // After this, update does nothing and canMaximize returns true, since null is no Frame.
        this.window = null;
    }

    public boolean isMaximizeOnDoubleClick() {
        return true;
    }

    public boolean isAccountShown() {
        return false;
    }

    public boolean isEmbedded() {
        return false;
    }

    public boolean canMinimize() {
        return true;
    }

    /** Whether the window may be maximized: frames that are resizable (or not yet known). */
    public boolean canMaximize() {
        // Dialogs and other non-Frame windows always count as maximizable.
        return !(window instanceof java.awt.Frame) || ((java.awt.Frame) window).isResizable();
    }
}
