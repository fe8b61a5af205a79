package jcolumn;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

import feature.selector.ClickTraderPanel;

/**
 * A check box for each column of its source; ticking one shows the column, and the defaults
 * button shows just the default columns. The boxes are built again for each new source.
 */
public class ColumnSelector extends JPanel {
    private final JPanel boxPanel = new JPanel();
    private final List<JCheckBox> boxes = new ArrayList<JCheckBox>();
    private ClickTraderPanel source;
    private int[] defaultColumns = new int[0];

    public ColumnSelector(ClickTraderPanel source) {
        super(new BorderLayout());
        boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.Y_AXIS));
        add(boxPanel, BorderLayout.CENTER);
        JButton defaults = new JButton(Language.getString("Defaults"));
        defaults.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyDefaults();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(defaults);
        add(buttons, BorderLayout.SOUTH);
        // Here the defaults are still empty, so the button shows only fixed columns until
        // setSource gives ids.
        if (source != null) {
            setSource(source, defaultColumns);
        }
    }

    /** Lists the source's columns; the ids are the columns the defaults button shows. */
    public void setSource(ClickTraderPanel aSource, int[] aDefaultColumns) {
        this.source = aSource;
        // Cloned, so later changes to the caller's array do not change the defaults; null becomes
        // an empty array.
        this.defaultColumns = aDefaultColumns == null ? new int[0] : aDefaultColumns.clone();
        rebuild();
    }

    /** Forgets the source and its boxes. */
    public void reset() {
        source = null;
        rebuild();
    }

    /**
     * The boxes are rebuilt as a whole, so box i always stands for column i of the current source.
     */
    private void rebuild() {
        boxPanel.removeAll();
        boxes.clear();
        int count = source == null ? 0 : source.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            final JCheckBox box = new JCheckBox(source.getText(i), source.isShown(i));
            // Fixed columns cannot be ticked or unticked by the user.
            box.setEnabled(!source.isFixed(i));
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The field is read at click time, so after reset a late click reaches no
                    // source.
                    if (source != null) {
                        source.setShown(index, box.isSelected());
                    }
                }
            });
            boxes.add(box);
            boxPanel.add(box);
        }
        revalidate();
        repaint();
    }

    private void applyDefaults() {
        if (source == null) {
            return;
        }
        // Counts the boxes built at the last rebuild, not the source's current count.
        for (int i = 0; i < boxes.size(); i++) {
            // Fixed columns always stay shown; others are shown only when their id is among the
            // defaults.
            boolean shown = source.isFixed(i) || contains(defaultColumns, source.getId(i));
            source.setShown(i, shown);
            // The box is set from what the source reports after setShown, not from the requested
            // value.
            boxes.get(i).setSelected(source.isShown(i));
        }
    }

    private static boolean contains(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }
}
