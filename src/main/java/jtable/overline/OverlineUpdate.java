package jtable.overline;

/**
 * A range of view rows whose overline was switched on or off, queued for the repaint task.
 */
class OverlineUpdate extends OverlineRange {

    OverlineUpdate(int offset, int size, boolean marked) {
        // Offset and size count view rows. Size 0 only asks for a repaint.
        super(offset, size, marked);
    }
}
