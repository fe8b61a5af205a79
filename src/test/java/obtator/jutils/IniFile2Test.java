package obtator.jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class IniFile2Test {

    @Test
    public void writesOneSectionWithKeysLookedUpIgnoringCase() throws Exception {
        IniFile2 section = new IniFile2("IBGateway");
        section.putValue("ApiOnly", "true");
        // Keys match ignoring case, and the later spelling replaces the stored one: "apionly" is
        // what getKeys and the file show.
        section.putValue("apionly", "false");
        section.putValue("LocalServerPort", "4001");
        // renameKey finds the key in any case; renaming a missing key adds nothing.
        section.renameKey("LOCALSERVERPORT", "Port");
        section.renameKey("missing", "Other");
        section.putValue("Gone", "x");
        // Putting null removes the key, whatever its case.
        section.putValue("GONE", null);

        assertEquals("false", section.getValue("APIONLY"));
        assertFalse(section.hasKey("LocalServerPort"));
        assertFalse(section.hasKey("gone"));
        assertNull(section.getValue("Other"));
        assertTrue(section.getKeys().contains("apionly"));

        File file = File.createTempFile("section", ".ini");
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                section.writeSection(out);
            }
            String text = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
            assertTrue(text, text.startsWith("[IBGateway]\r\n"));
            assertTrue(text, text.contains("apionly=false\r\n"));
            assertTrue(text, text.contains("Port=4001\r\n"));
            assertTrue(text, text.endsWith("\r\n\r\n"));
            // Four line ends: the header, the two keys and the blank line closing the section. The
            // removed key leaves no line.
            assertEquals(4, text.split("\r\n", -1).length - 1);
        } finally {
            file.delete();
        }
    }
}
