package obtator.veldaren;

import javax.swing.AbstractButton;

/**
 * A set of buttons looked at by index, e.g. for assigning mnemonics. An implementation provides
 * one of the two naming pairs.
 */
public interface ButtonSource {
    /**
     * Each pair calls the other, so an implementation must override one of each pair; with
     * neither, calls recurse until the stack overflows.
     */
    default int buttonCount() {
        return getButtonCount();
    }

    default AbstractButton buttonAt(int index) {
        return getButton(index);
    }

    default int getButtonCount() {
        return buttonCount();
    }

    default AbstractButton getButton(int index) {
        return buttonAt(index);
    }
}
