package jclient.page;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ji18n.Language;

import feature.slb.ReturnRecallStatusEnum;

/**
 * The filter of pending stock loan returns and recalls: an "All" box and one box per status.
 * Each click stores the chosen statuses as a mask in the filter's config and tells its listeners.
 */
public class ReturnRecallPanel extends JPanel {

    /** The statuses the filter lets through, as a mask of their bits. */
    public static class Config {
        /**
         * Starts with every status let through.
         */
        private int statusMask = ReturnRecallStatusEnum.MASK_ALL;
        private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

        public int getStatusMask() {
            return statusMask;
        }

        public void setStatusMask(int statusMask) {
            this.statusMask = statusMask;
        }

        public boolean accepts(ReturnRecallStatusEnum status) {
            // A status passes when any of its bits is in the mask; a mask of 0 lets nothing
            // through.
            return (statusMask & status.getMask()) != 0;
        }

        public synchronized void addChangeListener(ChangeListener listener) {
            listeners.add(listener);
        }

        public synchronized void removeChangeListener(ChangeListener listener) {
            listeners.remove(listener);
        }

        public void fireChanged() {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners while being told without breaking the loop.
            List<ChangeListener> copy;
            synchronized (this) {
                copy = new ArrayList<ChangeListener>(listeners);
            }
            ChangeEvent event = new ChangeEvent(this);
            for (ChangeListener listener : copy) {
                listener.stateChanged(event);
            }
        }
    }

    private final Config config;
    private final JCheckBox allCheckBox = new JCheckBox(Language.get("All"));
    private final List<ReturnRecallCheckBox> statusBoxes = new ArrayList<ReturnRecallCheckBox>();

    public ReturnRecallPanel(Config config) {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        this.config = config;
        setOpaque(false);
        ReturnRecallActionListener listener = new ReturnRecallActionListener(this);
        allCheckBox.addActionListener(listener);
        add(allCheckBox);
        for (ReturnRecallStatusEnum status : ReturnRecallStatusEnum.values()) {
            // Each box starts in the state the config holds.
            ReturnRecallCheckBox box = new ReturnRecallCheckBox(status, config.accepts(status));
            box.addActionListener(listener);
            statusBoxes.add(box);
            add(box);
        }
        // Any change fired on the config, from this panel or elsewhere, sets the boxes again.
        config.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                syncBoxes();
            }
        });
        // Sets the "All" box, which the loop above leaves as created.
        syncBoxes();
    }

    public Config getConfig() {
        return config;
    }

    /** Shows the config's statuses in the boxes; "All" is on when every status is. */
    private void syncBoxes() {
        for (ReturnRecallCheckBox box : statusBoxes) {
            box.setSelected(config.accepts(box.getStatus()));
        }
        // Exact match only: a mask with some statuses leaves "All" off.
        allCheckBox.setSelected(config.getStatusMask() == ReturnRecallStatusEnum.MASK_ALL);
    }

    /** The mask of the status boxes that are on. */
    private int buildStatusMask() {
        // Example: boxes on for statuses with masks 1 and 4 give 5; no box on gives 0, which
        // accepts nothing.
        int mask = 0;
        for (ReturnRecallCheckBox box : statusBoxes) {
            if (box.isSelected()) {
                mask |= box.getStatus().getMask();
            }
        }
        return mask;
    }

    /**
     * Package-level access to the panel's private parts.
     */
    static JCheckBox getAllCheckBox(ReturnRecallPanel panel) {
        return panel.allCheckBox;
    }

    static Config getConfig(ReturnRecallPanel panel) {
        return panel.config;
    }

    static int getStatusMask(ReturnRecallPanel panel) {
        return panel.buildStatusMask();
    }
}
