package scanner;

import java.util.ArrayList;

/**
 * The instruments the scanner parameters offer, in their order.
 */
public class InstrumentList extends ArrayList<Instrument> {
}
