/*
 * Base of all control-queue messages: each holds a timestamp and a source listener, and subclasses
 * supply a name and a body string. serialize2 frames a message as name~~time~~source name~~body
 * followed by ^^ and a newline. parse splits that frame, picks the subclass parser by the MsgName,
 * and hands it the body, the time and a NamedListener built from the source name. sameMessage and
 * hasSamePayload compare messages through these text forms.
 */
package com.ib.nia.control.message;

import com.ib.jolt.util.JoltParseException;
import com.ib.nia.control.ControlListener;

import java.text.ParseException;

public abstract class QueueMessage {

	protected static final String TS_TAG = "MSGTS";
	protected static final String SOURCE_TAG = "SRC";

	private final long time;
	private final ControlListener source;

	public QueueMessage(long msgTime, ControlListener msgSource)	{
		this.time = msgTime;
		this.source = msgSource;
	}

	public abstract MsgName msgName();

	/**
	 * Return "true" if this message is to be or was originally intended for a
	 * single target only.
	 */
	public boolean isSingle()	{
		return true;
	}

	public ControlListener getSource()	{
		return source;
	}

	public long getTime()	{
		return time;
	}

    @Override
    public String toString() {
        // Unlike serialize2, this accepts a null source; a message from source "feed" at time 5
        // prints as QueMsg|feed|5.
        return null == this.source ? "QueMsg|UnknownSrc|" + time : "QueMsg|" + source.getName() + "|" + time;
    }

	public abstract String serializeBody();

    /**
     * Requires a non-null source, because the source name is written without a null check. The
     * body must not contain "~~", or parse would cut it at that point.
     */
    public static String serialize2(QueueMessage m){
        StringBuilder sb = new StringBuilder(64);
        sb.append(m.msgName()).append("~~");
        sb.append(m.getTime()).append("~~");
        sb.append(m.getSource().getName()).append("~~");
        sb.append(m.serializeBody()).append("^^\n");
        return sb.toString();
    }

    public static QueueMessage parse(String s) throws ParseException{
        QueueMessage m = null;
        try{
            String[]sg = s.split("~~");
            MsgName id = MsgName.valueOf(sg[0]);
            long t = Long.parseLong(sg[1]);
            String n = sg[2];
            // A listener object cannot travel through text, so the parsed message gets a
            // NamedListener built from the name alone.
            NamedListener l = new NamedListener(n);
            String bd = sg[3];

            switch (id)
            {
                case AlgoResult:
                    m = LegSelector.parse(bd, t, l);
                    break;
                case BsktComp:
                    m = BasketCompMessage.parse(bd, t, l);
                    break;
                case JalvaTraPricing:
                    // This parser ignores the body, and PnlRequestMessage.parse2 below ignores the
                    // time and source.
                    m = JalvaTraPricingMsg.parse(t, l);
                    break;
                case ChnlChg:
                    m = ChannelChangeMessage.parse(bd, t, l);
                    break;
                case ConidGrp:
                    m = ConidGroupMessage.parse(bd, t, l);
                    break;
                case JalvaTraPricingRoundTrip:
                    m = JalvaTraPricingRoundTripMsg.parse(bd, t, l);
                    break;
                case ContractChg:
                    m = ContractMessage.parse(bd, t, l);
                    break;
                case ContractAdd:
                    m = ContractAddMessage.parse(bd, t, l);
                    break;
                case PnlRequest:
                    m = PnlRequestMessage.parse2(bd);
                    break;
                case DividendRequest:
                    m = DividendRequest.parse(bd, t, l);
                    break;
                case InterestRequest:
                    m = InterestRequest.parse(bd, t, l);
                    break;
                case PrcngReq:
                    m = ParameterRequest.parse(bd, t, l);
                    break;
                case QuoteRequest:
                    m = QuoteRequest.parse(bd, t, l);
                    break;
                case Service:
                    m = ServiceMessage.parse(bd, t, l);
                    break;
                case TabSwitch:
                    m = TabGroup.parse(bd, t, l);
                    break;
                case BsktReq:
                    m = BasketReqMessage.parse(bd, t, l);
                    break;
                case SysMsg:
                    m = SystemMessage.parse(bd, t, l);
                    break;
				case AlgoLvlReq:
					m = AlgoLevelRequest.parse(bd, t, l);
					break;
				case IVResult:
					m = IvResultMessage.parse(bd, t, l);
					break;
                case Flag:
                    m = BranchFlags.parse(bd, t, l);
                    break;
                case PrcingResult:
                    m = PricingResultMessage.parse(bd, t, l);
                    break;
                case ResEvt:
                    m = ResolvedValue.parse(bd, t, l);
                    break;
                case ResDldMsg:
                    m = ResourceMsg.parse(bd, t, l);
                    break;
                case PrcNotify:
                    m = PriceNotifyMsg.parse(bd, t, l);
                    break;
                case ContractFundReq:
                    m = FundamentalsSubscriber.parse(bd, t, l);
                    break;
                case BondYieldReq:
                    m = BondYieldRequest.parse(bd, t, l);
                    break;
                case BondYieldRes:
                    m = UnderlyingYieldMsg.parse(bd, t, l);
                    break;
                case VolCurveRes:
                    m = VolCurveMsg.parse(bd, t, l);
                    break;
                case ForwardPriceRes:
                    m = PriceOffsetMsg.parse(bd, t, l);
                    break;
				case NavRes:
					m = NavResultMessage.parse(bd, t, l);
					break;
				case OrderListener:
					m = (OrderListener.parse(bd, t, l));
					break;
				case LayoutContext:
					m = (LayoutContext.parse(bd, t, l));
					break;
                // A name with no case here leaves m null, so parse returns null rather than
                // throwing.
                default: break;
            }
        }catch(Exception e)  {
            throw new JoltParseException(e, s);
        }
        return m;
    }

	/**
	 * Check to see if two messages are semantically the same
	 *
	 * @return	true if the two messages are semantically the same, else false
	 */
	public static boolean sameMessage(String s1, String s2){

		// handle the case of nulls and identity immediately
        if (s1 == s2) return true;
		// The identity check has already handled two nulls, so exactly one null returns false, and
		// past this point both strings are non-null.
		if (s1 == null) { if (s2 != null) return false; }
		if (s2 == null) { if (s1 != null) return false; }

		if (s1.equals(s2)) return true;

		// Strings that differ as text can still match when they parse to messages that equals
		// treats as the same. If the parsed type does not override equals, this comes down to
		// object identity and gives false.
		try {
			QueueMessage tm1 = QueueMessage.parse(s1);
			QueueMessage tm2 = QueueMessage.parse(s2);

			// A null from parse, meaning a name with no parser, counts as different; if only tm2
			// is null, equals returns false.
			if (tm1 == null) return false;
			return tm1.equals(tm2);
		}
		catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Compares only the serialized bodies and ignores name, time and source, so two messages sent
	 * at different times by different sources match when their bodies are equal strings.
	 */
	public boolean hasSamePayload(QueueMessage t){
		if (t == null) return false;
		final String t1_body = t.serializeBody();
		final String t_body = serializeBody();
		return t1_body.equals(t_body);
	}
}
