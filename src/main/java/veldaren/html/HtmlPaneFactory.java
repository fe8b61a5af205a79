package veldaren.html;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Builds read-only HTML text panes; a click on a link reaches the given listener with the link
 * target as the action command.
 */
public class HtmlPaneFactory {

    private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();

    public static HtmlPaneFactory getInstance() {
        return INSTANCE;
    }

    /** A pane of one link in the font; a click reaches the listener. */
    public JTextPane createLinkPane(String text, java.awt.Font font, ActionListener listener) {
        // Every link pane's href is "link", so that is the action command the listener receives.
        JTextPane pane = createPane("<a href=\"link\">" + text + "</a>", listener);
        // Makes setFont take effect in the HTML instead of the document's default font.
        pane.putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        if (font != null) {
            pane.setFont(font);
        }
        return pane;
    }

    /** An html pane of the text in the font, whose mouse presses and releases reach the listener. */
    public JTextPane createTextPane(String text, java.awt.Font font, java.awt.event.MouseListener listener) {
        JTextPane pane = createPane(text, null);
        pane.putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        if (font != null) {
            pane.setFont(font);
        }
        if (listener != null) {
            // Raw mouse events instead of link clicks: this pane gets no hyperlink listener.
            pane.addMouseListener(listener);
        }
        return pane;
    }

    /** An html pane whose link clicks reach the listener; opaque panes paint their background. */
    public JTextPane createPane(String text, ActionListener listener, boolean opaque) {
        JTextPane pane = createPane(text, listener);
        pane.setOpaque(opaque);
        return pane;
    }

    public JTextPane createPane(String text, final ActionListener listener) {
        final JTextPane pane = new JTextPane();
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setOpaque(false);
        // Set after the content type, so the text is parsed as HTML.
        pane.setText(text);
        if (listener != null) {
            pane.addHyperlinkListener(new HyperlinkListener() {
                public void hyperlinkUpdate(HyperlinkEvent e) {
                    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                        // The description is the href as written, so relative targets like "link"
                        // come through too.
                        listener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, e.getDescription()));
                    }
                }
            });
        }
        return pane;
    }
}
