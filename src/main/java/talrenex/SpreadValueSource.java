package talrenex;

import java.util.List;

/**
 * The contracts a spread's value is worked out over: the legs of one contract group.
 */
class SpreadValueSource {
    final List contracts;

    SpreadValueSource(List contracts) {
        // Keeps the caller's list itself, so the caller's later changes show here.
        this.contracts = contracts;
    }
}
