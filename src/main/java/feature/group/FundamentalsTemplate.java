package feature.group;

import belvalio.WindowGroup;

/**
 * A group selection applied to a window: the window group the window is to follow.
 */
public class FundamentalsTemplate {

    private final WindowGroup group;

    public FundamentalsTemplate(WindowGroup group) {
        // Null becomes GROUP_NONE, so getGroup never returns null.
        this.group = group == null ? WindowGroup.GROUP_NONE : group;
    }

    public WindowGroup getGroup() {
        return group;
    }
}
