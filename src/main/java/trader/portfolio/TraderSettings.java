package trader.portfolio;

public class TraderSettings {
}
