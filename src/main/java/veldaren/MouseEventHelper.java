package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * Small hint label (an icon or a short text whose tooltip explains a field), with the mouse helpers
 * the table columns use to consume clicks and show a tooltip at once.
 */
public class MouseEventHelper extends JLabel {

    public MouseEventHelper(Icon icon) {
        super(icon);
    }

    public MouseEventHelper(String text) {
        super(text);
    }

    /** A text label. */
    public static JComponent create(String text) {
        return new MouseEventHelper(text);
    }

    /** A "?" label whose tooltip is the given text. */
    public static MouseEventHelper createTipLabel(String tip) {
        MouseEventHelper label = new MouseEventHelper("?");
        label.setToolTipText(tip);
        label.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        return label;
    }

    /**
     * The component with the tag's text as a label before it.
     */
    public static JComponent decorate(JComponent component, Object tag) {
        JPanel panel = new JPanel(new BorderLayout(3, 0));
        panel.setOpaque(false);
        // String.valueOf makes a null tag show as the text "null" rather than fail.
        panel.add(new MouseEventHelper(String.valueOf(tag)), BorderLayout.WEST);
        panel.add(component, BorderLayout.CENTER);
        return panel;
    }

    public static void consume(MouseEvent event) {
        event.consume();
    }

    /**
     * Shows the tooltip of the event's component now instead of after the usual delay.
     */
    public static void showTooltip(MouseEvent event) {
        Component source = event.getComponent();
        // ToolTipManager only handles JComponent tooltips, so any other source is ignored.
        if (!(source instanceof JComponent)) {
            return;
        }
        // The manager is shared by every component, so the zero delay lasts only for this one move
        // and the old delay is restored right after. Otherwise every tooltip in the application
        // would appear at once.
        ToolTipManager manager = ToolTipManager.sharedInstance();
        int delay = manager.getInitialDelay();
        manager.setInitialDelay(0);
        // A synthetic MOUSE_MOVED at the event's point makes the manager treat the pointer as over
        // the component and start its tooltip.
        manager.mouseMoved(new MouseEvent(source, MouseEvent.MOUSE_MOVED, event.getWhen(), 0, event.getX(),
            event.getY(), 0, false));
        manager.setInitialDelay(delay);
    }

    /** Shows the tooltip and keeps the event from other handlers. */
    public static void handle(MouseEvent event) {
        showTooltip(event);
        consume(event);
    }
}
