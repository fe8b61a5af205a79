package trader.configuration;

/** Told when the configuration of a content changes. */
public interface IContentListener extends ConfigurationListener {
}
