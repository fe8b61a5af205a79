package rallero;

import java.util.ArrayList;
import java.util.List;

/**
 * The eSignal services esignal.xml lists, in the order given there.
 */
class DynamicColorsListener {
    private final List services = new ArrayList();

    public void fill(ArServices entries) {
        // Each fill appends, so filling twice keeps the entries of both lists.
        services.addAll(entries);
    }
}
