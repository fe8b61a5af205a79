package obtator.trader.common.tag;

/**
 * A translatable text; see trader.common.tag.Tag.
 */
public interface Tag extends trader.common.tag.Tag {
}
