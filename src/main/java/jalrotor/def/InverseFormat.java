package jalrotor.def;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates the choices of a default account panel: one is selected at a time, and their
 * columns get the width of the widest component in each.
 */
public class InverseFormat {

    private final List<AccountOption> options = new ArrayList<AccountOption>();

    public void register(AccountOption option) {
        options.add(option);
    }

    public List<AccountOption> getOptions() {
        return options;
    }

    /** Selects the choice and clears the others. */
    public void select(AccountOption option) {
        for (AccountOption o : options) {
            // Every choice is set, so an unregistered or null option leaves all of them cleared.
            o.setSelectedState(o == option);
        }
    }

    /** The selected choice, or null. */
    public AccountOption getSelected() {
        // If several are selected, the first registered one is returned.
        for (AccountOption o : options) {
            if (o.isSelected2()) {
                return o;
            }
        }
        return null;
    }

    /** Gives each column of every choice the width of the widest component in that column. */
    public void alignColumns() {
        // At most three columns: sizes past the third are ignored, and a column no choice sizes
        // stays null.
        Dimension[] widest = new Dimension[3];
        for (AccountOption o : options) {
            Dimension[] sizes = o.getPreferredSizes();
            for (int i = 0; i < widest.length && i < sizes.length; i++) {
                // Only the width is compared, but the widest component's whole Dimension, height
                // included, is handed on.
                if (sizes[i] != null && (widest[i] == null || sizes[i].width > widest[i].width)) {
                    widest[i] = sizes[i];
                }
            }
        }
        for (AccountOption o : options) {
            // Every choice gets the same array; for example, widths 40 and 60 in column 0 give
            // both choices 60.
            o.setPreferredSizes(widest);
        }
    }
}
