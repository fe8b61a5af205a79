package feature.configure;

public interface ConfigContext {
}
