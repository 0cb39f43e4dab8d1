package app.option;

import app.resource.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Picks the encode mode for a resource from the given Options.
     */
    EncodeMode getEncoder(Options options);
}
