package jutils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Read-only HTML message text for message dialogs. Clicking a link runs the Runnable stored under
 * the link's href in the options map, or else opens the link in the browser; the dialog holding
 * the pane is closed afterwards when the map says so under "close".
 */
public class HtmlMessagePane extends JEditorPane {
    private static final int MAX_WIDTH = 500;
    private final Window window;
    private final Map options;

    public HtmlMessagePane(String html, Window window, Map options) {
        super("text/html", html);
        this.window = window;
        this.options = options;
        setEditable(false);
        setOpaque(false);
        setBorder(null);
        // Makes the HTML use the component font set next instead of the HTML default.
        putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        setFont(UIManager.getFont("Label.font"));
        addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only clicks act; hovering over a link does nothing.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    linkClicked(e.getDescription());
                }
            }
        });
    }

    protected void linkClicked(String href) {
        // A Runnable stored under the href wins over opening it. Links starting with # are not
        // opened.
        Object action = options != null && href != null ? options.get(href) : null;
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        } else if (href != null && !href.startsWith("#")) {
            obtator.trader.common.ControllerHook.openUrl(href);
        }
        // Closing follows either action, including a # link.
        if (options != null && Boolean.TRUE.equals(options.get("close")) && window != null) {
            window.dispose();
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (d.width > MAX_WIDTH) {
            // A fixed 500 px width with unbounded height makes the view wrap. The next preferred
            // size then has the height of the wrapped text.
            setSize(MAX_WIDTH, Short.MAX_VALUE);
            d = super.getPreferredSize();
            // Capped again because unbreakable content can still be wider.
            d.width = Math.min(d.width, MAX_WIDTH);
        }
        return d;
    }

    public Component getWindow() {
        return window;
    }
}
