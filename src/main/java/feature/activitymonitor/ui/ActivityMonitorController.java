package feature.activitymonitor.ui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorModel;
import feature.activitymonitor.TickFlags;

/**
 * The toolbar of an activity monitor: picks the kind of activity the monitor shows.
 */
public class ActivityMonitorController extends JPanel {
    private final ActivityMonitorModel model;
    private final JComboBox<ActivityMonitorContentType> contentBox =
            new JComboBox<ActivityMonitorContentType>(ActivityMonitorContentType.values());
    private final ActionListener contentListener = e -> contentChosen();
    /**
     * True while applyFlags changes the selection, so the box's action event is not taken as the
     * user's choice.
     */
    private boolean applying;

    public ActivityMonitorController(ActivityMonitorModel model) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 1));
        this.model = model;
        add(contentBox);
        contentBox.addActionListener(contentListener);
        // The box shows the model's kind from the start, without setting the flags again.
        applyFlags(model.getFlags());
    }

    private void contentChosen() {
        ActivityMonitorContentType type = (ActivityMonitorContentType) contentBox.getSelectedItem();
        // Choosing the kind already set does nothing. Otherwise setFlags would notify the
        // listeners that refresh the toolbar for no change.
        if (applying || type == null || type == model.getFlags().getContentType()) {
            return;
        }
        model.setFlags(new TickFlags(type));
    }

    /** Shows the flags in the toolbar without setting them again. */
    public void applyFlags(TickFlags flags) {
        applying = true;
        // The finally block clears the flag even if setSelectedItem throws, so later choices are
        // not ignored.
        try {
            contentBox.setSelectedItem(flags.getContentType());
        } finally {
            applying = false;
        }
    }

    public void refreshAll() {
        applyFlags(model.getFlags());
        revalidate();
        repaint();
    }

    /** The part that had the focus last in the toolbar. */
    public Component getFocusComponent() {
        return contentBox;
    }

    public void detach() {
        contentBox.hidePopup();
    }
}
