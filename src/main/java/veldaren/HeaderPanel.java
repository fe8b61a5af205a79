package veldaren;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a main component under a header line with its title. The header is shown as far as
 * showHeader says, and drawn disabled while the content is empty.
 */
public abstract class HeaderPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JLabel header = new JLabel();

    /**
     * The header is not refreshed here: the abstract methods would run before the subclass's
     * fields are set.
     */
    protected HeaderPanel(JComponent main) {
        super(new BorderLayout());
        header.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        add(header, BorderLayout.NORTH);
        if (main != null) {
            add(main, BorderLayout.CENTER);
        }
    }

    /** The title the header shows. */
    protected abstract String getTitle();

    /** Whether the content under the header is empty now. */
    protected abstract boolean isEmpty();

    /** Whether the header is shown at all. */
    protected abstract boolean showHeader();

    /** Shows the title and state of the header as they are now; called when the content changes. */
    public void refreshHeader() {
        header.setText(getTitle());
        header.setVisible(showHeader());
        // Only the enabled state follows emptiness; an empty header stays visible if showHeader
        // says so.
        header.setEnabled(!isEmpty());
    }

    @Override
    public void addNotify() {
        // Refreshes after super, so the header is right once the panel is shown.
        super.addNotify();
        refreshHeader();
    }
}
