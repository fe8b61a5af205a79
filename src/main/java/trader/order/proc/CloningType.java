package trader.order.proc;

public class CloningType {
}
