package feature.search.recorder;

import java.awt.Font;

/**
 * A window told about the application's state as the search recorder sees it: the start of the
 * session, a change of its settings and a change of the font.
 */
public interface RecorderListener {

    void onStart();

    void onChanged(boolean defaultFont);

    /**
     * Receives the font now in use.
     */
    void onFontChanged(Font newFont);
}
