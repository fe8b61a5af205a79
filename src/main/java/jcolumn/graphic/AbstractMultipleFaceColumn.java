package jcolumn.graphic;

import jcolumn.Column;
import jcolumn.ColumnContextList;

/**
 * A column that can show one of several faces; the face set, when there is one, gives the header.
 */
public abstract class AbstractMultipleFaceColumn extends Column {
    /**
     * Null until a face is set; setting null goes back to the column's own face.
     */
    private Column face;

    protected AbstractMultipleFaceColumn(int id, ColumnContextList categories) {
        super(id, categories);
    }

    /** The face shown; null when the column shows its own. */
    public Column getFace() {
        return face;
    }

    public void setFace(Column face) {
        this.face = face;
    }
}
