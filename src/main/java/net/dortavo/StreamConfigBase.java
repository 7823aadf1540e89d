/*
 * Declares an empty public class with no fields or methods.
 */
package net.dortavo;

public class StreamConfigBase {
}
