package feature.configure.data_holders.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.configure.panels.generic.ValueListener;

/**
 * Edits a colour pair: a sample text drawn in the primary colour on the secondary one, and a
 * button that lets the user choose the primary colour.
 */
public class CompositeEditor extends JPanel {

	private final JLabel display = new JLabel();
	private final JButton changeButton = new JButton();
	private Color primary;
	private Color secondary;
	/**
	 * Copy-on-write lets a listener add listeners while being told, without breaking the loop.
	 */
	private final List<ValueListener> valueListeners = new CopyOnWriteArrayList<>();

	public CompositeEditor(Color primary, Color secondary) {
		super(new BorderLayout());
		display.setOpaque(true);
		add(display, BorderLayout.CENTER);
		add(changeButton, BorderLayout.EAST);
		changeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The chooser starts at the current primary colour and takes the sample text as
				// its title.
				Color chosen = JColorChooser.showDialog(CompositeEditor.this, display.getText(), getPrimary());
				if (chosen != null) {
					setColor(chosen);
					// Listeners hear only of the user's picks; setColor called from code tells no
					// one.
					for (ValueListener listener : valueListeners) {
						listener.valueChanged(CompositeEditor.this);
					}
				}
			}
		});
		// Must be set before setColor, which paints the sample background with it.
		this.secondary = secondary;
		setColor(primary);
	}

	public Color getPrimary() {
		return primary;
	}

	public Color getSecondary() {
		return secondary;
	}

	/**
	 * Same value as getPrimary.
	 */
	public Color getColor() {
		return primary;
	}

	public void setColor(Color color) {
		primary = color;
		display.setForeground(primary);
		display.setBackground(secondary);
		display.repaint();
	}

	/** The listener is told each time the user picks a colour. */
	public void addValueListener(ValueListener listener) {
		valueListeners.add(listener);
	}

	public JButton getChangeButton() {
		return changeButton;
	}

	public void setDisplayText(String text) {
		display.setText(text);
	}
}
