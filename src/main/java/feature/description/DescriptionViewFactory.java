package feature.description;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;

import trader.common.ImageCatalog;

/**
 * The views of a description page: its help images are drawn as the help icon, whose tooltip is
 * the image's alt text; every other element gets the standard HTML view.
 */
class DescriptionViewFactory implements ViewFactory {
	private static final String HELP_SOURCE = "help";
	private static final int PADDING = 2;

	private final DescriptionEditorKit kit;
	private final ViewFactory base;
	private final Color buttonColor;

	DescriptionViewFactory(final DescriptionEditorKit kit, final ViewFactory base, final Color buttonColor) {
		this.kit = kit;
		this.base = base;
		this.buttonColor = buttonColor;
	}

	Color getButtonColor() {
		return buttonColor;
	}

	public View create(final Element element) {
		final AttributeSet attributes = element.getAttributes();
		// The tag is compared by identity, as HTML.Tag constants are shared instances; only a
		// source of exactly "help" counts.
		if (attributes.getAttribute(javax.swing.text.StyleConstants.NameAttribute) == HTML.Tag.IMG
				&& HELP_SOURCE.equals(attributes.getAttribute(HTML.Attribute.SRC))) {
			// The icon is lifted by the height the image asks for beyond the text line.
			final int offset = DescriptionEditorKit.parseValueOf(kit, (String) attributes.getAttribute(HTML.Attribute.HEIGHT));
			// Every help icon gets the same padding of 2; only the lift varies with HEIGHT.
			return new IconView(element, ImageCatalog.HELP_ICON, DescriptionEditorKit.sourceOf(kit), PADDING, offset);
		}
		// Other images and all other elements are left to the standard factory.
		return base.create(element);
	}
}
