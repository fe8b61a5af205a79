/*
 * Base for message dialogs driven by a Message handler. Construction sets the result to -1 and
 * creates the hide-future check box. prepareDialog then stacks the message pane, an optional
 * category link, the handler's attachment and a footer holding the check box and the subclass's
 * buttons. When the window closes, a checked box triggers onHideFutureMessage, and the handler is
 * then released in every case.
 */
package feature.messages;

import feature.configure.panels.generic.GradientPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLEditorKit;

import ji18n.Language;

import veldaren.BaseDialog;

import jutils.HtmlMessagePane;
import jutils.LegSelectionModel;
import jutils.StringUtils;

import trader.common.SwingUiUtils;

public abstract class MessageDialogBase extends BaseDialog {
	private static final String SHOW_LINK_HREF = "#show";
	public static final int NO_RESULT = -1;
	public static final int RESULT_NO = 0;
	private Message handler;
	private String message;
	private int result;
	private JCheckBox hideFutureCheckBox;
	/**
	 * Passed to HtmlMessagePane. It must be set through setOptions before the content is built,
	 * otherwise it is null.
	 */
	Map options;

	protected String getHideMessageText() {
		return Language.localize("Hide_Msg");
	}

	protected Message getHandler() {
		return this.handler;
	}

	protected String getMessage() {
		return this.message;
	}

	int getResult() {
		return this.result;
	}

	protected JCheckBox getHideFutureCheckBox() {
		return this.hideFutureCheckBox;
	}

	protected void setResult(int result) {
		this.result = result;
	}

	public void setOptions(Map options) {
		this.options = options;
	}

	abstract JPanel createButtonPanel();

	abstract void onWindowClosing();

	abstract int getMode();

	public MessageDialogBase(Frame parent, Message messageHandler, String message) {
		super(parent, StringUtils.getDialogTitle(), true);
		this.result = -1;
		this.handler = messageHandler;
		this.message = message;
		// Runs last because the label comes from getHideMessageText, which ConfirmDialog overrides
		// to read the handler set just above.
		this.initCheckBox();
	}

	public MessageDialogBase(Dialog parent, Message message, String messageText) {
		super(parent, StringUtils.getDialogTitle(), true);
		this.result = -1;
		this.handler = message;
		this.message = messageText;
		this.initCheckBox();
	}

	private void initCheckBox() {
		this.hideFutureCheckBox = new JCheckBox(this.getHideMessageText());
		this.addWindowListener(new WindowClosedListener(this));
	}

	public final int showDialog() {
		this.prepareDialog();
		// setVisible comes after the show task is queued. The return value is whatever result
		// holds when setVisible returns, -1 if nothing set it.
		SwingUtilities.invokeLater(new ShowTask(this));
		this.setVisible(true);
		return this.result;
	}

	protected void prepareDialog() {
		this.buildContent();
		this.pack();
		SwingUiUtils.applyDialogDefaults(this);
		StringUtils.trackWindow(this);
	}

	final void onWindowClosed() {
		if (!Message.bypass) {
			// A checked box hands off to onHideFutureMessage, which subclasses may override;
			// release runs either way.
			if (this.hideFutureCheckBox.isSelected()) {
				this.onHideFutureMessage();
			}
		}

		this.handler.release();
	}

	protected void onHideFutureMessage() {
		// Default reaction to a checked box: the handler is marked inactive.
		this.handler.setActive(false);
	}

	final void buildContent() {
		DialogContentPane mainPanel = new DialogContentPane(this);
		this.setContentPane(mainPanel);
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.PAGE_AXIS));
		this.getContentPane().add(this.createMessagePane());
		this.addHyperlinkMessage();
		// The handler receives the dialog after the message and link rows and before the footer.
		this.handler.attachPanel(this);
		this.getContentPane().add(this.createFooterPanel());
		this.getContentPane().add(SwingUiUtils.createStrutGap());
		// Applied after every row is added, so it covers them all.
		GradientPanel.setOpaqueRecursive(mainPanel);
	}

	private void addHyperlinkMessage() {
		// The link row appears only for handlers that have a category.
		if (this.getHandler().getCategory() != null) {
			JTextPane hyperlinkTextPane = new JTextPane();
			hyperlinkTextPane.setEditorKit(new HTMLEditorKit());
			hyperlinkTextPane.setEditable(false);
			hyperlinkTextPane.setOpaque(false);
			// The string given to HyperlinkHandler is the same '#show' as the href in the markup
			// below, which is also the value of SHOW_LINK_HREF.
			hyperlinkTextPane.addHyperlinkListener(new HyperlinkHandler(this, "#show"));
			hyperlinkTextPane.setText("<html><body><a href='#show'>" + this.getHandler().getCategory().getText()
					+ "</a><br><br></body></html>");
			JPanel panel = new JPanel();
			BoxLayout boxLayout = new BoxLayout(panel, BoxLayout.LINE_AXIS);
			panel.setLayout(boxLayout);
			panel.add(SwingUiUtils.createSmallGap());
			panel.add(hyperlinkTextPane);
			panel.add(SwingUiUtils.createSmallGap());
			this.getContentPane().add(panel);
		}
	}

	protected JComponent createMessagePane() {
		boolean bypass = Message.bypass;
		// getMessage must be non-null here, since startsWith is called on it.
		MessageText messageText = new MessageText(this.getMessage(), this.getHandler().getDisplayType());
		if (!bypass) {
			// HTML text gets its own pane unless the message asks for input
			if (this.getMessage().startsWith("<html>") && !messageText.getWantsInput()) {
				// MessageText's first child is swapped for an HtmlMessagePane at the same index,
				// which also receives options.
				messageText.remove(messageText.getComponent(0));
				HtmlMessagePane htmlPane = new HtmlMessagePane(this.getMessage(), LegSelectionModel
						.forComponent(messageText), this.options);
				messageText.add(htmlPane, 0);
			}

			SwingUiUtils.applyDefaultLayout(messageText);
		}

		JPanel ui = new JPanel(new BorderLayout());
		ui.add(messageText, "Center");
		return ui;
	}

	protected JPanel createFooterPanel() {
		boolean bypass = Message.bypass;
		JPanel checkboxPanel = new JPanel();
		if (!bypass) {
			// A hidden handler gets only the centred buttons, with no check box.
			if (this.getHandler().isHidden()) {
				checkboxPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
				checkboxPanel.add(this.createButtonPanel());
				return checkboxPanel;
			}

			// A skippable handler's box starts checked and disabled, so the user cannot clear it.
			// The state is set before createButtonPanel, which reads it.
			this.hideFutureCheckBox.setSelected(this.getHandler().isSkippable());
		}

		JCheckBox cbHideFuture = this.hideFutureCheckBox;
		boolean enabled = this.getHandler().isSkippable();
		if (!bypass) {
			enabled = !enabled;
		}

		cbHideFuture.setEnabled(enabled);
		checkboxPanel.setLayout(new BoxLayout(checkboxPanel, BoxLayout.LINE_AXIS));
		checkboxPanel.add(SwingUiUtils.createSmallGap());
		checkboxPanel.add(this.hideFutureCheckBox);
		checkboxPanel.add(Box.createHorizontalGlue());
		checkboxPanel.add(SwingUiUtils.createSmallGap());
		checkboxPanel.add(this.createButtonPanel());
		checkboxPanel.add(SwingUiUtils.createSmallGap());
		return checkboxPanel;
	}
}
