package feature.configure.plugins.custom.panel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import org.junit.Test;

/** A layout node protects the predefined layouts and lets the user edit the ones he made. */
public class LayoutPluginTest {

    @Test
    public void predefinedLayoutsAreReadOnlyAndUserLayoutsEditable() {
        assertTrue(LayoutPlugin.getInstance(null, new Layout(LayoutKind.VOLATILITY_KIND.getName())).isReadOnly());
        assertFalse(LayoutPlugin.getInstance(null, new Layout("My layout")).isReadOnly());
    }
}
