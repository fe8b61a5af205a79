package obtator.veldaren;

/**
 * A file chooser of the application, opened in a given directory; see TwsFileChooser.
 */
public class ThemedFileChooser extends TwsFileChooser {
    private static final long serialVersionUID = 1L;

    public ThemedFileChooser(String currentDirectoryPath) {
        // The path goes straight to TwsFileChooser; nothing here checks that it exists.
        super(currentDirectoryPath);
    }
}
