// Stand-in for the risk navigator's analysis frame interface (outside risk engine code).
package riskenv.risknav;

import java.awt.Rectangle;
import java.awt.event.ComponentListener;

import javax.swing.event.InternalFrameListener;

import riskenv.ia.BrabeToIf;

/**
 * A frame of the risk navigator that shows the analysis of one portfolio; the frames are internal
 * frames of the portfolio window.
 */
public interface BrabeToFrameIf {

    BrabeToIf getAnalysis();

    /** Takes the frame's present bounds and view settings into its saved settings. */
    void scrapeSettings();

    Rectangle getBounds();

    void setBounds(int x, int y, int width, int height);

    void addInternalFrameListener(InternalFrameListener listener);

    void addComponentListener(ComponentListener listener);
}
