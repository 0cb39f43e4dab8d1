/*
 * Lists the accepted image format names, in upper case, as an interface constant whose
 * Arrays.asList list has a fixed size.
 */
package app.util2;

import java.util.Arrays;
import java.util.List;

public interface ImageFormats {
    List<String> supportedFormats = Arrays.asList("PNG", "JPG", "JPEG", "IMG", "HEIF");
}
