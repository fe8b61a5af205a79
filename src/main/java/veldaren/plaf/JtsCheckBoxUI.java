/*
 * Paints Swing check boxes on top of the Metal check box UI, with one shared delegate serving
 * every check box. Installing binds a focus effect built from this delegate and adds the shared
 * focus listener, and uninstalling removes both. Each repaint first passes the component to
 * SwingUiUtils.applyThemeIfDefault. paint then lays out the icon and text inside the insets, picks
 * the icon for the model's state, and draws HTML or plain mnemonic text. No focus rectangle is
 * drawn, because paintFocus is empty.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalCheckBoxUI;
import javax.swing.text.View;

import mivalia.DontObfuscate;
import trader.common.SwingUiUtils;
import obtator.veldaren.effect.FocusEffects;
import obtator.veldaren.plaf.LauncherPaintUtils;

public class JtsCheckBoxUI extends MetalCheckBoxUI implements DontObfuscate
{
	/**
	 * createUI hands out this one object, and the class keeps no per-component fields, so each
	 * component's effect binding and listener live on the component itself.
	 */
	private static final JtsCheckBoxUI INSTANCE = new JtsCheckBoxUI();

	public static ComponentUI createUI(JComponent c)
	{
		return INSTANCE;
	}

	@Override
	public void installUI(JComponent c)
	{
		super.installUI(c);
		FocusEffects.bindEffect(c, new FuturesEfpKind(this));
		c.addFocusListener(FocusEffects.sharedFocusListener());
	}

	@Override
	public void uninstallUI(JComponent c)
	{
		super.uninstallUI(c);
		c.removeFocusListener(FocusEffects.sharedFocusListener());
		// The binding is cleared with null after the listener is removed, which undoes both steps
		// of installUI.
		FocusEffects.bindEffect(c, null);
	}

	@Override
	public void update(Graphics g, JComponent c)
	{
		SwingUiUtils.applyThemeIfDefault(c);
		super.update(g, c);
	}

	/**
	 * This is left empty, so the focus call at the end of paint draws nothing.
	 */
	@Override
	protected void paintFocus(Graphics g, Rectangle t, Dimension d)
	{
	}

	/**
	 * Because every check box shares INSTANCE, synchronized makes concurrent paint calls take
	 * turns on that one object.
	 */
	@Override
	public synchronized void paint(Graphics g, JComponent c)
	{
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();

		Dimension size = c.getSize();

		Font f = c.getFont();
		g.setFont(f);
		FontMetrics fm = c.getFontMetrics(f);

		Rectangle viewRect = new Rectangle(size);
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();

		Insets i = c.getInsets();
		viewRect.x += i.left;
		viewRect.y += i.top;
		// viewRect.x already includes the left inset, so subtracting x plus the right inset
		// removes both sides. For example, width 100 with left 2 and right 3 gives 95.
		viewRect.width -= (i.right + viewRect.x);
		viewRect.height -= (i.bottom + viewRect.y);

		Icon altIcon = b.getIcon();

		String text = b.getText();
		// The layout is sized by the base icon: the custom icon if one is set, otherwise the
		// default check icon.
		Icon icon = (altIcon != null) ? altIcon : getDefaultIcon();

		String clippedText = SwingUtilities.layoutCompoundLabel(c, fm, text, icon,
				b.getVerticalAlignment(), b.getHorizontalAlignment(),
				b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
				viewRect, iconRect, textRect, b.getIconTextGap());

		boolean enabled = model.isEnabled();

		// With a custom icon, a state-specific icon is chosen. Pressed and armed falls back from
		// the pressed icon to the selected icon, and selected rollover falls back to the selected
		// icon. When the chosen icon is null, the base icon is used.
		if (altIcon != null)
		{
			Icon tmpIcon = null;
			if (enabled)
			{
				if (model.isPressed() && model.isArmed())
				{
					tmpIcon = b.getPressedIcon();
					if (tmpIcon == null)
					{
						// Use selected icon
						tmpIcon = b.getSelectedIcon();
					}
				}
				else if (model.isSelected())
				{
					if (b.isRolloverEnabled() && model.isRollover())
					{
						tmpIcon = b.getRolloverSelectedIcon();
						if (tmpIcon == null)
						{
							tmpIcon = b.getSelectedIcon();
						}
					}
					else
					{
						tmpIcon = b.getSelectedIcon();
					}
				}
				else if (b.isRolloverEnabled() && model.isRollover())
				{
					tmpIcon = b.getRolloverIcon();
				}
			}
			else
			{
				if (model.isSelected())
				{
					tmpIcon = b.getDisabledSelectedIcon();
				}
				else
				{
					tmpIcon = b.getDisabledIcon();
				}
			}

			if (tmpIcon == null)
			{
				tmpIcon = altIcon;
			}

			altIcon = tmpIcon;

			altIcon.paintIcon(c, g, iconRect.x, iconRect.y);
		}
		else
		{
			getDefaultIcon().paintIcon(c, g, iconRect.x, iconRect.y);
		}

		// If the layout returned no text, painting stops after the icon and the focus step is
		// skipped too.
		if (clippedText == null)
		{
			return;
		}

		// BasicHTML stores a View under this key for HTML text, and that View renders the text
		// inside textRect.
		View v = (View) c.getClientProperty(BasicHTML.propertyKey);
		if (v != null)
		{
			v.paint(g, textRect);
		}
		else
		{
			int mnemonicIndex = b.getDisplayedMnemonicIndex();
			// A disabled button under rollover still uses the normal button text color.
			if (enabled || model.isRollover())
			{
				g.setColor(SwingUiUtils.buttonTextColor((Component) b));
			}
			else
			{
				g.setColor(getDisabledTextColor());
			}

			// The text is drawn on its baseline, which is the top of textRect plus the font
			// ascent.
			LauncherPaintUtils.drawMnemonicText(g, clippedText, mnemonicIndex,
					textRect.x, textRect.y + fm.getAscent());
		}

		if (b.hasFocus() && b.isFocusPainted() && textRect.width > 0 && textRect.height > 0)
		{
			paintFocus(g, textRect, size);
		}
	}

	/**
	 * Returns the default icon. Should never return null.
	 */
	public static Icon createCheckIcon()
	{
		// Each call returns a new CheckIcon instance.
		return new CheckIcon();
	}

}
