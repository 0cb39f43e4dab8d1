package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/** Converts a resource of one type into a resource of another type. */
public interface ResourceTranscoder<Z, R> {

  /**
   * Converts the given resource into a resource of a different type.
   *
   * @param resource The Resource containing the data to be transcoded.
   * @param options The options for the conversion.
   */
  Resource<R> transcode(Resource<Z> resource, Options options);
}
