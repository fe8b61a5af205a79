package feature.messages;

/**
 * The messages of the program under their short name: the confirmation messages.
 */
public class Messages extends ConfirmationMessages {
}
