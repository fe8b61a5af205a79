package trader.common.ui;

import java.awt.Window;

/**
 * Something that is shown in, or is, a top-level window.
 */
public interface WindowSource {

    /**
     * The window itself, or the top-level window it is shown in.
     */
    Window asWindow();
}
