package trader.common.activity;

import java.awt.Component;

/**
 * The activity log of a window, shown in the given component.
 */
public class ActivityModel {
    /**
     * Fixed at construction; getView always returns this same component.
     */
    private final Component view;

    public ActivityModel(Component view) {
        this.view = view;
    }

    public Component getView() {
        return view;
    }
}
