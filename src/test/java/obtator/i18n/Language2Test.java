/*
 * Checks that loading the language fails with MissingResourceException when only the launcher
 * bundle can be found. A temporary directory holding an empty launcher properties file is put on a
 * new class loader, which becomes the thread's context loader. The previous loader is restored in
 * finally whatever the outcome.
 */
package obtator.i18n;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.MissingResourceException;

import org.junit.Test;

public class Language2Test {

    @Test
    public void loadLanguageOrFailFailsWhenTheMainBundleIsMissing() throws Exception {
        File dir = Files.createTempDirectory("lang").toFile();
        File launcher = new File(dir, "obtator/ji18n/LauncherLanguage.properties");
        launcher.getParentFile().mkdirs();
        // An empty file is still a loadable properties bundle, which is why hasBundle reports
        // true.
        launcher.createNewFile();
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {dir.toURI().toURL()}));
        try {
            assertTrue(Language2.hasBundle());
            Language2.loadLanguageOrFail();
            // Reaching this line means nothing was thrown; the AssertionError from fail is not
            // caught by the catch below.
            fail("loading without the main bundle passed for a success");
        } catch (MissingResourceException expected) {
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
    }
}
