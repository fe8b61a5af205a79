package obtator.veldaren.effect;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;

/**
 * Repaints a combo box when its editor gains or loses focus, so the box shows its focus look.
 */
public class ComboBoxEffectListener implements FocusListener {
    private final JComboBox<?> comboBox;

    public ComboBoxEffectListener(JComboBox<?> comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Repaints the combo box given at construction, whatever component sent the event.
        comboBox.repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        comboBox.repaint();
    }
}
