package veldaren.html;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Builds the clickable text links of the dialogs; a click on a link reaches the given listener.
 */
public class LinkLabelFactory {

    private static final LinkLabelFactory INSTANCE = new LinkLabelFactory();

    public static LinkLabelFactory getInstance() {
        return INSTANCE;
    }

    /** A link showing the text in the default font. */
    public JComponent createLink(String text, ActionListener listener) {
        // A null font keeps the pane's default font; the listener always sees the command "link".
        return HtmlPaneFactory.getInstance().createLinkPane(text, null, listener);
    }
}
