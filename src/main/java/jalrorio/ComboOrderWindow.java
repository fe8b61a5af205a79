package jalrorio;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Session;

/**
 * The window in which a combo order is built and sent: the combo entry, its legs above the rapid
 * order line.
 */
public class ComboOrderWindow extends JFrame {

    public ComboOrderWindow(AppContext context, String title) {
        super(title);
        // The entry panel gets a fresh Session made for this window.
        getContentPane().add(new ComboEntryPanel(context, new Session()));
        // pack sizes the frame to its contents first, and the fixed size set next then replaces
        // that size.
        pack();
        // the rapid order line leaves its width to the window, which gives its row of fields room
        setSize(1000, 360);
    }
}
