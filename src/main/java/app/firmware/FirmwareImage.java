/*
 * Describes one firmware image and decodes its version. The constructor first picks a numeric
 * version format: for icType 14 it comes from an ImageLookup entry, and otherwise from
 * resolveFormat or inferFormat depending on productId and subVersion. It then looks up a display
 * name and unpacks the 32-bit imageVersion into major, minor, revision and build fields plus a
 * dotted string. Builder gathers the constructor arguments and can take product, sub-version,
 * icType and mask from a DeviceInfo. The object is Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same order: fifteen ints followed by three strings.
 */
package app.firmware;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.c0_2;

import lookup.ImageLookup;

import catalog.CatalogEntry;

import java.util.Locale;

import device.DeviceInfo;

public final class FirmwareImage implements Parcelable {
    /**
     * All three strings start empty. formattedVersion stays "" when imageVersion is -1, and name
     * stays "" when no catalog or lookup entry matches.
     */
    public String description = "", formattedVersion = "", name = "";
    public int format;
    /**
     * These are set once by either constructor. The main constructor always sets reserved and
     * reservedExtra to 0, so they only carry other values when read back from a parcel.
     */
    public final int icType, imageId, imageVersion, productId, reserved, reservedExtra, subVersion, subtype;
    public int buildNumber;
    /**
     * The main constructor never assigns this, so it is 0 unless it was read from a parcel.
     */
    public int hardwareRevision;
    public int major;
    /**
     * Any value other than 15 counts as a sub-image mask when the format is chosen. The
     * constructor resets it to 0 when imageVersion is -1.
     */
    public int imageMask;
    public int minor;
    public int revision;

