package dfuimage;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): FirmwareLoader's check of
// an image file against the target.

import dfuerror.DfuException;
import dfumodel.CheckResult;
import dfumodel.FirmwareImage;

public final class ImageChecker {
    /** Error code of a missing or unreadable file. */
    public static final int ERROR_FILE = 4112;

    private ImageChecker() {
    }

    /**
     * Loads the image: a missing file throws, a file without the image header is not supported,
     * else status OK.
     */
    public static CheckResult check(ImageConfig config) throws DfuException {
        String path = config.binFilePath != null ? config.binFilePath : config.path;
        FirmwareImage image = FirmwareImage.read(path);
        if (image == null) {
            throw new DfuException("image file not found: " + path, ERROR_FILE);
        }
        if (image.name == null) {
            return new CheckResult(CheckResult.NOT_SUPPORTED, image);
        }
        return new CheckResult(CheckResult.OK, image);
    }
}
