/*
 * Customizes the Metal combo box with an optional borderless look, its own arrow button, editor,
 * popup and renderer, and a flat background fill. The selected value is painted through the
 * renderer. An AttributeValue item is unwrapped first, and a renderer that implements
 * ComponentOwner keeps any font or colors it reports owning. Keyboard setup rebinds Enter to a
 * commit action and maps Alt+Down to selectNext. Public helpers read and change the popup's and
 * the drop-down list's selection, and most of them guard against a hidden or not-yet-built popup.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import mivalia.DontObfuscate;
import obtator.veldaren.effect.ComboBoxEffectListener;
import obtator.veldaren.effect.FocusEffects;

public class JtsComboBoxUI extends MetalComboBoxUI implements DontObfuscate
{
	protected boolean m_showPopupScrollbar = true;
	/**
	 * This is the action-map key that Alt+Down is bound to in installComboKeys.
	 */
	private static final String SELECT_NEXT_KEY = "selectNext";

	public void setShowPopupScrollbar(boolean t_showScrollButtons)
	{
		m_showPopupScrollbar = t_showScrollButtons;
	}

	// false draws the combo box without a border; set before the UI is installed
	private boolean m_bordered = true;

	public void setBordered(boolean bordered)
	{
		m_bordered = bordered;
	}

	@Override
	protected void installComponents()
	{
		super.installComponents();
		// This runs after super.installComponents, and installUI installs defaults before
		// components, so the null border replaces the default border.
		if (!m_bordered)
			comboBox.setBorder(null);
	}

	public static ComponentUI createUI(JComponent c)
	{
		// A new delegate is made per combo box because the scrollbar and border flags are
		// per-instance.
		return new JtsComboBoxUI();
	}

	@Override
	public void installUI(JComponent comp)
	{
		super.installUI(comp);
		// A component with this client property set gets no focus listener. uninstallUI still
		// calls remove, which does nothing for an absent listener.
		if (comp.getClientProperty("SUPPRESS_FOCUS_EFFECT") != null)
			return;
		comp.addFocusListener(FocusEffects.sharedFocusListener());
	}

	@Override
	public void uninstallUI(JComponent comp)
	{
		// The superclass teardown runs only when a popup was created, but the focus listener is
		// always removed.
		if (popup != null)
			super.uninstallUI(comp);
		comp.removeFocusListener(FocusEffects.sharedFocusListener());
	}

	@Override
	public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus)
	{
		ListCellRenderer renderer = comboBox.getRenderer();
		Object itemInList = comboBox.getSelectedItem();

		boolean atTopLevel = itemInList instanceof AttributeValue;

		// render the wrapped value instead of the wrapper
		if (atTopLevel)
			itemInList = ((AttributeValue) itemInList).getValue();

		// kv is non-null only for renderers that implement ComponentOwner. The apply helpers then
		// skip any property the renderer reports as its own.
		ComponentOwner kv = renderer instanceof ComponentOwner ? (ComponentOwner) renderer : null;

		// Index -1 asks the renderer for the combo's display area rather than a list row, and
		// hasFocus is passed as the selected flag.
		Component c = renderer.getListCellRendererComponent(listBox, itemInList, -1, hasFocus, false);

		applyFont(c, kv, comboBox.getFont());
		applyBackground(c, kv, UIManager.getColor("ComboBox.background"));

		// This branch overrides the UIManager background just set, using the combo's own colors
		// when enabled and the inactive defaults when disabled.
		if (comboBox.isEnabled())
		{
			applyForeground(c, kv, comboBox.getForeground());
			applyBackground(c, kv, comboBox.getBackground());
		}
		else
		{
			applyForeground(c, kv, UIManager.getColor("ComboBox.inactiveForeground"));
			applyBackground(c, kv, UIManager.getColor("ComboBox.inactiveBackground"));
		}

		// JPanel renderers are validated so their children are laid out at the given bounds before
		// painting.
		boolean shouldValidate = c instanceof JPanel;

		currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width, bounds.height, shouldValidate);

	}

	private void applyFont(Component c, ComponentOwner kv, Font f)
	{
		if (kv == null || !kv.hasOwnFont())
			c.setFont(f);
	}

	private void applyBackground(Component c, ComponentOwner kv, Color color)
	{
		if (kv == null || !kv.hasOwnBackground())
			c.setBackground(color);
	}

	private void applyForeground(Component c, ComponentOwner kv, Color color)
	{
		if (kv == null || !kv.hasOwnForeground())
			c.setForeground(color);
	}

	/**
	 * This is empty because update fills the whole component before paint runs.
	 */
	@Override
	public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
	{
	}

	@Override
	protected JButton createArrowButton()
	{
		JButton button = super.createArrowButton();
		// The arrow gets ArrowButtonUI tied to this delegate, a 2-pixel left and right padding,
		// and no margin.
		button.setUI(new ArrowButtonUI(this));
		button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		button.setMargin(new Insets(0, 0, 0, 0));
		return button;
	}

	@Override
	protected ComboBoxEditor createEditor()
	{
		JtsComboBoxEditor editor = new JtsComboBoxEditor();
		FocusEffects.bindComboEffect(editor.getEditorComponent(), new ComboBoxEffectListener(this.comboBox));

		return editor;
	}

	@Override
	protected ComboPopup createPopup()
	{
		return new JtsComboPopup(this, this.comboBox);
	}

	@Override
	protected ListCellRenderer createRenderer()
	{
		ListCellRenderer renderer = super.createRenderer();
		if (renderer instanceof JComponent)
			((JComponent) renderer).setBorder(null);

		return renderer;
	}

	@Override
	public void update(Graphics g, JComponent c)
	{
		boolean opaque = c.isOpaque();
		// A non-opaque combo gets no fill. An opaque one is filled with its background, or with
		// ComboBox.disabledBackground when disabled.
		if (!opaque)
		{
			paint(g, c);
			return;
		}
		Color color = c.isEnabled() ? c.getBackground() : UIManager.getColor("ComboBox.disabledBackground");

		g.setColor(color);
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
		paint(g, c);
	}

	@Override
	protected Dimension getDefaultSize()
	{
		Dimension size = super.getDefaultSize();
		// The default size is two pixels shorter than Metal's.
		return new Dimension(size.width, size.height - 2);
	}

	protected void installKeyboardActions()
	{
		super.installKeyboardActions();

		installComboKeys();
	}

    protected void installComboKeys(){
        ActionMap map = (comboBox == null) ? null : comboBox.getActionMap();

        if (map != null) {
            // This replaces the inherited "enterPressed" action with ComboBoxCommitAction.
            map.put("enterPressed", new ComboBoxCommitAction());
        }
        
        InputMap imap = this.comboBox.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        if (imap != null) {
            // Alt+Down triggers selectNext while focus is anywhere inside the combo.
            imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,KeyEvent.ALT_MASK), SELECT_NEXT_KEY);
        }
    }

	public void setPopupVisible(JComboBox c, boolean v)
	{
		// This is a no-op until createPopup has produced a popup.
		if (popup == null)
			return;

		super.setPopupVisible(c, v);
	}

	public int getPopupSelectedIndex()
	{
		// Returns -1 while the popup is hidden, but popup must not be null.
		int ndx = -1;
		if (popup.isVisible())
			ndx = popup.getList().getSelectedIndex();

		return ndx;
	}

	public void setPopupSelectedIndex(int ndx)
	{
		if (!popup.isVisible())
			return;
		// The index is clamped to the last row, so size 5 with ndx 9 selects 4.
		popup.getList().setSelectedIndex(Math.min(ndx, popup.getList().getModel().getSize() - 1));
	}

	public void ensureListIndexVisible(int ndx)
	{
		if (listBox == null)
			return;
		listBox.ensureIndexIsVisible(ndx);
	}

	public int getListSelectedIndex()
	{
		// listBox is null before the popup is built, and -1 then means no selection.
		if (listBox == null)
			return -1;
		return listBox.getSelectedIndex();
	}

	public void setListSelectedIndex(int i)
	{
		listBox.setSelectedIndex(i);
	}

}
