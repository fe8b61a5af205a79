/*
 * Shows one fundamental item as an HTML link in a text pane and turns mouse input into actions on
 * it. The mouse handler calls onLeftMouseDown for a pressed look, onLeftMouseUp to activate the
 * item, and showPopup for the configure menu. The markup depends on the enabled flag, the selected
 * flag and the pressed look, and is rebuilt only when one of these changes. Activation either
 * requests missing features, opens an item that has a launch action, or runs the supplied action.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalItem;
import feature.messages.Message;
import feature.selector.FeatureKey;
import feature.selector.menu.FeatureSelector;
import feature.ssoserver.SsoAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import jclient.AppContext;

import veldaren.MouseEventHelper;
import veldaren.StyledPopupMenu;
import veldaren.html.HtmlPaneFactory;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagMenuItem;

/**
 * An item displaying the list entry for a selectable link item.
 */
public class SelectableLinkPanel extends JPanel {

	/**
	 * Read once from the look-and-feel defaults when the class loads; it is null if that key is
	 * not defined.
	 */
	private static Color             disabledBackground = UIManager.getColor("Feature.disabledHighContrastBackground");  //$NON-NLS-1$

	private final FundamentalsContext model;
	private final FundamentalItem       item;
	private final JTextPane             textPane;
	private final Action                action;
	private boolean                     selected;
	/**
	 * Built lazily on the first popup request.
	 */
	private JPopupMenu                  popupMenu;
	private JMenuItem                   configureItem      = new TagMenuItem("Configure");

	/**
	 * Checks if the item is selected.
	 * @return True if the item is selected.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Gets the item.
	 * @return The item.
	 */
	public FundamentalItem getItem() {
		return item;
	}

	private AppContext getSession() {
		return AppContext.getInstance();
	}

	/**
	 * Creates a new panel.
	 * @param model The current context.
	 * @param item The fundamental item to display.
	 * @param action The action to execute when selected.
	 */
	public SelectableLinkPanel(FundamentalsContext model, FundamentalItem item, final Action action) {
		setLayout(new BorderLayout());
		this.model = model;
		this.item = item;
		this.action = action;
		this.textPane = HtmlPaneFactory.getInstance().createTextPane("", SwingUiUtils.largeFont(UIManager.getFont("Label.font")), new MouseHandler(this));  //$NON-NLS-1$ //$NON-NLS-2$
		if (item.getType() == DataStatus.ROOT_TYPE)
			textPane.setFont(SwingUiUtils.boldFont(SwingUiUtils.largeFont(textPane.getFont())));
		updateText(false);
		JPanel linePanel = SwingUiUtils.createBoxPanel(BoxLayout.LINE_AXIS);
		linePanel.add(textPane);
		// Configurable items get a hint icon carrying the item's tooltip, registered with the
		// ToolTipManager so the tooltip shows on hover.
		if (item.getTag() == ActionTags.CONFIGURABLE) {
			JComponent icon = new MouseEventHelper(ImageCatalog.HINT_ICON);
			icon.setToolTipText(item.getTooltip());
			ToolTipManager.sharedInstance().registerComponent(icon);
			linePanel.add(Box.createHorizontalStrut(3));
			linePanel.add(icon);
		}
		// Items that are both available and editable are added directly; all others are wrapped in
		// a HighlightPanel.
		if (item.isAvailable() && item.isEditable())
			add(linePanel, BorderLayout.CENTER);
		else {
			HighlightPanel highlight = new HighlightPanel(this);
			highlight.add(linePanel, BorderLayout.CENTER);
			add(highlight, BorderLayout.CENTER);
		}
	}

	/**
	 * Callback when the item is selected.
	 * @param selected True if the item is selected.
	 */
	public void setSelected(boolean selected) {
		boolean currentSelection = this.selected;
		this.selected = selected;
		// Re-rendering happens only on a real change, so repeated calls with the same value leave
		// the text untouched.
		if (currentSelection == this.selected)
			return;
		updateText(false);
	}

