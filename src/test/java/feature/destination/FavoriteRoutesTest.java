package feature.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

public class FavoriteRoutesTest {

    @Test
    public void favouriteRouteNamesAreSavedAndReadBack() {
        FavoriteRoutes saved = new FavoriteRoutes();
        saved.addFavorite("SMART");
        saved.addFavorite("Desk/Block");
        // Adding "SMART" a second time does not store it again, so the count stays at 2.
        saved.addFavorite("SMART");
        assertEquals(2, saved.size());

        FavoriteRoutes read = new FavoriteRoutes();
        // The read side starts empty, so everything it holds after parsing came from the generated
        // XML.
        XmlParser.parse(read, XmlGenerator.getXml(saved));
        assertEquals(2, read.size());
        assertTrue(read.contains("SMART"));
        assertTrue(read.contains("Desk/Block"));
        assertFalse(read.contains("ISLAND"));
    }
}
