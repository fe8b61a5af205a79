package elrelin;

/**
 * A request for the components (contract definitions) of something, answered to a
 * {@link jclient.ComponentProcessor}.
 */
public class ComponentRequest {
}
