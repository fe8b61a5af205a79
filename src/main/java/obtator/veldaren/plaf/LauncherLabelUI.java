/*
 * Paints Swing labels for the launcher look and feel on top of Metal, with one UI instance shared
 * by every label. Enabled text is coloured by ColorUtils unless the label opts out through a
 * client property. Preferred-size requests made off the event dispatch thread are reported.
 */
package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

import mivalia.DontObfuscate;

import obtator.jutils.AppFlags;
import obtator.jutils.Log;
import obtator.trader.common.ColorUtils;

public class LauncherLabelUI extends MetalLabelUI implements DontObfuscate {

    public static final String NO_DISTINCT_FG_KEY = "noDistinctFg";

    protected static LauncherLabelUI sharedInstance = new LauncherLabelUI();

    public static ComponentUI createUI(JComponent c) {
        return sharedInstance;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        super.update(g, c);
    }

    @Override
    protected void paintEnabledText( JLabel l, Graphics g, String s,  int textX, int textY ) {
        // Comments follow paintMode 0.
        int paintMode = LauncherPaintUtils.paintMode;
        int mnemIndex =  l.getDisplayedMnemonicIndex();

        if (paintMode == 0) {
            // Only the Boolean.TRUE constant counts, because the test compares identity; with it
            // set the label keeps its own foreground colour.
            if (Boolean.TRUE != l.getClientProperty(NO_DISTINCT_FG_KEY)) {
                g.setColor(ColorUtils.getForeground((Component) l));
                LauncherPaintUtils.drawStringUnderlineCharAt(g, s, mnemIndex, textX, textY);
                return;
            }
            g.setColor(l.getForeground() );
        }

        if (paintMode != 0)
        g.setColor(ColorUtils.getForeground((Component) l));

        LauncherPaintUtils.drawStringUnderlineCharAt(g, s, mnemIndex, textX, textY);
    }

    @Override
    public java.awt.Dimension getPreferredSize(JComponent c) {
        // Off the event dispatch thread, the thread name goes to AppFlags.checkThread and a
        // warning may be logged, but the size is still computed and returned.
        if (!SwingUtilities.isEventDispatchThread()) {
            String threadName = Thread.currentThread().getName();
            AppFlags.checkThread(threadName);
            if (AppFlags.isWarningEnabled()) {
                Log.logWarning("JLabel non-awt usage");
            }
        }
        return super.getPreferredSize(c);
    }
}
