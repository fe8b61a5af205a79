package jalrorio;

import java.util.Comparator;

import elrelin.SecDef;

/**
 * An order in which the legs of a combo table are listed, compared by their security definitions.
 */
public interface PendingItem extends Comparator<SecDef> {
}
