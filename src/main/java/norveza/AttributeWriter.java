package norveza;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The account and group names a click trader window's account selector offers.
 */
class AttributeWriter implements Supplier<List<String>> {

    final ClickTraderWindow2 window;

    AttributeWriter(ClickTraderWindow2 window) {
        this.window = window;
    }

    public List<String> get() {
        // The names come as a raw list. Each becomes text through String.valueOf, and a null list
        // gives an empty result.
        List names = window.getApp().getAccounts().names();
        List<String> result = new ArrayList<String>();
        if (names != null) {
            for (Object name : names) {
                result.add(String.valueOf(name));
            }
        }
        return result;
    }
}
