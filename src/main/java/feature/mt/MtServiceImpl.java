package feature.mt;

/**
 * MtService declares no methods, so this class has nothing it must override.
 */
public class MtServiceImpl implements MtService {
}
