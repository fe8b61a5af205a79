package feature.inline;

/**
 * Marks the constructors that the inline feature alone calls.
 */
final class InlineAccessTag {

    /**
     * No instance is ever made, so a parameter of this type only takes null; its place in a
     * signature is the mark.
     */
    private InlineAccessTag() {
    }
}
