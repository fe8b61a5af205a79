package feature.slb;

public class SlbController {
}
