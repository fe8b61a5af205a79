package trader.tab;

public class TabModel {
}
