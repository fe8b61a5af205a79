package obtator.veldaren;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class FlagsTest {

    private static JComponent box(int width, int height) {
        JPanel box = new JPanel();
        box.setPreferredSize(new Dimension(width, height));
        return box;
    }

    @Test
    public void childrenFillRowsOfColumnsSizedByTheirWidestAndTallestAndAreCentredInTheirRow() {
        // Two columns: each column is as wide as its widest child and each row as tall as its
        // tallest, with gaps of 10 across and 4 down.
        JPanel form = new JPanel(new Flags(2));
        JComponent label = box(80, 20);
        JComponent field = box(120, 30);
        JComponent lastLabel = box(60, 20);
        form.add(label);
        form.add(field);
        form.add(lastLabel);
        assertEquals(new Dimension(80 + 10 + 120, 30 + 4 + 20), form.getPreferredSize());
        form.setSize(form.getPreferredSize());
        form.doLayout();
        // The 20-high label is centred in the 30-high row: (30 − 20) / 2 = 5. The second row
        // starts at 30 + 4 = 34.
        assertEquals(new Rectangle(0, 5, 80, 20), label.getBounds());
        assertEquals(new Rectangle(90, 0, 120, 30), field.getBounds());
        assertEquals(new Rectangle(0, 34, 80, 20), lastLabel.getBounds());
    }

    @Test
    public void withRowStretchingAHiddenRowTakesNoSpaceAndAlignedChildrenSitAtTheirAlignment() {
        // Gaps of 6 across and 2 down; the hidden first row takes neither height nor gap, so the
        // preferred height is 24 rather than 40 + 2 + 24.
        Flags flags = new Flags(2, true, 6, 2);
        flags.alignLabels();
        JPanel form = new JPanel(flags);
        JComponent hiddenLabel = box(50, 40);
        JComponent hiddenField = box(70, 40);
        hiddenLabel.setVisible(false);
        hiddenField.setVisible(false);
        JComponent label = box(40, 10);
        label.setAlignmentY(1.0f);
        JComponent field = box(90, 24);
        form.add(hiddenLabel);
        form.add(hiddenField);
        form.add(label);
        form.add(field);
        assertEquals(new Dimension(40 + 6 + 90, 24), form.getPreferredSize());
        form.setSize(form.getPreferredSize());
        form.doLayout();
        // With alignLabels on, an alignment of 1.0 puts the label at the bottom of its row: 24 −
        // 10 = 14.
        assertEquals(new Rectangle(0, 14, 40, 10), label.getBounds());
        assertEquals(new Rectangle(46, 0, 90, 24), field.getBounds());
    }
}
