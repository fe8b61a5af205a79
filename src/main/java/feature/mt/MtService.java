package feature.mt;

/** The service behind the MT windows, created on first use by the application factory. */
public interface MtService {
}
