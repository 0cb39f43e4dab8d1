package dfumodel;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): one image slot of the
// target (BinIndicator-like), identified by its type.

public final class ImageItem {
    public final int type;

    public ImageItem(int type) {
        this.type = type;
    }
}
