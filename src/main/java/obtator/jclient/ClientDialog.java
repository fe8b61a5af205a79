package obtator.jclient;

/**
 * Marks a dialog of the client that follows the main window's on-top setting.
 */
public interface ClientDialog {
}
