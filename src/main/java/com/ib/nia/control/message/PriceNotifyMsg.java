/*
 * Carries an array of price notifiers together with a threshold. The body lists each notifier's
 * PriceNotifierSerializer form followed by "@", then "#", then the threshold, and parse splits the
 * body back in that order.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PriceNotifierSerializer;
import com.ib.nia.control.ControlListener;

public class PriceNotifyMsg extends QueueMessage
{

    private final PriceNotifierIf[] notifiers;
    private final double threshold;


    public PriceNotifyMsg(long id, ControlListener source, double threshold, PriceNotifierIf[] notifiers)
    {
        super(id, source);
        this.notifiers = notifiers;
        this.threshold = threshold;
    }


    @Override
    public MsgName msgName()
    {
        return MsgName.PriceNotify;
    }


    @Override
    public String serializeBody()
    {
        StringBuilder sb = new StringBuilder();
        // With notifiers serialized as A and B and a threshold of 0.5, the body is "A@B@#0.5".
        // split("@") drops the trailing empty string, so parse gets exactly two entries.
        for (PriceNotifierIf notifier : notifiers)
            sb.append(PriceNotifierSerializer.serialize(notifier)).append("@");
        sb.append("#");

        sb.append(threshold);
        return sb.toString();
    }


    public PriceNotifierIf[] getNotifiers()
    {
        return notifiers;
    }


    public double getThreshold()
    {
        return threshold;
    }


    public static PriceNotifyMsg parse(String str, long id, ControlListener source)
    {
        String[] vals = BodyMessage.strip(str).split("#");
        String[] notifierVals = vals[0].split("@");
        PriceNotifierIf[] notifiers = new PriceNotifierIf[notifierVals.length];
        for (int i = 0; i < notifierVals.length; i++)
            notifiers[i] = PriceNotifierSerializer.deserialize(notifierVals[i]);
        double threshold = Double.valueOf(vals[1]);

        return new PriceNotifyMsg(id, source, threshold, notifiers);
    }
}
