package veldaren.plaf;

import javax.swing.JButton;

/**
 * A button that stays armed for as long as it is pressed (see ArmableButtonModel).
 */
class PressableButton extends JButton {
    PressableButton() {
        // The default model is replaced at construction, so the armed behaviour holds from the
        // first press.
        setModel(new ArmableButtonModel(this));
    }
}
