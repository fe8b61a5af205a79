package feature.combo;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the focus through the components in the order they were added, skipping those that can't
 * take it, and round from the last to the first.
 */
public class FocusOrderPolicy extends FocusTraversalPolicy {
    private final List<Component> order = new ArrayList<Component>();

    public void addComponent(Component component) {
        // Duplicates are kept. Since indexOf finds the first, a component added twice always steps
        // from its first place.
        order.add(component);
    }

    private static boolean accepts(Component c) {
        // Being visible is not enough: a disabled, unfocusable or not yet displayable component is
        // skipped.
        return c.isVisible() && c.isEnabled() && c.isFocusable() && c.isDisplayable();
    }

    private Component step(Component from, int direction) {
        int start = order.indexOf(from);
        int n = order.size();
        for (int i = 1; i <= n; i++) {
            // A component not in the order starts before the first going forward (from -1, so the
            // first step is 0) and at 0 going back (so the first step is n-1, the last). Adding
            // n*n keeps the index non-negative: with n=3, start 0, direction -1 and i=1, (0-1+9)%3
            // = 2. At i=n the step comes back to the component itself, so a lone focusable one
            // returns itself. An empty order takes no step and gives null.
            int index = ((start < 0 ? (direction > 0 ? -1 : 0) : start) + direction * i + n * n) % n;
            Component c = order.get(index);
            if (accepts(c)) {
                return c;
            }
        }
        return null;
    }

    @Override
    public Component getComponentAfter(Container root, Component component) {
        return step(component, 1);
    }

    @Override
    public Component getComponentBefore(Container root, Component component) {
        return step(component, -1);
    }

    @Override
    public Component getFirstComponent(Container root) {
        for (Component c : order) {
            if (accepts(c)) {
                return c;
            }
        }
        return null;
    }

    @Override
    public Component getLastComponent(Container root) {
        for (int i = order.size() - 1; i >= 0; i--) {
            if (accepts(order.get(i))) {
                return order.get(i);
            }
        }
        return null;
    }

    @Override
    public Component getDefaultComponent(Container root) {
        return getFirstComponent(root);
    }
}
