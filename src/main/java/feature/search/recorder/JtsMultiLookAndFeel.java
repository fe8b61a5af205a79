package feature.search.recorder;

import javax.swing.UIManager;
import javax.swing.plaf.multi.MultiLookAndFeel;

/**
 * The multiplexing look and feel, offered among the installed looks and feels so auxiliary
 * looks and feels can run beside the main one.
 */
public class JtsMultiLookAndFeel extends MultiLookAndFeel {
    public static final String NAME = "JtsMulti";

    public static void install() {
        // Registered by class name, so it appears in UIManager's installed looks and feels.
        UIManager.installLookAndFeel(NAME, JtsMultiLookAndFeel.class.getName());
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getID() {
        // The ID and the name are both NAME, the name it is installed under.
        return NAME;
    }
}
