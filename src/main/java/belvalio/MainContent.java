package belvalio;

/**
 * Content of a main window page.
 */
public class MainContent {
}
