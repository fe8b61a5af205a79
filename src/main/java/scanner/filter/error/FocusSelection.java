/*
 * Holds the selected FocusFilter and calls subclass hooks. setCurrent runs onDeselected for the
 * old filter, stores the new one, then runs onSelected. Selecting the same filter again, or
 * clearing a filter that isn't current, does nothing.
 */
package scanner.filter.error;

public abstract class FocusSelection {

    private FocusFilter current;

    protected FocusFilter getCurrent() {
        return current;
    }

    public void setCurrent(FocusFilter c) {
        if (!ErrorFilterManager.suspended) {
            if (current == c)
                return;
            onDeselected();
            current = c;
        }
        onSelected();
    }

    public void clearCurrent(FocusFilter c) {
        if (!ErrorFilterManager.suspended) {
            if (current != c)
                return;
            current = null;
        }
        onDeselected();
    }

    protected abstract void onSelected();

    protected abstract void onDeselected();
}
