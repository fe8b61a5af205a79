package trader.common.factory;

import javax.swing.JFrame;

/**
 * A window that is, or shows itself in, a frame.
 */
public interface FrameProvider {
    /**
     * This may be the window itself or the frame that shows it.
     */
    JFrame asFrame();
}
