package jclient;

/**
 * Returned by {@link AppContext#getPropertyChangeNotifier()}.
 */
public class PropertyChangeNotifier {
}
