package unnamed;

/**
 * Stand-in for the decoder of the app's hidden strings (the billing key and product ids). It
 * decodes nothing: every value comes out empty, so the hidden values stay hidden.
 */
public class SecretDecoder {
    public static byte[] decode(String encoded) throws DecodeException {
        return new byte[0];
    }
}
