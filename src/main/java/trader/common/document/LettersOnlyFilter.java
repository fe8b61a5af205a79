package trader.common.document;

/** Keeps the letters of the text only. */
class LettersOnlyFilter implements CharFilter {
    @Override
    public String apply(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            // isLetter accepts letters of any script, and a null text throws.
            if (Character.isLetter(text.charAt(i))) {
                sb.append(text.charAt(i));
            }
        }
        return sb.toString();
    }
}
