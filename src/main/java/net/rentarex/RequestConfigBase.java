/*
 * Declares an empty public class with no fields or methods.
 */
package net.rentarex;

public class RequestConfigBase {
}
