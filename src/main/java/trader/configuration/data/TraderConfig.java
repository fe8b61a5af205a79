package trader.configuration.data;

public class TraderConfig {
}
