package trader.configuration.data.button;

import java.util.ArrayList;

/**
 * A row of configurable buttons, in the order they are shown.
 */
public class ArButton extends ArrayList<ConfigurableButton> {

    /**
     * Same as get(i); an index outside the row throws IndexOutOfBoundsException.
     */
    public ConfigurableButton getButton(int i) {
        return get(i);
    }
}
