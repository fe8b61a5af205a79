/*
 * One row of the order-step list, showing a StructureItem's title in a bold, enlarged label. When
 * showTextArea is set and the item has a description, a read-only text area sits beneath the
 * title. The background shows state: the selected colour when selected, a blend of the selected
 * and default colours when only focused, and transparent otherwise. The same mouse and key
 * handlers are attached to the panel and to each child, so input on any part reaches them. release
 * detaches the handlers and drops the OrderManager callback they reach through getCallback.
 */
package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

import feature.details.order.structure.StructureItem;

import veldaren.plaf.DefaultColorsFactory;

import jutils.StringUtils;

import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;
import obtator.jutils.ColorUtils;

class SelectableField extends JPanel
{
	/**
	 * It is read at construction, so a change affects only rows built later; OrderRowsPanel also
	 * reads it for its vertical scrollbar policy.
	 */
	public static boolean showTextArea;

	private static final Border emptyBorder = BorderFactory.createEmptyBorder(0, 5, 0, 5);
	private static final Color selectedBackground = DefaultColorsFactory.getInstance().getSelectedBackground();
	private static final Color defaultBackground = DefaultColorsFactory.getInstance().getDefaultBackground();
	/**
	 * The focus colour is the average of the other two, computed once at class load.
	 */
	private static final Color focusBackground = ColorUtils.average(selectedBackground, defaultBackground);
	private final StructureItem item;
	private final JLabel label;
	private final JPanel labelPanel;
	private final JTextArea textArea = new JTextArea();
	private boolean selected;
	private boolean focused;
	private OrderManager callback;
	private final MouseListener mouseHandler;
	private final KeyListener keyHandler;

	static
	{
		showTextArea = false;
	}

	public StructureItem getItem()
	{
		return item;
	}

	public void setCallback(OrderManager callback)
	{
		this.callback = callback;
	}

	public SelectableField(StructureItem item)
	{
		// The same handler instances are used for adding and later removing, so removal finds
		// them.
		mouseHandler = new TableMouseHandler(this);
		keyHandler = new KeyNavigationAdapter(this);
		this.item = item;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.label = new JLabel(item.getTitle());
		label.setBorder(emptyBorder);
		labelPanel = SwingUiUtils.wrapInPanel((Component)label, BorderLayout.WEST);
		add(this.labelPanel);

		if (BaseOrderPanel.constructionCount == 0)
		{
			// The text area is configured only for a non-empty description and added only with
			// showTextArea. Otherwise it stays unattached but still gets the font, tooltip and
			// listeners.
			if (StringUtils.isNotEmpty(item.getDescription()))
			{
				this.textArea.setText(item.getDescription());
				this.textArea.setLineWrap(false);
				this.textArea.setWrapStyleWord(false);
				this.textArea.setEditable(false);
				// Disabled and not focusable, so it takes neither focus nor selection; the
				// disabled text colour keeps the text black and readable.
				this.textArea.setEnabled(false);
				this.textArea.setFocusable(false);
				this.textArea.setBorder(emptyBorder);
				this.textArea.setDisabledTextColor(Color.BLACK);
				if (showTextArea)
					add(this.textArea);
			}
			this.label.setOpaque(false);
			this.textArea.setOpaque(false);
			this.labelPanel.setOpaque(false);
			// The look-and-feel label font is the starting font; the rows panel may later apply
			// the display font.
			applyFont(UIManager.getFont("Label.font"));
			// This sets the initial unselected, transparent background.
			setSelected(false);
			updateToolTip();
			addMouseListeners(this.mouseHandler);
			addKeyListeners(this.keyHandler);
			setFocusable(true);
			setRequestFocusEnabled(true);
		}
		if (AppFlags.enabled)
			BaseOrderPanel.constructionCount++;
	}

	public void release()
	{
		removeMouseListeners(this.mouseHandler);
		removeKeyListeners(this.keyHandler);
		this.callback = null;
	}

	public void applyFont(Font font)
	{
		// The label receives a bold, larger version of the font, and the text area receives the
		// font unchanged.
		this.label.setFont(SwingUiUtils.boldFont(SwingUiUtils.largerFont(font)));
		this.textArea.setFont(font);
		revalidate();
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;

		if (BaseOrderPanel.constructionCount == 0)
		{
			// Only pull the focus over when another field already owns it
			if ((selected) && (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof SelectableField))
				requestFocus();
			updateBackground();
		}
	}

	private void updateBackground()
	{
		// Example with the counter at zero: selected gives the selected colour regardless of
		// focus; unselected but focused gives the blended colour; neither makes the panel
		// transparent.
		boolean highlighted = this.selected;
		if (BaseOrderPanel.constructionCount == 0)
		{
			if (highlighted)
			{
				setOpaque(true);
				setBackground(selectedBackground);
				repaint();
				return;
			}
			highlighted = this.focused;
		}
		if (highlighted)
		{
			setOpaque(true);
			setBackground(focusBackground);
			if (BaseOrderPanel.constructionCount != 0)
				setOpaque(false);
		}
		else
		{
			setOpaque(false);
		}
		repaint();
	}

	private void updateToolTip()
	{
		// The tooltip carries the item's details and is set on the text area only.
		this.textArea.setToolTipText(this.item.getDetails());
	}

	private void addMouseListeners(MouseListener listener)
	{
		addMouseListener(listener);
		this.labelPanel.addMouseListener(listener);
		this.label.addMouseListener(listener);
		this.textArea.addMouseListener(listener);
	}

	private void removeMouseListeners(MouseListener listener)
	{
		removeMouseListener(listener);
		this.labelPanel.removeMouseListener(listener);
		this.label.removeMouseListener(listener);
		this.textArea.removeMouseListener(listener);
	}

	private void addKeyListeners(KeyListener listener)
	{
		addKeyListener(listener);
		this.labelPanel.addKeyListener(listener);
		this.label.addKeyListener(listener);
		this.textArea.addKeyListener(listener);
	}

	private void removeKeyListeners(KeyListener listener)
	{
		removeKeyListener(listener);
		this.labelPanel.removeKeyListener(listener);
		this.label.removeKeyListener(listener);
		this.textArea.removeKeyListener(listener);
	}

	static OrderManager getCallback(SelectableField field)
	{
		return field.callback;
	}

	static boolean setFocused(SelectableField field, boolean focused)
	{
		field.focused = focused;
		return focused;
	}

	static void refreshBackground(SelectableField field)
	{
		field.updateBackground();
	}
}
