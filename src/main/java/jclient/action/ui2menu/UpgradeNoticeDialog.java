package jclient.action.ui2menu;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import jclient.AppContext;

import belvalio.UpgradeHistory;

import veldaren.BaseDialog;
import veldaren.FlatPanel;
import veldaren.plaf.DefaultColorsFactory;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

/**
 * An "Upgrade Notice" dialog.
 *
 */
public class UpgradeNoticeDialog extends BaseDialog {
    private static final int BORDER_SIZE = 10;
    private static final String RESTRICTED_TAG = "ibonly";
    private AppContext app;
//---------------------------------------------------------------------------------------------------------
    private AppContext getApp() {
        return app;
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Creates Dialog and lays out its contents
     *
     * @param app - associated context
     * @param content - content fragment to display
     * @param title
     */
    UpgradeNoticeDialog( AppContext app, String content, String title) {
        super(app.getFrame(), title, false);
        this.app = app;
        layoutContent(content);
    }

//---------------------------------------------------------------------------------------------------------
    /*
     * Packs the dialog and centers it on its owner before showing it.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            pack();
            StringUtils.centerOn(this, getOwner());
        }
        super.setVisible(b);
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Builds content pane and populates it by given content fragment
     * @param content
     */
    private void layoutContent( String content) {
        getContentPane().setLayout(
                new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(SwingUiUtils.createGap());
        getContentPane().add(createMessagePane(content));
        getContentPane().add(SwingUiUtils.createGap());
        getContentPane().add(createButtonPanel());
        getContentPane().add(SwingUiUtils.createGap());

        setResizable(false);
    }

    /**
     * Creates a read-only HTML content pane that handles hyperlink events
     * @param messageText
     * @return the message pane
     */
    private JTextPane createMessagePane( String messageText) {
        if (!getApp().getProfile().isPrivileged()) {
            // Unprivileged profiles see the message without any restricted-tag sections.
            messageText = stripTags(messageText, RESTRICTED_TAG, "");
        }
        // Install custom editorKit and setup with StyleSheet
        HTMLEditorKit editorKit = new HTMLEditorKit();
        StyleSheet ss = editorKit.getStyleSheet();
        StyleSheet documentStyleSheet = new StyleSheet();
        // The document sheet builds on the kit's default sheet, so the body foreground colour is
        // added without losing the default styles.
        documentStyleSheet.addStyleSheet(ss);
        documentStyleSheet.addRule("body { color: "
                + toHex(DefaultColorsFactory.getInstance().getForeground()) + "} ");
        editorKit.setStyleSheet(documentStyleSheet);

        final JTextPane messagePane = new JTextPane();
        messagePane.setEditorKit(editorKit);
        messagePane.setEditable(false);
        messagePane.setOpaque(true);

        messagePane.addHyperlinkListener(new BulkQuery(this));

        messagePane.setText(messageText);
        messagePane.setBorder(BorderFactory.createEmptyBorder(
                BORDER_SIZE, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE));

        // Revert back to clean StyleSheet for subsequent pane instances
        editorKit.setStyleSheet(ss);

        return messagePane;
    }

//---------------------------------------------------------------------------------------------------------
    private Container createButtonPanel() {
// Create button and wire it to the dialog action
        TaggedAction dAction = new ContractSelectionCallback(this,
                ActionTags.OK);

        JButton okBtn = dAction.createButton();
        // Wire the action with the dialog
        SwingUiUtils.registerDefaultAction((RootPaneContainer) this, (ActionListener) dAction);
        // Set default button for the dialog
        getRootPane().setDefaultButton(okBtn);

        // Right-aligned button row
        FlatPanel buttonPane = new FlatPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(okBtn);
        buttonPane.add(SwingUiUtils.createGap());
        buttonPane.applyStyle();
        return buttonPane;
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Strips given tag with its content away from the message.
     * The replacement argument is not used; matches are removed.
     * @param content
     * @param tag
     * @param replacement
     * @return the stripped content
     */
    private static String stripTags(String content, String tag, String replacement) {
        // The match is non-greedy and by default "." does not match line breaks, so a tagged
        // section that spans lines is not removed. An element with empty content does not match
        // either.
        return content.replaceAll("<" + tag + ".*?>.+?</" + tag + "\\s*>", "");
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Converts an RGB color to the HTML hex string code.
     *
     * @param color
     * @return the hex code
     */
    private static String toHex(Color color) {
        // Two lowercase hex digits per channel, so RGB(255,128,0) gives "#ff8000".
        return String.format("#%02x%02x%02x", color.getRed(),
                color.getGreen(),
                color.getBlue());
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Checks the upgrade history of the active context and, once, schedules the upgrade notice.
     *
     * @return - true if the notice was scheduled.
     */
    public static boolean checkUpgradeHistory() {
        final AppContext ma = AppContext.hasInstance()
                ? AppContext.getInstance()
                : null;
        if (ma == null) {
            return false;
        }
        boolean shown = false;
        UpgradeHistory history = ma.getSettings().getUpgradeHistory();
        if (history.getIntroUI2Menus()) {
            if (ma.isMainWindowReady()) {
                SwingUtilities.invokeLater(new AskPickDataSourceHelper(ma));
                shown = true;
            }
            // The flag is cleared even when the main window is not ready, so the notice is
            // attempted at most once.
            history.setIntroUI2Menus( false);
        }
        return shown;
    }
}
