/*
 * Compresses a Glide bitmap resource into encoded bytes in a BytesResource, using the format and
 * quality the constructor fixes: JPEG at 100.
 */
package transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts a {@link android.graphics.Bitmap}
 * into a byte[] using JPEG compression at quality 100.
 */
public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapToBytesTranscoder() {
    this.format = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Override
  public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
    Bitmap bitmap = resource.get();

    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // JPEG has no alpha channel, so transparent pixels lose their transparency in the output
    // bytes.
    bitmap.compress(format, quality, os);
    
    // The source resource is recycled once its pixels are encoded into the stream, so the caller
    // must not use it after transcode returns.
    resource.recycle();
    return new BytesResource(os.toByteArray());
  }
}
