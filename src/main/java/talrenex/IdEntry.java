package talrenex;

/**
 * An item of an id combo box: an id and the text shown for it.
 */
class IdEntry {
    private final int id;
    private final String text;

    IdEntry(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    /**
     * Swing's default combo renderer shows toString, so users see this text and never the id.
     */
    @Override
    public String toString() {
        return text;
    }
}