    /**
     * The extra argument is stored as subtype and is also the key inferFormat and the catalog use
     * to pick a format and name.
     */
    public FirmwareImage(int productId, int subVersion, int icType, int imageVersion, int extra, int imageId, int imageMask) {
        CatalogEntry catalogEntry;
        this.formattedVersion = "";
        this.name = "";
        this.productId = productId;
        this.subVersion = subVersion;
        this.icType = icType;
        this.imageVersion = imageVersion;
        this.subtype = extra;
        this.imageId = imageId;
        this.imageMask = imageMask;
        this.reserved = 0;
        this.reservedExtra = 0;
        this.description = "";
        // For icType 14 the format and name come straight from ImageLookup. On a miss, format
        // stays 0 and name stays "", so decoding below falls into the default branch and shows the
        // raw integer.
        if (icType == 14) {
            CatalogEntry lookup = ImageLookup.find(imageId);
            if (lookup != null) {
                this.format = lookup.format;
                this.name = lookup.name;
            } else {
                c0_2.logWarn(String.format("icType=0x%02X, imageId=0x%04X not supported", Integer.valueOf(icType), Integer.valueOf(imageId)));
            }
        } else {
            // Products 20, 16 with subVersion at least 3, and 17 with subVersion at least 6 pick
            // the format by imageId through resolveFormat and take the name from
            // CatalogEntry.byImageId. Every other case falls back to inferFormat and
            // CatalogEntry.byIcType, keyed on icType and subtype.
            boolean hasSubImageMask = false;
            if (productId == 20) {
                if (imageMask != 15) {
                    hasSubImageMask = true;
                }
                this.format = resolveFormat(icType, productId, subVersion, imageId, hasSubImageMask);
                catalogEntry = CatalogEntry.byImageId(icType, imageId, extra);
            } else if (productId == 16) {
                if (subVersion >= 3) {
                    if (imageMask != 15) {
                        hasSubImageMask = true;
                    }
                    this.format = resolveFormat(icType, productId, subVersion, imageId, hasSubImageMask);
                    catalogEntry = CatalogEntry.byImageId(icType, imageId, extra);
                } else {
                    this.format = inferFormat(icType, extra);
                    catalogEntry = CatalogEntry.byIcType(icType, extra);
                }
            } else if (productId != 17) {
                this.format = inferFormat(icType, extra);
                catalogEntry = CatalogEntry.byIcType(icType, extra);
            } else if (subVersion >= 6) {
                if (imageMask != 15) {
                    hasSubImageMask = true;
                }
                this.format = resolveFormat(icType, productId, subVersion, imageId, hasSubImageMask);
                catalogEntry = CatalogEntry.byImageId(icType, imageId, extra);
            } else {
                this.format = inferFormat(icType, extra);
                catalogEntry = CatalogEntry.byIcType(icType, extra);
            }
            // A null catalog result leaves name as "".
            if (catalogEntry != null) {
                this.name = catalogEntry.name;
            }
        }
        // An imageVersion of -1 (all bits set) means no version. Every version field and imageMask
        // are zeroed, and the constructor returns after format and name are chosen but before any
        // decoding.
        if (-1 == imageVersion) {
            this.imageMask = 0;
            this.major = 0;
            this.minor = 0;
            this.revision = 0;
            this.buildNumber = 0;
            this.formattedVersion = "";
            return;
        }
        // Decode the packed image version according to the version format.
        if (productId != 20 && productId != 21) {
            int format = this.format;
            // Format 1 is little-endian bytes with major in the lowest byte. For example
            // 0x04030201 decodes to 1.2.3.4.
            if (format == 1) {
                if (subVersion <= 0) {
                    // For example imageVersion 37 with subVersion 0 gives major 37 and
                    // formattedVersion "37".
                    this.major = imageVersion;
                    this.minor = 0;
                    this.revision = 0;
                    this.buildNumber = 0;
                    this.formattedVersion = String.valueOf(imageVersion);
                } else {
                    int major = imageVersion & 0xff;
                    this.major = major;
                    int minor = (imageVersion >> 8) & 0xff;
                    this.minor = minor;
                    this.revision = (imageVersion >> 16) & 0xff;
                    this.buildNumber = (imageVersion >> 24) & 0xff;
                    this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
                }
            } else if (format == 2) {
                if (subVersion <= 0) {
                    this.major = imageVersion;
                    this.minor = 0;
                    this.revision = 0;
                    this.buildNumber = 0;
                    this.formattedVersion = String.valueOf(imageVersion);
                } else {
                    // Format 2 is big-endian bytes with major in the top byte. For example
                    // 0x01020304 decodes to 1.2.3.4.
                    int major = (imageVersion >> 24) & 0xff;
                    this.major = major;
                    int minor = (imageVersion >> 16) & 0xff;
                    this.minor = minor;
                    this.revision = (imageVersion >> 8) & 0xff;
                    this.buildNumber = imageVersion & 0xff;
                    this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
                }
            } else if (format != 3) {
                if (format == 5) {
                    if (subVersion <= 0) {
                        this.major = imageVersion;
                        this.minor = 0;
                        this.revision = 0;
                        this.buildNumber = 0;
                        this.formattedVersion = String.valueOf(imageVersion);
                    } else {
                        int major = imageVersion & 15;
                        this.major = major;
                        int minor = (imageVersion >> 4) & 0xff;
                        this.minor = minor;
                        // The masks drop the sign bits that the arithmetic right shift copies in,
                        // so the fields stay non-negative even when bit 31 is set.
                        this.revision = (imageVersion >> 12) & 511;
                        this.buildNumber = (imageVersion >> 21) & 2047;
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
                    }
                } else if (format == 515) {
                    if (subVersion <= 0) {
                        this.major = imageVersion;
                        this.minor = 0;
                        this.revision = 0;
                        this.buildNumber = 0;
                        this.formattedVersion = String.valueOf(imageVersion);
                    } else {
                        // Format 515 uses the same big-endian byte layout as format 2.
                        int major = (imageVersion >> 24) & 0xff;
                        this.major = major;
                        int minor = (imageVersion >> 16) & 0xff;
                        this.minor = minor;
                        this.revision = (imageVersion >> 8) & 0xff;
                        this.buildNumber = imageVersion & 0xff;
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
                    }
                } else if (format == 4) {
                    // Formats 4 and 7 are never unpacked, whatever the subVersion, so the whole
                    // int is shown as one number.
                    this.major = imageVersion;
                    this.minor = 0;
                    this.revision = 0;
                    this.buildNumber = 0;
                    this.formattedVersion = String.valueOf(imageVersion);
                } else if (format == 7) {
                    this.major = imageVersion;
                    this.minor = 0;
                    this.revision = 0;
                    this.buildNumber = 0;
                    this.formattedVersion = String.valueOf(imageVersion);
                } else if (format == 514) {
                    if (subVersion <= 0) {
                        this.major = imageVersion;
                        this.minor = 0;
                        this.revision = 0;
                        this.buildNumber = 0;
                        this.formattedVersion = String.valueOf(imageVersion);
                    } else {
                        int major = (imageVersion >> 8) & 0xff;
                        this.major = major;
                        int minor = imageVersion & 0xff;
                        this.minor = minor;
                        this.revision = (imageVersion >> 24) & 0xff;
                        this.buildNumber = (imageVersion >> 16) & 0xff;
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
                    }
                } else if (format != 516) {
                    this.major = imageVersion;
                    this.minor = 0;
                    this.revision = 0;
                    this.buildNumber = 0;
                    this.formattedVersion = String.valueOf(imageVersion);
                } else {
                    // Format 516 uses the same big-endian byte layout as formats 2 and 515.
                    int major = (imageVersion >> 24) & 0xff;
                    this.major = major;
                    int minor = (imageVersion >> 16) & 0xff;
                    this.minor = minor;
                    this.revision = (imageVersion >> 8) & 0xff;
                    this.buildNumber = imageVersion & 0xff;
                    this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
                }
            } else if (subVersion <= 0) {
                this.major = imageVersion;
                this.minor = 0;
                this.revision = 0;
                this.buildNumber = 0;
                this.formattedVersion = String.valueOf(imageVersion);
            } else {
                // Format 3 packs bits 0–3 as major, 4–11 as minor, 12–26 as a 15-bit revision and
                // 27–31 as a 5-bit build. For example 0x08001021 decodes to 1.2.1.1.
                int major = imageVersion & 15;
                this.major = major;
                int minor = (imageVersion >> 4) & 0xff;
                this.minor = minor;
                this.revision = (imageVersion >> 12) & 32767;
                this.buildNumber = (imageVersion >> 27) & 31;
                this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
            }
            if (imageVersion == -1) {
                this.formattedVersion = "";
                return;
            }
            return;
        }
        // Products 20 and 21 always unpack by format, even when subVersion is 0 or below. The
        // layouts match the branches above with the same format numbers.
        int format = this.format;
        if (format == 1) {
            int major = imageVersion & 0xff;
            this.major = major;
            int minor = (imageVersion >> 8) & 0xff;
            this.minor = minor;
            this.revision = (imageVersion >> 16) & 0xff;
            this.buildNumber = (imageVersion >> 24) & 0xff;
            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
        } else if (format == 2) {
            int major = (imageVersion >> 24) & 0xff;
            this.major = major;
            int minor = (imageVersion >> 16) & 0xff;
            this.minor = minor;
            this.revision = (imageVersion >> 8) & 0xff;
            this.buildNumber = imageVersion & 0xff;
            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
        } else if (format != 3) {
            if (format == 5) {
                int major = imageVersion & 15;
                this.major = major;
                int minor = (imageVersion >> 4) & 0xff;
                this.minor = minor;
                this.revision = (imageVersion >> 12) & 511;
                this.buildNumber = (imageVersion >> 21) & 2047;
                this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
            } else if (format == 515) {
                int major = (imageVersion >> 24) & 0xff;
                this.major = major;
                int minor = (imageVersion >> 16) & 0xff;
                this.minor = minor;
                this.revision = (imageVersion >> 8) & 0xff;
                this.buildNumber = imageVersion & 0xff;
                this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
            } else if (format == 4) {
                this.major = imageVersion;
                this.minor = 0;
                this.revision = 0;
                this.buildNumber = 0;
                this.formattedVersion = String.valueOf(imageVersion);
            } else if (format == 7) {
                this.major = imageVersion;
                this.minor = 0;
                this.revision = 0;
                this.buildNumber = 0;
                this.formattedVersion = String.valueOf(imageVersion);
            } else if (format == 514) {
                // Uses the same mixed byte order as format 514 above.
                int major = (imageVersion >> 8) & 0xff;
                this.major = major;
                int minor = imageVersion & 0xff;
                this.minor = minor;
                this.revision = (imageVersion >> 24) & 0xff;
                this.buildNumber = (imageVersion >> 16) & 0xff;
                this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
            } else if (format != 516) {
                this.major = imageVersion;
                this.minor = 0;
                this.revision = 0;
                this.buildNumber = 0;
                this.formattedVersion = String.valueOf(imageVersion);
            } else {
                int major = (imageVersion >> 24) & 0xff;
                this.major = major;
                int minor = (imageVersion >> 16) & 0xff;
                this.minor = minor;
                this.revision = (imageVersion >> 8) & 0xff;
                this.buildNumber = imageVersion & 0xff;
                this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
            }
        } else {
            // Uses the same 4/8/15/5-bit layout as format 3 above.
            int major = imageVersion & 15;
            this.major = major;
            int minor = (imageVersion >> 4) & 0xff;
            this.minor = minor;
            this.revision = (imageVersion >> 12) & 32767;
            this.buildNumber = (imageVersion >> 27) & 31;
            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(major), Integer.valueOf(minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber));
        }
        if (imageVersion == -1) {
            this.formattedVersion = "";
        }
    }

    /**
     * Rebuilds an image from a parcel in exactly the order writeToParcel wrote it. Nothing is
     * recomputed: format, decoded fields and strings are taken as stored, and the initial
     * imageMask of 15 is overwritten by the read.
     */
    public FirmwareImage(Parcel source) {
        this.imageMask = 15;
        this.formattedVersion = "";
        this.name = "";
        this.description = "";
        this.productId = source.readInt();
        this.subVersion = source.readInt();
        this.icType = source.readInt();
        this.imageVersion = source.readInt();
        this.subtype = source.readInt();
        this.imageId = source.readInt();
        this.imageMask = source.readInt();
        this.reserved = source.readInt();
        this.reservedExtra = source.readInt();
        this.hardwareRevision = source.readInt();
        this.format = source.readInt();
        this.major = source.readInt();
        this.minor = source.readInt();
        this.revision = source.readInt();
        this.buildNumber = source.readInt();
        this.formattedVersion = source.readString();
        this.name = source.readString();
        this.description = source.readString();
    }

    /**
     * Collects the constructor arguments. imageVersion defaults to -1, so a builder with no
     * version yields zeroed fields and an empty formattedVersion, and imageMask defaults to 15,
     * which means no sub-image mask.
     */
    public static final class Builder {
        public int productId;
        public int subVersion;
        public int icType;
        public DeviceInfo source;
        public int subtype;
        public int imageId;
        public int imageVersion = -1;
        public int imageMask = 15;

        /**
         * When source is set, its productId, subVersion, icType and mask replace any values
         * assigned directly on the builder. subtype, imageId and imageVersion always come from the
         * builder itself.
         */
        public final FirmwareImage build() {
            DeviceInfo deviceInfo = this.source;
            if (deviceInfo != null) {
                this.productId = deviceInfo.productId;
                this.subVersion = deviceInfo.subVersion;
                this.icType = deviceInfo.icType;
                this.imageMask = deviceInfo.getImageMask();
            }
            return new FirmwareImage(this.productId, this.subVersion, this.icType, this.imageVersion, this.subtype, this.imageId, this.imageMask);
        }
    }

    /**
     * Chooses a format from icType and subtype alone. icType 3 or below gives 7 (raw). icTypes 5,
     * 9 and 12 give 2 only for subtype 2 and 3 otherwise. For other icTypes, subtypes 0, 1, 2 and
     * 9 give 2, 3 and 4 give 3, 5 gives 5, 6 and 7 give 515, 8 gives 514, and anything else gives
     * 1. For example icType 4 with subtype 6 returns 515.
     */
    public static int inferFormat(int icType, int extra) {
        boolean useFormatTwo = true;
        if (icType <= 3) {
            return 7;
        }
        if (icType == 5 || icType == 9 || icType == 12) {
            useFormatTwo = extra == 2;
        } else {
            switch (extra) {
                case 0:
                case 1:
                case 2:
                case 9:
                    break;
                case 3:
                case 4:
                    return 3;
                case 5:
                    return 5;
                case 6:
                case 7:
                    return 515;
                case 8:
                    return 514;
                default:
                    return 1;
            }
        }
        return useFormatTwo ? 2 : 3;
    }

    /**
     * Chooses a format by imageId, after the same icType shortcuts as inferFormat. 10145 gives 3
     * and 10148 gives 2. The other ids go through the switch, where unknown ids give 1 and 10140
     * to 10142 give 3.
     */
    public static int resolveFormat(int icType, int productId, int subVersion, int imageId, boolean hasSubImageMask) {
        if (icType <= 3) {
            return 7;
        }
        if (icType == 5 || icType == 9 || icType == 12) {
            return 2;
        }
        if (imageId != 10145) {
            if (imageId != 10148) {
                switch (imageId) {
                    // A break here leaves the switch and returns 1 at the end, so 10128 decodes as
                    // format 1 only when the product has a sub-image mask under the same
                    // subVersion limits as the constructor. For example product 20 gives 1 with a
                    // mask and 2 without. Any other product always gives 2.
                    case 10128:
                        if (productId == 20 || productId == 21) {
                            if (hasSubImageMask) {
                                break;
                            }
                        } else if (productId == 16) {
                            if (subVersion >= 3 && hasSubImageMask) {
                                break;
                            }
                        } else if (productId == 17 && subVersion >= 6 && hasSubImageMask) {
                            break;
                        }
                        return 2;
                    case 10129:
                    case 10130:
                        return 3;
                    case 10131:
                        return 5;
                    case 10132:
                    case 10133:
                        return 515;
                    case 10134:
                        return 2;
                    case 10135:
                        // 10135 picks 516 for icTypes 10, 11, 13 and 14 and 514 for the rest, so
                        // the byte order depends on the chip type.
                        return (icType == 11 || icType == 13 || icType == 10 || icType == 14) ? 516 : 514;
                    default:
                        switch (imageId) {
                            case 10140:
                            case 10141:
                            case 10142:
                                return 3;
                            default:
                                return 1;
                        }
                }
                return 1;
            }
            return 2;
        }
        return 3;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(Locale.US, "0x%04X(%s-%s), I%02XPT%04XSV%02X, imageVersion=[%08X], format=[%d]\nformatedVersion=(%d.%d.%d.%d)->[%s]", Integer.valueOf(this.imageId), this.name, this.description, Integer.valueOf(this.icType), Integer.valueOf(this.productId), Integer.valueOf(this.subVersion), Integer.valueOf(this.imageVersion), Integer.valueOf(this.format), Integer.valueOf(this.major), Integer.valueOf(this.minor), Integer.valueOf(this.revision), Integer.valueOf(this.buildNumber), this.formattedVersion));
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeInt(this.subVersion);
        dest.writeInt(this.icType);
        dest.writeInt(this.imageVersion);
        dest.writeInt(this.subtype);
        dest.writeInt(this.imageId);
        dest.writeInt(this.imageMask);
        dest.writeInt(this.reserved);
        dest.writeInt(this.reservedExtra);
        dest.writeInt(this.hardwareRevision);
        dest.writeInt(this.format);
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.revision);
        dest.writeInt(this.buildNumber);
        dest.writeString(this.formattedVersion);
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    /**
     * Android needs this static CREATOR to rebuild images from a parcel. newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<FirmwareImage> CREATOR = new Parcelable.Creator<FirmwareImage>() {
        @Override
        public final FirmwareImage createFromParcel(Parcel parcel) {
            return new FirmwareImage(parcel);
        }

        @Override
        public final FirmwareImage[] newArray(int i) {
            return new FirmwareImage[i];
        }
    };
}
