package jalrorio;

/**
 * Brings the values typed into the combo leg cells to one form: numbers as Double, blank text as
 * null, other text as typed.
 */
final class CellValues {

    private CellValues() {
    }

    /**
     * Every Number type comes back as Double, so an Integer 1 and a Double 1.0 end up equal. Text
     * of spaces only counts as blank. null passes through unchanged.
     */
    static Object normalize(Object value) {
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof String && ((String) value).trim().length() == 0) {
            return null;
        }
        return value;
    }
}
