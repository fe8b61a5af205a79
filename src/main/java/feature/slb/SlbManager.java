package feature.slb;

public class SlbManager {
}