	/**
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		boolean current = isEnabled();
		super.setEnabled(enabled);
		if (enabled == current)
			return;
		updateText(false);
	}

	/**
	 * A disabled panel shows the bare item text with no HTML; an enabled one shows a link, bold
	 * text when selected, or bold blue text while pressed. For example, enabled, unselected and
	 * not pressed with text Sales gives <html><a href="#apply">Sales</a></html>.
	 */
	private void updateText(boolean rollover) {
		StringBuffer text = new StringBuffer();
		if (isEnabled()) {
			if (rollover)
				text.append("<html><font color=#0000ff>"); //$NON-NLS-1$
			else
				text.append("<html>"); //$NON-NLS-1$
			if (selected || rollover)
				text.append("<b>"); //$NON-NLS-1$
			else
				text.append("<a href=\"#apply\">"); //$NON-NLS-1$
		}
		text.append(item.getText());
		if (isEnabled()) {
			if (selected || rollover)
				text.append("</b>"); //$NON-NLS-1$
			else
				text.append("</a>"); //$NON-NLS-1$
			if (rollover)
				text.append("</font>"); //$NON-NLS-1$
			text.append("</html>"); //$NON-NLS-1$
		}
		textPane.setText(text.toString());
	}

	/**
	 * Displays the popup menu if the propper condition is met.
	 * @param event The mouse event.
	 */
	void showPopup(MouseEvent event) {
		if (item.getTag() == ActionTags.CONFIGURABLE) {
			JPopupMenu popupMenu = getPopupMenu();
			if (popupMenu != null)
				popupMenu.show(event.getComponent(), event.getX(), event.getY());
		}
		// The event is consumed for every item, even when no menu is shown.
		event.consume();
	}

	/**
	 * Gets the popup menu.
	 * @return <code>JPopupMenu</code>
	 */
	private JPopupMenu getPopupMenu() {
		// The listener is attached only on first creation, so repeated popups do not add it again.
		if (popupMenu == null) {
			popupMenu = new StyledPopupMenu();
			configureItem.addActionListener(new ConfigureListener(this));
			popupMenu.add(configureItem);
		}
		return popupMenu;
	}

	/**
	 * Callback when the button should be selected.
	 */
	void onLeftMouseUp() {
		if (selected)
			return;
		if (!isEnabled())
			return;
		// An unavailable item asks the feature selector for its required features instead of
		// running.
		if (!item.isAvailable()) {
			FeatureKey[] features = item.getRequiredFeatures();
			FeatureSelector.request(new ApplySelectionListener(this, features), null);
			return;
		}
		// Items with a launch action are opened; others run the supplied action with the item as
		// source and "apply" as command.
		if (item.hasLaunchAction())
			openItem(item);
		else
			action.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "apply"));
	}

	private void openItem(FundamentalItem item) {
		Message message = item.getMessage();
		if (message == null)
			return;
		// Nothing happens without an active message. When it is active, the sign-on target
		// launches only if the message is displayed for the tag, but the required features are
		// activated either way.
		if (message.isActive()) {
			if (message.isDisplayedForTag())
				SsoAction.launch(item.getSsoTarget());
			getSession().getFeatures().activate(item.getRequiredFeatures(), false);
		}
	}

	/**
	 * Static accessors give other classes in this package access to the private members and the
	 * openItem step.
	 */
	static AppContext getSessionOf(SelectableLinkPanel panel) {
		return panel.getSession();
	}

	static FundamentalItem getItemOf(SelectableLinkPanel panel) {
		return panel.item;
	}

	static Action getActionOf(SelectableLinkPanel panel) {
		return panel.action;
	}

	static void openItemOf(SelectableLinkPanel panel, FundamentalItem item) {
		panel.openItem(item);
	}

	/**
	 * Callback when the button is pressed.
	 */
	void onLeftMouseDown() {
		if (selected)
			return;
		if (!isEnabled())
			return;
		// Shows the pressed look at once; revalidate and repaint make the new markup get laid out
		// and drawn.
		updateText(true);
		revalidate();
		repaint();
	}

}
