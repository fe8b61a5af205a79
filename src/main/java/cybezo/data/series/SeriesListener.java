package cybezo.data.series;

import org.jfree.data.general.DatasetChangeListener;

/**
 * Listens to the datasets of a plot; while paused it lets changes pass without redrawing.
 */
public interface SeriesListener extends DatasetChangeListener {

    /**
     * True pauses redraws on dataset changes; false resumes them.
     */
    void setPaused(boolean paused);
}
