package app.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortfolioFileFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void whatIfPortfolioFilesAreNamedAndShownByTheirPortXmlEnding() throws Exception {
        String named = "Growth.PORT.xml";
        // A name that already ends in .port.xml, in any case, comes back as the same object.
        assertSame(named, PortfolioFileFilter.addPortExtension(named));
        // A .xml ending becomes .port.xml; any other ending is kept, with .port.xml added after
        // it.
        assertEquals("Growth.port.xml", PortfolioFileFilter.addPortExtension("Growth.xml"));
        assertEquals("Growth.txt.port.xml", PortfolioFileFilter.addPortExtension("Growth.txt"));
        assertEquals("Growth.port.xml", PortfolioFileFilter.addPortExtension("Growth"));

        File chosen = new File(folder.getRoot(), "Growth");
        File saved = PortfolioFileFilter.ensurePortExtension(chosen);
        assertEquals(new File(folder.getRoot(), "Growth.port.xml"), saved);
        assertSame(saved, PortfolioFileFilter.ensurePortExtension(saved));

        assertEquals("Growth", PortfolioFileFilter.stripPortExtension(saved.getPath()));
        assertEquals("Growth.xml", PortfolioFileFilter.stripPortExtension("Growth.xml"));
        // An ending on its own is left as it is, so stripping never gives an empty name.
        assertEquals(".port.xml", PortfolioFileFilter.stripPortExtension(".port.xml"));

        PortfolioFileFilter filter = new PortfolioFileFilter();
        // Folders are accepted so that a file chooser can open them.
        assertTrue(filter.accept(folder.getRoot()));
        assertTrue(filter.accept(folder.newFile("Income.port.xml")));
        assertFalse(filter.accept(folder.newFile("Income.xml")));
    }
}
