package jclient;

public class ComponentHelper {

    /** Lays the component out again and redraws it. */
    public static void update(java.awt.Component component) {
        if (component == null) {
            return;
        }
        // Invalidate first, so validate redoes the layout even when it was valid; repaint then
        // shows the result.
        component.invalidate();
        component.validate();
        component.repaint();
    }
}
