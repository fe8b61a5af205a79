/*
 * A text pane delegate that, when mode is 0, replaces theme-supplied foreground and background
 * colors based on whether the pane is enabled and editable. Colors the application set itself are
 * left alone. update adjusts the foreground before painting, and paintBackground picks the fill
 * color.
 */
package obtator.veldaren.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.JTextComponent;

import mivalia.DontObfuscate;
import obtator.veldaren.effect.FocusEffects;

public class LauncherTextPaneUI extends BasicTextPaneUI implements DontObfuscate {

	public static ComponentUI createUI(JComponent c) {
		// Unlike the button delegate, a new instance is made for each component.
		return new LauncherTextPaneUI();
	}

	public void installUI(JComponent c) {
		super.installUI(c);
		c.addFocusListener(FocusEffects.focusListener());
	}

	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		c.removeFocusListener(FocusEffects.focusListener());
	}

	public void update(Graphics g, JComponent c) {
		final JTextComponent tc = (JTextComponent) c;
		if (LauncherPaintUtils.mode == 0) {
			// Only a ColorUIResource foreground is replaced. Read-only panes get the theme text
			// color wrapped as a ColorUIResource, so this check still matches on later paints.
			if (tc.getForeground() instanceof ColorUIResource)
				if (LauncherPaintUtils.mode == 0) {
					if (!tc.isEditable())
						tc.setForeground(new ColorUIResource(DefaultTheme.current().textForeground()));
					else
						tc.setForeground(UIManager.getColor("TextPane.foreground"));
				} else
					tc.setForeground(UIManager.getColor("TextPane.foreground"));
			super.update(g, c);
		}
	}

	protected void paintBackground(Graphics g) {
		final JTextComponent tc = getComponent();
		// When mode is 0, a background the application set (not a ColorUIResource) is painted as
		// is. Otherwise disabled panes get the theme's disabled color, read-only panes the
		// parent's background, and editable panes their own.
		boolean state = tc.getBackground() instanceof ColorUIResource;
		if (LauncherPaintUtils.mode == 0) {
			if (!state) {
				g.setColor(tc.getBackground());
				g.fillRect(0, 0, tc.getWidth(), tc.getHeight());
				return;
			}
			state = tc.isEnabled();
		}
		if (LauncherPaintUtils.mode == 0) {
			if (!state) {
				g.setColor(DefaultTheme.current().disabledBackground());
				if (LauncherPaintUtils.mode != 0)
					return;
				g.fillRect(0, 0, tc.getWidth(), tc.getHeight());
				return;
			}
			state = tc.isEditable();
		}
		if (!state) {
			g.setColor(tc.getParent().getBackground());
			if (LauncherPaintUtils.mode == 0) {
				g.fillRect(0, 0, tc.getWidth(), tc.getHeight());
				return;
			}
		}
		g.setColor(tc.getBackground());
		if (LauncherPaintUtils.mode != 0)
			g.setColor(tc.getBackground());
		g.fillRect(0, 0, tc.getWidth(), tc.getHeight());
	}
}
