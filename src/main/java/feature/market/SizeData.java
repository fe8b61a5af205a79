package feature.market;

public class SizeData {
}
