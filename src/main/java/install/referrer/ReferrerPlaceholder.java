/*
 * Empty class in install.referrer; it declares no fields or methods.
 */
package install.referrer;

public class ReferrerPlaceholder {
}
