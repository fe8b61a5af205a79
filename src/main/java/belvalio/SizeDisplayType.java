package belvalio;

import feature.evrule.RuleKey;
import feature.market.OrderManager;

import java.io.Serializable;

import jclient.Instrument2;

import mivalia.ISetting;

/**
 * Fixed set of size display modes held as singletons; the predicates below compare by identity, so
 * each subclass's readResolve must return its constant or a deserialized copy would match none of
 * them.
 */
public abstract class SizeDisplayType implements ISetting, Serializable {
    /**
     * Transient, so a deserialized instance has a null name until readResolve swaps in the
     * constant.
     */
    private final transient String m_name;

    public static final SizeDisplayType NORMAL = new SizeDisplayType$NomalSizeType();
    public static final SizeDisplayType FACE_VALUE_LONG = new SizeDisplayType$FaceValueLongType();
    public static final SizeDisplayType FACE_VALUE_SHORT = new SizeDisplayType$FaceValueShortType();
    public static final SizeDisplayType SLB_REBATE_RATE = new SizeDisplayType$SLBRebateRateType();
    public static final SizeDisplayType SLB_FEE_RATE = new SizeDisplayType$SLBFeeRateType();
    public static final SizeDisplayType FACTOR_COMBO = new SizeDisplayType$FactorComboType();
    public static final SizeDisplayType FX_MK_MODE = new SizeDisplayType$FxMkDisplayType();
    public static final SizeDisplayType FX_NORMAL_MODE = new SizeDisplayType$FxNormalDisplayType();
    public static final SizeDisplayType NULL = new SizeDisplayType$NullSizeType();

    SizeDisplayType(String name)
    {
        m_name = name;
    }

    @Override
	public String toString()
    {
        return m_name;
    }

    public String getName()
    {
        return m_name;
    }

    public final boolean isFaceValue()
    {
        return this == FACE_VALUE_LONG || this == FACE_VALUE_SHORT;
    }

    public final boolean isFactorCombo()
    {
        return this == FACTOR_COMBO;
    }

    public final boolean isSlbRate()
    {
        return this == SLB_FEE_RATE || this == SLB_REBATE_RATE;
    }

    public final boolean isFxMode()
    {
        return this == FX_MK_MODE || this == FX_NORMAL_MODE;
    }

    /**
     * The same validator check applies to every mode; the instance itself is not consulted.
     */
    public final boolean isPermittedBy(Instrument2 inst)
    {
        return RuleKey.validator.check(inst);
    }

    /**
     * Base rule: restricted exactly when the validator rejects the instrument. Subclasses narrow
     * this by adding conditions with AND.
     */
    public boolean isRestrictedFor(Instrument2 inst)
    {
        return !isPermittedBy(inst);
    }

    public abstract OrderManager createDisplay(Instrument2 inst);


}
