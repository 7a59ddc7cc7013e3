package decoding;

/**
 * Options handed to a {@link SourceDecoder} along with the source; decoders that need none
 * ignore them.
 */
public interface DecodeOptions {
}
