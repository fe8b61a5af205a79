/*
 * Paints one cell per unit up to the second model's maximum, coloured by comparing each index with
 * the two TickEditor models. Cells below the first value are red, those below the second value are
 * green and the rest are blue; all are gray when both models are disabled. The models are read on
 * every paint and nothing is stored.
 */
package feature.configure.data_holders;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

final class RangeBarPanel extends JPanel {
    final TickEditor owner;

    private RangeBarPanel(TickEditor editor) {
        this.owner = editor;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(500, 50);
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.BLACK);

        // Example: width 500 and maximum 50 give 10 px per cell. Each cell is drawn 7 px wide,
        // leaving a gap. A maximum of 0 gives an infinite width, but the loop then draws nothing.
        double tick = (double) getWidth() / TickEditor.getSecondModel(this.owner).getMaximum();

        for (int i = 0; i < TickEditor.getSecondModel(this.owner).getMaximum(); i++) {
            // x is recomputed from the index in integer arithmetic, so rounding errors don't
            // accumulate. Example: width 500 and maximum 3 give x = 0, 166, 333.
            int x = i * getWidth() / TickEditor.getSecondModel(this.owner).getMaximum();

            if (!TickEditor.getFirstModel(this.owner).isEnabled() && !TickEditor.getSecondModel(this.owner).isEnabled()) {
                g.setColor(Color.GRAY);
            } else if (i < TickEditor.getFirstModel(this.owner).getValue()) {
                g.setColor(Color.red);
            } else if (i < TickEditor.getSecondModel(this.owner).getValue()) {
                g.setColor(Color.green);
            } else {
                g.setColor(Color.blue);
            }

            g.fillRect(x, 2, (int) tick - 3, getHeight() - 5);

            if (TickEditor.getFirstModel(this.owner).isEnabled() || TickEditor.getSecondModel(this.owner).isEnabled()) {
                g.setColor(Color.BLACK);
            } else {
                g.setColor(Color.DARK_GRAY);
            }

            g.drawRect(x, 2, (int) tick - 3, getHeight() - 5);
        }
    }

}
