package feature.pm;

public class PmFeature {
}
