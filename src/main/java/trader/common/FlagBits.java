package trader.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/** Copies the master's widths to the disciple each time the master is resized. */
class FlagBits extends ComponentAdapter {
    private final JComponent master;
    private final JComponent disciple;

    FlagBits(JComponent master, JComponent disciple) {
        this.master = master;
        this.disciple = disciple;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        SwingUiUtils.copySizes(master, disciple);
        // Revalidating makes the disciple lay out again with the copied sizes rather than waiting
        // for the next layout.
        disciple.revalidate();
    }
}
