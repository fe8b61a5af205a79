package feature.welcome;

/**
 * The window behaviour chosen in the settings that the window code reads at run time: whether
 * windows combine when the focus changes.
 */
public class ResolvedValue {
    /**
     * Not the feature.values interface of the same name; one instance is shared.
     */
    private static final ResolvedValue INSTANCE = new ResolvedValue();

    /**
     * Volatile, so a value set on one thread is seen by window code on another; it starts false.
     */
    private volatile boolean combineWindowsOnFocusChange;

    public static ResolvedValue getInstance() {
        return INSTANCE;
    }

    public boolean isCombineWindowsOnFocusChange() {
        return combineWindowsOnFocusChange;
    }

    public void setCombineWindowsOnFocusChange(boolean combineWindowsOnFocusChange) {
        this.combineWindowsOnFocusChange = combineWindowsOnFocusChange;
    }
}
