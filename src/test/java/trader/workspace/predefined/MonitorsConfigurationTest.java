package trader.workspace.predefined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JWindow;

import org.junit.Test;

public class MonitorsConfigurationTest {

    @Test
    public void windowsOutsideTheirMonitorAreMovedBackOntoIt() {
        MonitorsConfiguration config = MonitorsConfiguration.getInstance();
        Rectangle screen = config.getPrimaryMonitor().getBounds();
        assertTrue(config.getVirtualMonitor().getBounds().contains(screen));
        // A rectangle far off any screen falls back to the primary monitor.
        assertEquals(screen, config.getMonitorFor(new Rectangle(-500, -500, 10, 10)).getBounds());

        Window window = new JWindow();
        try {
            // This window hangs 50 past the left edge and 30 past the top, so it is moved onto the
            // corner.
            window.setBounds(screen.x - 50, screen.y - 30, 100, 80);
            MonitorsConfiguration.keepOnScreen(window);
            assertEquals(new Point(screen.x, screen.y), window.getLocation());

            // This window overhangs the right edge by 40 and the bottom by 60. It is moved so its
            // far edges meet the screen's, at right - 100 and bottom - 80.
            window.setBounds(screen.x + screen.width - 60, screen.y + screen.height - 20, 100, 80);
            MonitorsConfiguration.keepOnScreen(window);
            assertEquals(new Point(screen.x + screen.width - 100, screen.y + screen.height - 80), window.getLocation());
        } finally {
            window.dispose();
        }
    }
}
