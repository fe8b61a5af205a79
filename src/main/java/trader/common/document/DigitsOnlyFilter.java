package trader.common.document;

/** Keeps the digits of the text only. */
class DigitsOnlyFilter implements CharFilter {
    @Override
    public String apply(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            // isDigit also accepts non-ASCII Unicode digits, and a null text throws.
            if (Character.isDigit(text.charAt(i))) {
                sb.append(text.charAt(i));
            }
        }
        return sb.toString();
    }
}
