package jclient;

/**
 * Returned by {@link AppContext#getInstrumentManager()}: makes the instruments orders are placed
 * for.
 */
public class InstrumentManager {

    /** The combo instrument of the contract with the legs: a copy of the contract holding the legs. */
    public Instrument2 createInstrument(elrelin.Contract2 contract, jalrorio.ComboLegs legs) {
        // A new instrument on each call; with a null contract it holds only the COMBO type and the
        // legs.
        Contract2 instrument = new Contract2();
        if (contract != null) {
            instrument.setConId(contract.getConId());
            instrument.setSymbol(contract.getSymbol());
            instrument.setExchange(contract.getExchange());
            instrument.setCurrency(contract.getCurrencyCode());
        }
        instrument.setSecurityType(jfix.SecurityType.COMBO);
        instrument.setComboLegs(legs);
        return instrument;
    }
}
