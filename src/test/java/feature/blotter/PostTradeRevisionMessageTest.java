package feature.blotter;

import static org.junit.Assert.assertEquals;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jclient.Order;
import jfix.FixMessage;
import jfix.OrderId;

import org.junit.BeforeClass;
import org.junit.Test;

/** A post-trade revision re-sends an order's account, clearing and commission (6040=73). */
public class PostTradeRevisionMessageTest {

    @BeforeClass
    public static void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getInstance().getFeatures() == null) {
            AppContext.getInstance().setFeatures(new trader.common.factory.ApplicationFactory());
        }
    }

    private static String body(Order order) {
        StringBuffer sb = new StringBuffer();
        new PostTradeRevisionMessage(order).writeBody(sb);
        // SOH separators are swapped for '|' so the expected wire text can be written out and
        // read.
        return sb.toString().replace(FixMessage.SOH, '|');
    }

    @Test
    public void revisionCarriesTheOrderIdTwiceItsAccountClearingAndCommission() {
        Order order = new Order();
        order.setId(new OrderId("c42"));
        order.setAccountSpec(new AccountSpec("DU5"));
        order.setClearingInfo(true);
        order.setClearingIntent("IB");
        order.setClearingAccount("CA1");
        order.getDetails().setCommission(1.5);
        // The order id goes twice, as 41 and 11. 6639 and 440 are written only with clearing info,
        // and 439 is present but empty because no firm is set.
        assertEquals("6040=73|41=c42|11=c42|1=DU5|6639=IB|440=CA1|439=|6506=1.5|", body(order));

        // without clearing info only the (empty) firm goes; an unset commission goes empty
        order.setClearingInfo(false);
        // Double.MAX_VALUE is the unset commission, written as an empty 6506.
        order.getDetails().setCommission(Double.MAX_VALUE);
        assertEquals("6040=73|41=c42|11=c42|1=DU5|439=|6506=|", body(order));
    }
}
