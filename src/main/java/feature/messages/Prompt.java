package feature.messages;

/**
 * The confirmation messages under the name the page code uses; they all live in
 * ConfirmationMessages.
 */
public class Prompt extends ConfirmationMessages {
}
