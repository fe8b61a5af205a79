/*
 * A panel whose computed preferred width is the owning header's preferred width plus the width of
 * the header's label, so both fit side by side.
 */
package veldaren.table;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

class PaddedHeaderPanel extends JPanel {
    final LabeledHeader owner;
    PaddedHeaderPanel(LabeledHeader header)
    {
        owner = header;
    }

    @Override
    public Dimension getPreferredSize()
    {
        if (!isPreferredSizeSet())
        {
            Dimension mainSize = owner.getPreferredSize();
            int requiredWidth = mainSize.width;
            int iconWidth;
            JLabel label = LabeledHeader.getLabel(owner);
            // A label not yet added to a container takes no space, so it adds 0.
            if (label.getParent() == null) {
                iconWidth = 0;
            }
            else
            {
                iconWidth = LabeledHeader.getLabel(owner).getPreferredSize().width;
            }
            return new Dimension(requiredWidth + iconWidth, mainSize.height);
        }

        return super.getPreferredSize();
    }
}
