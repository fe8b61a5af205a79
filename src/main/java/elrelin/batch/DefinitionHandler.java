package elrelin.batch;

/**
 * A handler a batch keeps under a key, for the definitions of that key.
 */
public interface DefinitionHandler {
}
