package feature.selector;

public class FeatureManager {
}
