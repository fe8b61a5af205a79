package obtator.veldaren.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;

import org.junit.Before;
import org.junit.Test;

/** Launcher message text with a clickable "#action" link. */
public class HtmlLinkPanesTest {

    @Before
    public void setUp() {
        // flipped is static state of HtmlLinkPanes, so it is reset before each test.
        HtmlLinkPanes.flipped = false;
    }

    @Test
    public void clickOnTheMessageRunsItsActionWithTheActionLink() {
        List<String> commands = new ArrayList<>();
        JTextPane pane = HtmlLinkPanes.getInstance().createLinkPane("Open the settings", e -> commands.add(e.getActionCommand()));
        assertTrue(pane.getText().contains("<a href=\"#action\">"));
        assertTrue(pane.getText().contains("Open the settings"));
        click(pane);
        // The click reports ACTION_LINK as its action command.
        assertEquals(List.of(HtmlLinkPanes.ACTION_LINK), commands);

        // a disabled message does nothing when clicked
        pane.setEnabled(false);
        click(pane);
        assertEquals(1, commands.size());
    }

    private static void click(JTextPane pane) {
        // A single click at (3,3), near the start of the pane.
        MouseEvent e = new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0L, 0, 3, 3, 1, false);
        for (MouseListener l : pane.getMouseListeners()) {
            // Only the pane's own click listener receives the event; other listeners on the pane
            // are left out.
            if (l instanceof PaneClickListener) {
                l.mouseClicked(e);
            }
        }
    }

    @Test
    public void plainTextIsWrappedWholeInTheActionLink() {
        // Plain text is wrapped whole in the html tags and an unquoted #action anchor.
        assertEquals("<html><a href=#action>Retry now</a></html>", HtmlLinkPanes.toHtmlLink("Retry now"));
    }

    @Test
    public void bareAnchorGetsTheActionTargetAndOtherTextIsKept() {
        // A bare <a> gets the #action target and the surrounding text is kept.
        assertEquals("<html>Press <a href=#action>here</a> to log in</html>",
                HtmlLinkPanes.toHtmlLink("Press <a>here</a> to log in"));
    }

    @Test
    public void textWithItsOwnLinkOrHtmlIsNotWrappedAgain() {
        // Text that is already html, or already carries its own href, is not given a second
        // anchor; a bare link only gains the html tags.
        assertEquals("<html>See <a href=#action>x</a></html>", HtmlLinkPanes.toHtmlLink("<html>See <a href=#action>x</a></html>"));
        assertEquals("<html><a href=http://example.invalid>help</a></html>",
                HtmlLinkPanes.toHtmlLink("<a href=http://example.invalid>help</a>"));
    }
}
