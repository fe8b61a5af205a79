package feature.messages;

/**
 * The confirmation messages under the name the FX code uses; they all live in
 * ConfirmationMessages.
 */
public class ConfirmMessage extends ConfirmationMessages {
}
