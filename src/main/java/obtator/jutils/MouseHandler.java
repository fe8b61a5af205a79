package obtator.jutils;

import veldaren.plaf.Logger;

/**
 * Holds the debug logger the always-on-top handling writes to: the focus logger.
 */
class MouseHandler {
    /**
     * Created once when the class loads and shared by all its users.
     */
    static final Logger logger = Logger.getFocusInstance();

    private MouseHandler() {
    }
}
