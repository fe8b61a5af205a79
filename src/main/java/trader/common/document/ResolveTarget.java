package trader.common.document;

/** A character-set document that shows in a field of a given width but takes up to maxLength characters. */
class ResolveTarget extends CharSetDocument {
    private final int width;

    ResolveTarget(int width, CharFilter charFilter, boolean required, boolean allowDigits,
            boolean allowNumericSymbols, char[] excludeChars, char[] allowedSet, int maxLength) {
        // maxLength is handed to the document, while width is only kept here for getWidth.
        super(maxLength, charFilter, required, allowDigits, allowNumericSymbols, excludeChars, allowedSet);
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
