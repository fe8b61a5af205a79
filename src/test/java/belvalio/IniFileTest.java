package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The start-up jts.ini: menu font, ignored user book, and typed reads with defaults. */
public class IniFileTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private String userDirWas;

    @Before
    public void setUp() {
        // IniFile reads jts.ini from user.dir, which is pointed at the temporary folder and put
        // back after each test.
        userDirWas = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.getRoot().getPath());
    }

    @After
    public void tearDown() {
        System.setProperty("user.dir", userDirWas);
    }

    private void ini(String text) throws Exception {
        Files.write(new File(dir.getRoot(), "jts.ini").toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void menuFontKeepsAGivenSizeAndTakesTheDefaultWhenNoneIsGiven() throws Exception {
        ini("[Logon]\nmenuFont=Dialog-BOLD-16\n");
        // "Dialog-BOLD-16" keeps its size 16 and bold style; a bare font name takes the default
        // size 11, and a missing key gives null.
        Font sized = IniFile.loadMenuFont("menu", "M", 11);
        assertEquals(16, sized.getSize());
        assertTrue(sized.isBold());

        ini("[Logon]\nmenuFont=Dialog\n");
        assertEquals(11, IniFile.loadMenuFont("menu", "M", 11).getSize());

        ini("[Logon]\n");
        assertNull(IniFile.loadMenuFont("menu", "M", 11));
    }

    @Test
    public void userBookIsIgnoredOnlyWhenTheFileSaysSo() throws Exception {
        // With no jts.ini present yet the user book is not ignored.
        assertFalse(IniFile.isUserBookIgnored());
        ini("[UI]\nignoreUserBook=true\n");
        assertTrue(IniFile.isUserBookIgnored());
        ini("[UI]\nignoreUserBook=false\n");
        assertFalse(IniFile.isUserBookIgnored());
    }

    @Test
    public void typedReadsFallBackToTheDefault() throws Exception {
        ini("[QA]\n" + IniFile.QA_CON_ADJ_TIMEOUT + "=45\n" + IniFile.QA_SUPPRESS_MD + "=true\n");
        // Typed reads return the given default when the key is absent: 30, and true for the
        // boolean.
        assertEquals(45, IniFile.readInt("QA", IniFile.QA_CON_ADJ_TIMEOUT, 30));
        assertEquals(30, IniFile.readInt("QA", "missing", 30));
        assertTrue(IniFile.readBoolean("QA", IniFile.QA_SUPPRESS_MD, false));
        assertTrue(IniFile.readBoolean("QA", "missing", true));
    }
}
