package encoders;

/**
 * Thrown when a value cannot be encoded.
 */
public final class EncoderFailure extends RuntimeException {
    /**
     * Unchecked, so encode methods can throw it without declaring it.
     */
    public EncoderFailure(String message) {
        super(message);
    }
}
