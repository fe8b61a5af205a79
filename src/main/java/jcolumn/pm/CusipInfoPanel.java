/*
 * Shows the CUSIP help text in a read-only HTML text pane inside a tool tip panel, with an
 * optional status message placed before it. The constructor fills the pane with the info text
 * alone. setMessage later replaces the text, first stripping any outer html tags from the incoming
 * message so that the combined text is wrapped exactly once. Mouse listeners added to the panel
 * are also added to the pane, so events over the text reach the same handlers. Hyperlink events in
 * the pane go to a CusipLinkListener bound to this panel.
 */
package jcolumn.pm;

import feature.ui.ToolTipPanel;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class CusipInfoPanel extends ToolTipPanel {
    private static final String HTML_END = "</html>";
    private static final String HTML_START = "<html>";

    /**
     * Built by a field initializer, which runs before the constructor body, so the constructor can
     * set the pane's text straight away.
     */
    protected final JTextPane textPane = createTextPane();

    public CusipInfoPanel() {
        super(new BorderLayout());
        textPane.setText(wrapInHtml(ActionTags.CUSIP_INFO.getText()));

        registerComponent(textPane);
        add(textPane, BorderLayout.CENTER);
    }
    
    private JTextPane createTextPane() {
        JTextPane textPane = new JTextPane();
        
        textPane.setEditorKit(new HTMLEditorKit());
        textPane.setEditable(false);
        textPane.setBorder(null);
        textPane.setOpaque(false);
        // Makes the HTML view use the component's own font and foreground color instead of the
        // editor kit's default style.
        textPane.putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        
        textPane.addHyperlinkListener(new CusipLinkListener(this));
        
        return textPane;
    }

    @Override
    public void setActive(boolean isActive) {
        // Nothing to update.
    }

    @Override
    public void setMessage(String statusMessage) {
        // A message equal to the CUSIP tooltip text shows the info text alone. Any other message
        // loses its html wrapper and is trimmed. For example, "<html>Note</html>" becomes
        // "Note<br><br>" followed by the info text, while "<html> </html>" trims to empty and also
        // shows the info text alone.
        boolean useInfoOnly = statusMessage.equals(ActionTags.CUSIP_TOOLTIP.getText());
        if (!AbstractPMColumn.flag) {
            if (useInfoOnly) {
                textPane.setText(wrapInHtml(ActionTags.CUSIP_INFO.getText()));
                return;
            }

            statusMessage = stripHtmlWrapper(statusMessage).trim();
            useInfoOnly = StringUtils.isEmpty(statusMessage);
        }

        statusMessage = useInfoOnly ? ActionTags.CUSIP_INFO.getText() : statusMessage + "<br><br>" + ActionTags.CUSIP_INFO.getText();

        textPane.setText(wrapInHtml(statusMessage));
    }

    @Override
    public synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        textPane.addMouseListener(l);
    }

    /**
     * Removes a leading <html> and a trailing </html> independently, so text that has only one of
     * them loses just that one.
     */
    private static final String stripHtmlWrapper(String html) {
        boolean matches = html.startsWith(HTML_START);
        if (!AbstractPMColumn.flag) {
            if (matches) {
                html = html.substring(HTML_START.length());
            }
            matches = html.endsWith(HTML_END);
        }
        if (matches) {
            html = html.substring(0, html.length() - HTML_END.length());
        }
        return html;
    }

    private static final String wrapInHtml(String unwrappedText) {
        return HTML_START + unwrappedText + HTML_END;
    }

}
