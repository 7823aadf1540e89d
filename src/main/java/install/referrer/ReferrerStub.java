/*
 * Declares an empty public class in install.referrer with no members.
 */
package install.referrer;

public class ReferrerStub {


}
