/*
 * Checked exception that signals a failed decode, with or without a message.
 */
package unnamed;

public class DecodeException extends Exception {

    private static final long serialVersionUID = 1L;

    public DecodeException() {
    }

    public DecodeException(String s) {
        super(s);
    }

}
