package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.configure.DynamicColorsListener;

import jclient.LayoutTarget;

import jcolumn.ArLayout;

/**
 * The layout manager page: a box for each layout of the list, ticked while the layout is shown
 * among the configuration's layouts. Changes stay pending until apply, and revert drops them.
 */
public class StandardLayoutKind extends JPanel {
    private final DynamicColorsListener owner;
    private final ArLayout layouts;
    /**
     * shown is the applied choice and pending the boxes' state; each holds one entry per layout,
     * in list order, sized once here.
     */
    private boolean[] shown;
    private boolean[] pending;
    private JCheckBox[] boxes;

    public StandardLayoutKind(DynamicColorsListener owner, ArLayout layouts) {
        this.owner = owner;
        this.layouts = layouts;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        int n = layouts.size();
        shown = new boolean[n];
        pending = new boolean[n];
        boxes = new JCheckBox[n];
        for (int i = 0; i < n; i++) {
            // A final copy of the loop index for the listener.
            final int index = i;
            // Every layout starts shown, both applied and pending.
            shown[i] = true;
            pending[i] = true;
            boxes[i] = new JCheckBox(layouts.get(i).getName(), true);
            boxes[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pending[index] = boxes[index].isSelected();
                }
            });
            add(boxes[i]);
        }
    }

    public void setVisibleAt(int index, boolean visible) {
        // Indexes outside the list are ignored.
        if (index >= 0 && index < pending.length) {
            pending[index] = visible;
            boxes[index].setSelected(visible);
        }
    }

    public boolean isVisibleAt(int index) {
        return index >= 0 && index < shown.length && shown[index];
    }

    /** The pending choices become the shown ones. */
    public void apply() {
        // Copies in place, so shown keeps the size it got in the constructor.
        System.arraycopy(pending, 0, shown, 0, shown.length);
    }

    /** Back to the shown choices. */
    public void revert() {
        for (int i = 0; i < shown.length; i++) {
            // Goes through setVisibleAt so the boxes match pending again.
            setVisibleAt(i, shown[i]);
        }
    }

    /** Shows every layout again. */
    public Runnable createResetAction() {
        // Resets only pending and the boxes; apply must follow for the layouts to show.
        return new Runnable() {
            public void run() {
                for (int i = 0; i < pending.length; i++) {
                    setVisibleAt(i, true);
                }
            }
        };
    }

    /** The choices concern the configuration's own list; a table takes nothing from them. */
    public void applyTo(LayoutTarget target) {
    }
}
