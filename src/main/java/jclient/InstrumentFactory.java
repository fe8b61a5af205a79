package jclient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jutils.StringUtils;

/**
 * Returned by {@link AppContext#getInstrumentFactory()}: makes the session's instrument for a
 * contract definition, the one the contract cache holds for its id when there is one.
 */
public class InstrumentFactory {

    /** Same as create(definition): the underlying and the account are those of the definition. */
    public Contract2 create(elrelin.Contract2 definition, Contract2 underlying, jalrotor.def.AccountSpec account) {
        // The underlying and account arguments are not read; only the definition decides the
        // result.
        return create(definition);
    }

    public Contract2 create(elrelin.Contract2 definition) {
        // Null comes back as null, and a definition that already is a session Contract2 comes back
        // unchanged, without a cache lookup.
        if (definition == null || definition instanceof Contract2) {
            return (Contract2) definition;
        }
        ContractCache cache = AppContext.getInstance().getContractCache();
        Contract2 cached = cache.lookup(definition);
        // A cached instrument is returned as it is, so the same id keeps giving one object.
        if (!Contract2.isUnknown(cached)) {
            return cached;
        }
        Contract2 instrument = new Contract2();
        // The instrument starts as a copy of every field of the definition.
        for (Field field : elrelin.Contract2.class.getDeclaredFields()) {
            // Static fields belong to the class, not to the definition, so they are not copied.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                // Field values are copied by reference, so mutable values end up shared by the
                // definition and the instrument.
                field.set(instrument, field.get(definition));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // A field that fails is logged and skipped, and the remaining fields are still
                // copied.
                StringUtils.logError("Could not copy " + field.getName() + " of " + definition.getSymbol(), e);
            }
        }
        // the instrument keeps its exchange in a field of its own
        instrument.setExchange(definition.getExchange());
        // Cached only once it is filled, so the next create for this id returns this instrument.
        cache.put(instrument);
        return instrument;
    }
}
