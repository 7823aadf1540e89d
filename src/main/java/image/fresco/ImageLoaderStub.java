/*
 * Declares an empty public class with no fields or methods.
 */
package image.fresco;

public class ImageLoaderStub {
}
