package transcode;

import java.util.ArrayList;

/**
 * Contains a registry of {@link ResourceTranscoder} entries, each with the class it
 * transcodes from and the class it transcodes to.
 */
public final class TranscoderRegistry {
  public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();

  /**
   * Returns the list of available Classes into which any of the given data Classes can be
   * transcoded.
   *
   * @param decodedClass    The Class of data that will be transcoded from.
   * @param transcodedClass The Class of data that will be transcoded to.
   */
  public synchronized ArrayList getTranscodeClasses(
      Class<?> decodedClass, Class<?> transcodedClass) {
    ArrayList ts = new ArrayList();
    // When the decoded class already is the target type, only that class is returned and entries
    // are not consulted.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      ts.add(transcodedClass);
      return ts;
    }

    // An entry matches when it accepts decodedClass or a supertype of it and produces
    // transcodedClass or a subtype. Each class is listed once, in registration order.
    for (Entry<?, ?> entry : entries) {
      if (entry.dataClass.isAssignableFrom(decodedClass)
          && transcodedClass.isAssignableFrom(entry.transcodeClass)) {
        if (!ts.contains(entry.transcodeClass)) {
          ts.add(entry.transcodeClass);
        }
      }
    }
    return ts;
  }

  public static final class Entry<Z, R> {
    public final Class<Z> dataClass;
    public final Class<R> transcodeClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(
        Class<Z> dataClass,
        Class<R> transcodeClass,
        ResourceTranscoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.transcodeClass = transcodeClass;
      this.transcoder = transcoder;
    }
  }
}
