/*
 * Declares a final class with no declared members in this package.
 */
package auth.credential;

public final class AuthUtilityHolder {}
