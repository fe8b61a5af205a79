/*
 * Swing panel that holds a TabGroup of trading buttons. The buttons appear either inside a
 * collapsible header whose border carries the tool buttons, or directly, with the tool buttons in
 * a row above them. Visibility depends on two things: the config's buttons-visible flag and
 * whether the ButtonsMgr has buttons. One shared observer re-runs onButtonsChanged whenever the
 * manager reports a change, or the config does once addConfigObserver has been called. refresh
 * sets headerChecked while it adjusts the header, so the toggle listeners ignore those changes and
 * do not write them back to the config. The public aliases at the end only call refresh, destroy
 * or the selection and config methods.
 */
package trader.common.buttons;

import feature.selector.menu.MenuActionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;

import jhelp.HelpManager;
import jhelp.HelpTopics;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionTarget;

import ji18n.Language;

import jtoolbar.ToolbarPanel2;

import trader.action.ConfigureAction;
import trader.common.SwingUiUtils;
import trader.common.AttachedToolBar;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

import obtator.trader.common.traverse.Traversable;
import obtator.trader.common.traverse.TraverseSupport;

public class ButtonsPanel extends JPanel implements SelectionTarget, MenuActionHandler,
		Traversable {
	/**
	 * Values for buttonsMode. HEADER_VISIBLE changes the TabGroup mode, and value 1 also drops the
	 * separators in the headerless tool row.
	 */
	public final static int HEADER_NONE = 0;
	public final static int HEADER_VISIBLE = 1;

	/**
	 * True only while refresh runs; the header listeners skip config updates while it is set.
	 */
	private boolean headerChecked;
	private final TabGroup buttons;
	private final ButtonsMgr mgr;
	/**
	 * One instance is registered with both the manager and the config, so each removeListener or
	 * removeObserver call undoes its own registration.
	 */
	private final Observer observer = new ButtonsObserver(this);
	protected final CollapsibleButtonsHeader header;
	private final TraderConfig config;
	/**
	 * Created only when permissions allow the trading action; otherwise it stays null, so every
	 * use checks for null.
	 */
	private TagOption tradingCheckbox;

	protected boolean isHeaderChecked() {
		return this.headerChecked;
	}

	public CollapsibleButtonsHeader getHeader() {
		return this.header;
	}

	protected TraderConfig getTraderConfig() {
		return this.config;
	}

	public TabGroup getButtons() {
		return this.buttons;
	}

	protected boolean isConfigEnabled() {
		return this.config.isButtonsVisible();
	}

	public ButtonsMgr getButtonsMgr() {
		return this.mgr;
	}

	protected void setHeaderChecked(boolean checked) {
		this.headerChecked = checked;
	}

	protected void setConfigFlag(boolean value) {
		this.config.setButtonsVisible(value);
	}

	/**
	 * Constructor chain defaults: HEADER_NONE mode, the BUTTONS_PANEL tag and a visible header.
	 */
	public ButtonsPanel(TraderConfig traderConfig, ButtonsMgr buttonsConfig) {
		this(traderConfig, buttonsConfig, HEADER_NONE);
	}

	public ButtonsPanel(TraderConfig traderConfig, ButtonsMgr buttonsConfig,
			int buttonsMode) {
		this(traderConfig, buttonsConfig, buttonsMode, ActionTags.BUTTONS_PANEL);
	}

	public ButtonsPanel(TraderConfig traderConfig, ButtonsMgr buttonsConfig,
			int buttonsMode, ActionTag actionTag) {
		this(traderConfig, buttonsConfig, buttonsMode, actionTag, true);
	}

	public ButtonsPanel(TraderConfig traderConfig, ButtonsMgr buttonsConfig,
			int buttonsMode, ActionTag actionTag, boolean showHeader) {
		this.config = traderConfig;
		this.mgr = buttonsConfig;
		// The buttons are built before the header, because the header wraps them as its expandable
		// component.
		this.buttons = createButtons(traderConfig, buttonsConfig,
				buttonsMode, actionTag);
		this.setLayout(new BorderLayout());
		if (showHeader) {
			this.header = new CollapsibleButtonsHeader(this,
					new ActionTag("Buttons"), "Show_Buttons", this.buttons);
			this.header.addExpandListener(new HeaderToggleListener(this));
			this.add(this.header, BorderLayout.CENTER);
			this.header.setBorder(createToolBar(actionTag));
			this.header.setHeaderStyle(2);
			this.mgr.addListener(this.observer);
		} else {
			this.add(this.buttons, BorderLayout.CENTER);
			this.header = null;

			// without a header the tool buttons get their own row on top
			Component[] buttonArray = getButtonList(actionTag);
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
			panel.add(SwingUiUtils.createGlue());
			// Mode 1 skips the separators; any other mode puts a separator before each tool
			// button. The leading glue pushes the row to the right.
			for (int i = 0; i < buttonArray.length; i++) {
				if (buttonsMode != 1)
					panel.add(SwingUiUtils.createSeparator());
				panel.add(buttonArray[i]);
			}
			this.add(panel, BorderLayout.NORTH);
		}

		// The first refresh is queued on the event thread, so it runs only after construction,
		// including any subclass constructor, has finished.
		SwingUtilities.invokeLater(new ButtonsRefreshTask(this));
	}

	/** The toolbar attached to the header's border for the group; subclasses build their own. */
	protected AttachedToolBar createToolBar(ActionTag groupTag) {
		return createTitledBorder(groupTag);
	}

	/** The group's actions: its configure action. */
	protected ConfigureAction[] getActions(ActionTag groupTag) {
		return new ConfigureAction[] { this.config.getConfigureAction(groupTag.getKey()) };
	}

	protected AttachedToolBar createTitledBorder(ActionTag actionTag) {
		AttachedToolBar toolBar = AttachedToolBar.createEmptyComponents(
				getButtonList(actionTag), true, false);
		// Shifts the bar's drag point three pixels upward.
		toolBar.setDragOffset(new Point(0, -3));
		return toolBar;
	}

	/** The buttons shown in the panel, in layout order. */
	protected List getButtonList() {
		// Raw list of the JButtons found by a depth-first walk of the TabGroup; the tool buttons
		// are outside it and are not included.
		List result = new ArrayList();
		collectButtons(this.buttons, result);
		return result;
	}

	/**
	 * Descends into every container that is not itself a JButton, so buttons nested in sub-panels
	 * are found but a button's own children are never searched.
	 */
	private static void collectButtons(java.awt.Container parent, List result) {
		for (Component c : parent.getComponents()) {
			if (c instanceof javax.swing.JButton)
				result.add(c);
			else if (c instanceof java.awt.Container)
				collectButtons((java.awt.Container) c, result);
		}
	}

	/**
	 * Builds new components on each call: a trading-lock checkbox when permitted, then the
	 * configure and help buttons, then an admin button when enabled for an admin user. Each call
	 * also replaces tradingCheckbox.
	 */
	protected Component[] getButtonList(ActionTag actionTag) {
		// configuration button
		ConfigureAction action = this.config.getConfigureAction(actionTag
				.getKey());
		// Text and icon are set on the action before its toolbar panel is made from it.
		action.setText(Language.get("Rapid_Config"));
		action.setIcon(ImageCatalog.CONFIGURE);

		// help button
		ToolbarPanel2 helpButton = HelpManager.forTopic(HelpTopics.BUTTONS.getKey()).createButton();
		ToolbarPanel2 configButton = action.createToolbarPanel();
		List buttons = new ArrayList();
		if (AppContext.getInstance().getPermissions().allowsTradingAction()) {
			tradingCheckbox = new TagOption(ActionTags.TRADING_LOCK);
			tradingCheckbox.setBorder(new EmptyBorder(0, 0, 0, 10));
			tradingCheckbox.setOpaque(false);
			tradingCheckbox.setToolTipText(ActionTags.TRADING_LOCK_TIP.getText());
			// The checkbox starts in the manager's current lock state.
			tradingCheckbox.setSelected(this.mgr.isTradingLocked());
			tradingCheckbox.addActionListener(new TradingToggleListener(this));
			buttons.add(tradingCheckbox);
		}
		buttons.add(configButton);
		buttons.add(helpButton);

		if (this.config.showAdminButton()
				&& this.config.isAdminUser()) {
			buttons.add(new ButtonsAction(this,
					ActionTags.ADMIN,
					ImageCatalog.ADMIN).createButton());
		}
		return (Component[]) buttons.toArray(new Component[buttons
				.size()]);
	}

	protected List getButtonItems() {
		return this.buttons.getItems();
	}

	protected void addHeaderSyncListener() {
		if (this.header != null)
			this.header.addExpandListener(new HeaderToggleSyncListener(
					this));

	}

	protected TabGroup createButtons(
			TraderConfig traderConfig, ButtonsMgr buttonsConfig,
			int buttonsMode, ActionTag actionTag) {
		// HEADER_VISIBLE maps to TabGroup mode 1, and every other value maps to 0.
		if (HEADER_VISIBLE == buttonsMode)
			return new TabGroup(traderConfig, buttonsConfig,
					1, actionTag);
		else
			return new TabGroup(traderConfig, buttonsConfig,
					0, actionTag);
	}

	public void refresh() {
		this.headerChecked = true;
		// The header expands only when the saved flag is set and buttons exist. For example, a
		// saved expanded state with no buttons leaves it collapsed.
		if (this.header != null) {
			this.header.setExpanded(this.config.isButtonsExpanded()
					&& this.mgr.hasButtons());
		}
		this.setVisible(this.isConfigEnabled()
				&& this.mgr.hasButtons());
		this.onButtonsChanged();
		this.headerChecked = false;
	}

	public boolean isExpanded() {
		return this.header == null ? true
				: this.header.isExpanded();
	}

	/**
	 * Shared by refresh and the observer. Visibility needs both the config flag and at least one
	 * button, and the group, header and checkbox are brought up to date afterwards.
	 */
	protected void onButtonsChanged() {
		boolean enabled = this.isConfigEnabled()
				&& this.mgr.hasButtons();

		this.setVisible(enabled);
		if (this.header != null) {
			this.header.setVisible(enabled);
		}

		if (this.mgr.hasButtons()) {
			// An active lock is applied again with false as the second argument, while the
			// checkbox listener passes true.
			if (this.mgr.isTradingLocked()) {
				this.mgr.setTradingLocked(this.mgr.isTradingLocked(),
						false);
			}
			this.buttons.onButtonsChanged();
			if (this.header != null) {
				this.header.getHeaderComponent().updateUI();
				// In header mode the expansion is restored from the saved config value each time
				// buttons change.
				this.header.setExpanded(this.config.isButtonsExpanded());
			} else {
				this.buttons.updateUI();
			}
		}
		// Keeps the checkbox matched to the manager, for example after the lock is changed
		// somewhere else.
		if (this.tradingCheckbox != null) {
			this.tradingCheckbox
					.setSelected(this.mgr.isTradingLocked());
		}
	}

	/**
	 * Ties the header's visibility to the panel's, including the changes made by refresh and
	 * onButtonsChanged.
	 */
	@Override
	public void setVisible(boolean visible) {
		if (this.header != null)
			this.header.setVisible(visible);

		super.setVisible(visible);
	}

	/**
	 * The manager is listened to while the panel sits in a displayable hierarchy; removeNotify
	 * takes the listener away again.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		this.mgr.addListener(this.observer);
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
		this.mgr.removeListener(this.observer);
	}

	/**
	 * Releases the button group and unhooks the observer from both the manager and the config; the
	 * header is destroyed only in header mode.
	 */
	public void destroy() {
		this.buttons.dispose();
		this.mgr.removeListener(this.observer);
		this.removeConfigObserver();
		if (this.header != null)
			this.header.destroy();
	}

	public void onPositionChanged() {
		this.buttons.onPositionChanged();
	}

	public void applySelection(SelectionContext selection) {
		this.buttons.applySelection(selection);
	}

	public void handlePrimaryAction(ActionEvent ev) {
		this.buttons.handlePrimaryAction(ev);
	}

	public void handleSecondaryAction(ActionEvent ev) {
		this.buttons.handleSecondaryAction(ev);
	}

	public void addConfigObserver() {
		this.config.getChangeSupport().addObserver(this.observer);
	}

	public void removeConfigObserver() {
		this.config.getChangeSupport().removeObserver(this.observer);
	}

	/**
	 * Only the trading checkbox is registered for traversal, and only when it exists; the axis is
	 * passed on unchanged.
	 */
	public void setTraverseIndex(int axis) {

		if (this.tradingCheckbox != null) {
			TraverseSupport.register(this.tradingCheckbox,
					axis, null);
		}
	}

	public void setButtonState(Class buttonClass,
			boolean state) {
		this.buttons.setButtonState(buttonClass,
				state);
	}

	/**
	 * Package accessors for the listener classes in this package.
	 */
	static boolean isHeaderCheckedOf(ButtonsPanel panel) {
		return panel.headerChecked;
	}

	static TraderConfig getConfigOf(ButtonsPanel panel) {
		return panel.config;
	}

	static TagOption getTradingCheckboxOf(ButtonsPanel panel) {
		return panel.tradingCheckbox;
	}

	static ButtonsMgr getMgrOf(ButtonsPanel panel) {
		return panel.mgr;
	}

	static TabGroup getButtonsOf(ButtonsPanel panel) {
		return panel.buttons;
	}

	// The windows call the steps above by these names too.

	public JPanel getPanel() {
		return this;
	}

	public TabGroup getButtonBar() {
		return getButtons();
	}

	public void setSelection(SelectionContext selection) {
		applySelection(selection);
	}

	public void registerConfig() {
		addConfigObserver();
	}

	public void rebuild() {
		refresh();
	}

	public void updateButtons() {
		refresh();
	}

	public void refreshLayout() {
		refresh();
	}

	public void refreshVisibility() {
		refresh();
	}

	public void accountChanged() {
		refresh();
	}

	public void dispose() {
		destroy();
	}

	public void release() {
		destroy();
	}

	/**
	 * Created lazily by getPopupSupport while holding the instance lock.
	 */
	private jclient.popup.PopupAdapter popupSupport;
	/**
	 * Never null: setHotkeys replaces null with the shared immutable empty list.
	 */
	private java.util.List hotkeys = java.util.Collections.EMPTY_LIST;

	/** The popup menu of the panel, shown on its popup gesture; made once. */
	public synchronized jclient.popup.PopupAdapter getPopupSupport() {
		// The lock stops two callers from each creating and attaching an adapter.
		if (popupSupport == null) {
			popupSupport = new jclient.popup.PopupAdapter();
			popupSupport.attach(this, null);
		}
		return popupSupport;
	}

	/** The hotkey actions of the page the panel's buttons act with. */
	public void setHotkeys(java.util.List hotkeys) {
		this.hotkeys = hotkeys != null ? hotkeys : java.util.Collections.EMPTY_LIST;
	}

	public java.util.List getHotkeys() {
		return hotkeys;
	}
}
