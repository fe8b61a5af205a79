package feature.configure;

public class BuildFlags {
}
