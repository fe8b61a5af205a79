/*
 * Editor pane UI built on BasicEditorPaneUI that adds the shared focus listener. Before each
 * repaint it swaps a default foreground for a non-editable color or EditorPane.foreground. It then
 * paints the background using the first rule that applies, checked in this order: help window,
 * application-set background, disabled, non-editable (uses the parent's background), and otherwise
 * the pane's own background.
 */
package veldaren.plaf;

import java.awt.Graphics;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;
import javax.swing.text.JTextComponent;

import jhelp.HelpFrame;
import mivalia.DontObfuscate;
import obtator.veldaren.effect.FocusEffects;

public class JtsEditorPaneUI extends BasicEditorPaneUI implements DontObfuscate
{
	public static ComponentUI createUI(JComponent c)
	{
		return new JtsEditorPaneUI();
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);
		c.addFocusListener(FocusEffects.sharedFocusListener());
	}

	public void uninstallUI(JComponent c)
	{
		super.uninstallUI(c);
		c.removeFocusListener(FocusEffects.sharedFocusListener());
	}

	public void update(Graphics g, JComponent c)
	{
		JTextComponent comp = (JTextComponent) c;
		// Only UIResource foregrounds are replaced, so colors set by application code survive. The
		// new value is wrapped as a ColorUIResource so later updates still treat it as a default.
		if (comp.getForeground() instanceof ColorUIResource)
		{
			if (!comp.isEditable())
			{
				comp.setForeground(new ColorUIResource(DefaultColorsFactory.getInstance().nonEditableForeground()));
			}
			else
			{
				comp.setForeground(UIManager.getColor("EditorPane.foreground"));
			}

		}
		super.update(g, c);
	}

	/**
	 * The first matching rule wins: a disabled, non-editable pane with a default background gets
	 * disabledBackground, not the parent's color.
	 */
	protected void paintBackground(Graphics g)
	{
		JTextComponent c = getComponent();
		Window win = SwingUtilities.getWindowAncestor(c);
		boolean isHelp = win instanceof HelpFrame;

		if (isHelp)
		{
			g.setColor(DefaultColorsFactory.getInstance().helpBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		else if (!(c.getBackground() instanceof ColorUIResource))
		{
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		else if (!c.isEnabled())
		{
			g.setColor(DefaultColorsFactory.getInstance().disabledBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		else if (!c.isEditable())
		{
			g.setColor(c.getParent().getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		else
		{
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
	}
}
