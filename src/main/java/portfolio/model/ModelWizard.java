package portfolio.model;

/**
 * The wizard that builds investment models and moves accounts onto them; its pages and tasks
 * read the debug flag (false, the plain default).
 */
abstract class ModelWizard extends feature.wizard.Wizard {

	/**
	 * Static, so one setting holds for every wizard and page.
	 */
	static boolean DEBUG = false;
}
