/*
 * Glide decoder that accepts every File and wraps it unchanged in a FileDataResource, without
 * opening or reading it; width, height and options are ignored.
 */
package app.file;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

public final class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File model, int width, int height, Options options) throws IOException {
        return new FileDataResource(model);
    }

    @Override
    public boolean handles(File model, Options options) throws IOException {
        return true;
    }
}
