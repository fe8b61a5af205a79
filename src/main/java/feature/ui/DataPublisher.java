package feature.ui;

import javax.swing.JPanel;

/**
 * A panel that feeds what the user enters in it to the view it belongs to; activating it, when
 * its window shows, makes it ready for input.
 */
public abstract class DataPublisher extends JPanel {

    /** Makes the panel ready for input. */
    public abstract void activate();
}
