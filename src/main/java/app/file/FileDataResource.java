/*
 * Wraps a non-null File as a Glide Resource: get returns that same file, recycle does nothing and
 * getSize always reports 1.
 */
package app.file;

import com.bumptech.glide.load.engine.Resource;
import app.util.ToolUtils;

import java.io.File;

public final class FileDataResource implements Resource {
    public final Object file;

    public FileDataResource(File file) {
        ToolUtils.requireNotNull(file);
        this.file = file;
    }

    @Override
    public Class<File> getResourceClass() {
        // Runtime class of the stored file, which is File or a subclass.
        return (Class<File>) this.file.getClass();
    }

    @Override
    public Object get() {
        return this.file;
    }

    @Override
    public void recycle() {
    }

    @Override
    public int getSize() {
        return 1;
    }
}
