/*
 * Switches a combo box between a selected color pair passed to the constructor and the combo's own
 * colors, captured at construction. The constructor registers a listener with the process-wide
 * MenuSelectionManager. That listener restores the unselected colors and clears m_shown once the
 * selection path empties, and it stays registered until removeSelectionListener is called.
 * Package-level static helpers expose the shown flag, the manager and the color switches to the
 * listener and the popup classes in the package.
 */
package feature.rss.topnews;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.MenuSelectionManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;

import veldaren.plaf.JtsComboBoxUI;
import veldaren.TintableIcon;

import trader.common.SwingUiUtils;

/**
 * changes the combo box icon and does some color highlighting
 */
public class RegionComboUI extends JtsComboBoxUI {
	private final Color m_selectedForeground;
	private final Color m_selectedBackground;
	private final Color m_unselectedBackground;
	private final Color m_unselectedForeground;
	/**
	 * The default manager is shared by the whole application, so the listener hears every menu's
	 * selection changes.
	 */
	private final MenuSelectionManager m_manager = MenuSelectionManager.defaultManager();
	private final ChangeListener m_changeListener = new RegionComboChangeListener(this);
	private final int m_fontDecrement;
	/**
	 * Only while this is true does the listener react; it is changed through setShown.
	 */
	private boolean m_shown;

	/**
	 * constructor
	 * @param combo the combo box whose current colors are the unselected ones
	 * @param selectedForeground
	 * @param selectedBackground
	 * @param fontDecrement 
	 */
	public RegionComboUI(JComboBox combo, Color selectedForeground, Color selectedBackground, int fontDecrement) {
		m_selectedForeground = selectedForeground;
		m_selectedBackground = selectedBackground;
		m_fontDecrement = fontDecrement;
		// Captured once, so later color changes on the combo are not picked up as the unselected
		// colors.
		m_unselectedBackground = combo.getBackground();
		m_unselectedForeground = combo.getForeground();
		m_manager.addChangeListener(m_changeListener);
	}
	/**
	 * do cleanup
	 */
	public void removeSelectionListener() {
		m_manager.removeChangeListener(m_changeListener);
	}
	private void applySelectedColors() {
		comboBox.setBackground(m_selectedBackground);
		comboBox.setForeground(m_selectedForeground);
	}
	private void applyUnselectedColors() {
		comboBox.setBackground(m_unselectedBackground);
		comboBox.setForeground(m_unselectedForeground);
	}
	/**
	 * drop down
	 */
	@Override
	protected ComboPopup createPopup() {
		ComboPopup popup = new RegionComboPopup(this, comboBox);
		// The popup list uses a font made smaller by m_fontDecrement.
		popup.getList().setFont(SwingUiUtils.shrinkFont(m_fontDecrement));
		return popup;
	}
	/**
	 * to retrieve the icon for the combo
	 */
	@Override
	protected JButton createArrowButton() {
		JButton newButton = super.createArrowButton();
		// Only a Metal combo button gets the custom icons; any other button is returned unchanged.
		if (newButton instanceof MetalComboBoxButton) {
			MetalComboBoxButton cb = (MetalComboBoxButton) newButton;
			TintableIcon comboIcon = new RegionComboIcon(this);
			// The icon starts in the unselected foreground color.
			comboIcon.setColor(m_unselectedForeground);
			cb.setComboIcon(comboIcon);
			cb.setIcon(new RegionComboButtonIcon(this, comboIcon));
		}
		return newButton;
	}

	static boolean isShown(RegionComboUI ui) {
		return ui.m_shown;
	}

	static MenuSelectionManager getMenuManager(RegionComboUI ui) {
		return ui.m_manager;
	}

	static void resetUnselectedColors(RegionComboUI ui) {
		ui.applyUnselectedColors();
	}

	static boolean setShown(RegionComboUI ui, boolean shown) {
		// Returns the value it was given.
		ui.m_shown = shown;
		return shown;
	}

	static void highlight(RegionComboUI ui) {
		ui.applySelectedColors();
	}
}
