package jclient;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * The application's main top-level frame; dialogs without another owner use it as their owner.
 */
public class MainFrame extends JFrame {

    public MainFrame(String title) {
        super(title);
    }

    /** The frame that owns the application's dialogs: the session's main frame, if any. */
    public static Frame getOwnerFrame() {
        return AppContext.getMainFrame();
    }
}
