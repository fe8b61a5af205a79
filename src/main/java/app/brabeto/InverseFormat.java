package app.brabeto;

/**
 * Thrown when the feature statistics server answers 401: the cached SSO properties are stale.
 */
class InverseFormat extends Exception {
   InverseFormat() {
      // The message is fixed, so callers tell this case apart by the type alone.
      super("unauthorized");
   }
}
