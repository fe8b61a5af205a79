/*
 * Option-pane UI that rebuilds the button area as a single horizontal row. The row holds the
 * hide-future check box unless isHideFutureHidden says otherwise, then glue, then the base class's
 * buttons separated by gaps and grouped by ButtonGrouper. The box is created once in the
 * constructor and read back through getHideFutureCheckBox, as DialogCloseListener does after
 * closing.
 */
package feature.messages;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import veldaren.plaf.JtsOptionPaneUI;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class MessageUI extends JtsOptionPaneUI {
	private final JCheckBox m_cbxHideFutureMessage;

	public MessageUI() {
		// Called from the constructor, so an override runs before the subclass's own fields are
		// initialised.
		m_cbxHideFutureMessage = createHideFutureCheckBox();
	}

	public JCheckBox getHideFutureCheckBox() {
		return m_cbxHideFutureMessage;
	}

	protected boolean isHideFutureHidden() {
		return false;
	}

	protected JCheckBox createHideFutureCheckBox() {
		return ActionTags.HIDE_FUTURE_MESSAGE.createCheckBox();
	}

	@Override
	protected Container createButtonArea() {
		boolean bypass = Message.bypass;
		JPanel panel = new JPanel();
		BoxLayout boxLayout = new BoxLayout(panel, BoxLayout.X_AXIS);
		panel.setLayout(boxLayout);
		panel.add(SwingUiUtils.createSmallGap());
		if (!bypass) {
			if (!isHideFutureHidden()) {
				panel.add(m_cbxHideFutureMessage);
			}

			panel.add(Box.createHorizontalGlue());
			panel.add(SwingUiUtils.createSmallGap());
		}

		ButtonGrouper buttonGrouper = new ButtonGrouper();
		// The base area is built only for its children: adding each one to this panel removes it
		// from the base container.
		Container buttonArea = super.createButtonArea();
		Component[] comps = buttonArea.getComponents();
		int i = 0;

		while (true) {
			if (i < comps.length) {
				if (bypass) {
					break;
				}

				boolean isButton = i != 0;
				addComponent: {
					if (!bypass) {
						// A strut goes before every component except the first.
						if (i != 0) {
							panel.add(SwingUiUtils.createStrutGap());
						}

						Component comp = comps[i];
						if (bypass) {
							break addComponent;
						}

						// Only JButtons are tracked by the grouper and given size and layout;
						// other components are moved as they are.
						isButton = comp instanceof JButton;
					}

					if (isButton) {
						JButton button = (JButton) comps[i];
						buttonGrouper.trackButton(button);
						SwingUiUtils.ensureButtonMinSize(button);
						SwingUiUtils.applyDefaultLayout(button);
					}

					panel.add(comps[i]);
				}

				// Overwritten on each pass, so the last component becomes the initial focus. With
				// no components, the field keeps its earlier value.
				this.initialFocusComponent = comps[i];
				++i;
				if (!bypass) {
					continue;
				}
			}

			// finish runs once, after all buttons have been tracked.
			buttonGrouper.finish();
			panel.add(SwingUiUtils.createSmallGap());
			break;
		}

		if (AppFlags.flag) {
			Message.bypass = !bypass;
		}

		return panel;
	}
}
