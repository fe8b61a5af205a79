package jalrorio;

/**
 * A leg of a combo as the combo's leg state lists it, known by its position there.
 */
public interface AlertsKind {

    int getIndex();
}
