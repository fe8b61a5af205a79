/*
 * Defines a fixed set of shared size-display modes, each the single instance of its own subclass
 * held in a public constant. Each mode decides whether it is restricted for an instrument and
 * which OrderManager shows sizes for it. Modes are compared by identity, as the is... helpers do,
 * so each subclass's readResolve maps a deserialized copy back to its constant. isRestrictedFor
 * starts from the shared validator check, and the face-value, SLB and factor-combo modes narrow it
 * with conditions on the instrument. createDisplay picks the display class per mode, and NULL
 * gives no display.
 */
package belvalio;

import feature.evrule.RuleKey;
import feature.market.OrderManager;

import java.io.Serializable;

import jclient.Instrument2;

import mivalia.ISetting;

import feature.market.AttributeWriter;
import feature.market.FactorComboDisplay;
import feature.slb.TickFlags;
import jclient.AppContext;

public abstract class SizeDisplayType implements ISetting, Serializable {
    /**
     * Transient, so a deserialized copy has no name; readResolve swaps that copy for the constant,
     * which keeps the name its constructor set.
     */
    private final transient String m_name;

    public static final SizeDisplayType NORMAL = new NomalSizeType();
    public static final SizeDisplayType FACE_VALUE_LONG = new FaceValueLongType();
    public static final SizeDisplayType FACE_VALUE_SHORT = new FaceValueShortType();
    public static final SizeDisplayType SLB_REBATE_RATE = new SLBRebateRateType();
    public static final SizeDisplayType SLB_FEE_RATE = new SLBFeeRateType();
    public static final SizeDisplayType FACTOR_COMBO = new FactorComboType();
    public static final SizeDisplayType FX_MK_MODE = new FxMkDisplayType();
    public static final SizeDisplayType FX_NORMAL_MODE = new FxNormalDisplayType();
    /**
     * NULL is a real mode object, not a null reference; only its createDisplay returns null.
     */
    public static final SizeDisplayType NULL = new NullSizeType();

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

    /**
     * These identity checks hold only because each readResolve collapses deserialized copies onto
     * the constants.
     */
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
     * The result depends only on the instrument, since the check never uses this, so every mode
     * gives the same answer for a given instrument.
     */
    public final boolean isPermittedBy(Instrument2 inst)
    {
        return RuleKey.validator.check(inst);
    }

    /**
     * NORMAL, both FX modes and NULL use this base rule as it is: they are restricted exactly when
     * the validator rejects the instrument.
     */
    public boolean isRestrictedFor(Instrument2 inst)
    {
        return !isPermittedBy(inst);
    }

    /**
     * The result may be null, as it is for NULL, so callers must check it.
     */
    public abstract OrderManager createDisplay(Instrument2 inst);

    /**
     * Sizes shown as they are.
     */
    public static class NomalSizeType extends SizeDisplayType
    {
		NomalSizeType()
		{
			super("Normal");
		}

		/**
		 * Keeps deserialization yielding the shared NORMAL instance so identity checks keep working.
		 */
		public Object readResolve()
		{
			return NORMAL;
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			return new OrderManager(inst);
		}
    }

    public static class FaceValueLongType extends SizeDisplayType
    {
		FaceValueLongType()
		{
			super("FaceValueLong");
		}

		public Object readResolve()
		{
			return FACE_VALUE_LONG;
		}

		@Override
		public boolean isRestrictedFor(Instrument2 inst)
		{
			// Both conditions must hold; for example, a rejected instrument whose product is not
			// face value stays unrestricted.
			return super.isRestrictedFor(inst) && inst.getProduct().isFaceValue();
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			// The long and short face-value modes share AttributeWriter and differ only in the
			// flag passed to it: false here, true for FACE_VALUE_SHORT.
			return new AttributeWriter(inst, false);
		}
    }

    public static class FaceValueShortType extends SizeDisplayType
    {
		FaceValueShortType()
		{
			super("FaceValueShort");
		}

		public Object readResolve()
		{
			return FACE_VALUE_SHORT;
		}

		@Override
		public boolean isRestrictedFor(Instrument2 inst)
		{
			return super.isRestrictedFor(inst) && inst.getProduct().isFaceValue();
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			return new AttributeWriter(inst, true);
		}
    }

    public static class SLBRebateRateType extends SizeDisplayType
    {
		SLBRebateRateType()
		{
			super("SLBRebateRateType");
		}

		public Object readResolve()
		{
			return SLB_REBATE_RATE;
		}

		@Override
		public boolean isRestrictedFor(Instrument2 inst)
		{
			// The instrument is restricted only when all three hold: the validator rejects it, SLB
			// is enabled on it, and the application context reports isSafety. The fee-rate mode
			// uses the same test.
			return super.isRestrictedFor(inst) && inst.isSlbEnabled() && AppContext.getInstance().isSafety();
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			// The rebate and fee modes both build a TickFlags display, so they differ only by name
			// and identity.
			return new TickFlags(inst);
		}
    }

    public static class SLBFeeRateType extends SizeDisplayType
    {
		SLBFeeRateType()
		{
			super("SLBFeeRateType");
		}

		public Object readResolve()
		{
			return SLB_FEE_RATE;
		}

		@Override
		public boolean isRestrictedFor(Instrument2 inst)
		{
			return super.isRestrictedFor(inst) && inst.isSlbEnabled() && AppContext.getInstance().isSafety();
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			return new TickFlags(inst);
		}
    }

    public static class FactorComboType extends SizeDisplayType
    {
		FactorComboType()
		{
			super("FactorComboType");
		}

		public Object readResolve()
		{
			return FACTOR_COMBO;
		}

		@Override
		public boolean isRestrictedFor(Instrument2 inst)
		{
			// A factor of exactly 1.0 never restricts. For example, a rejected, factor-eligible
			// instrument with factor 1.0 is unrestricted, while one with factor 2.0 is restricted.
			return super.isRestrictedFor(inst) && inst.isFactorEligible() && inst.getProductInfo().getFactor() != 1.0;
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			return new FactorComboDisplay(inst);
		}
    }

    /**
     * FX sizes shown in thousands (K) and millions (M).
     */
    public static class FxMkDisplayType extends SizeDisplayType
    {
		FxMkDisplayType()
		{
			super("FxMk");
		}

		/**
		 * Keeps deserialization yielding the shared FX_MK_MODE instance so identity checks keep working.
		 */
		public Object readResolve()
		{
			return FX_MK_MODE;
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			// This is the same display class as NORMAL and FX_NORMAL_MODE, so these modes are told
			// apart only by identity or isFxMode.
			return new OrderManager(inst);
		}
    }

    /**
     * FX sizes shown in full.
     */
    public static class FxNormalDisplayType extends SizeDisplayType
    {
		FxNormalDisplayType()
		{
			super("FxNormal");
		}

		/**
		 * Keeps deserialization yielding the shared FX_NORMAL_MODE instance so identity checks keep working.
		 */
		public Object readResolve()
		{
			return FX_NORMAL_MODE;
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			return new OrderManager(inst);
		}
    }

    /**
     * No size display mode chosen; it gives no display.
     */
    public static class NullSizeType extends SizeDisplayType
    {
		NullSizeType()
		{
			super("Null");
		}

		/**
		 * Keeps deserialization yielding the shared NULL instance so identity checks keep working.
		 */
		public Object readResolve()
		{
			return NULL;
		}

		@Override
		public OrderManager createDisplay(Instrument2 inst)
		{
			return null;
		}
    }
}
