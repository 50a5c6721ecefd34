package unnamed;

/**
 * Compile-only declaration for BitslicePermutation, BitsliceRound2, BitslicedPermutation,
 * BitslicedTransform and SboxBitslice. Each of them overrides one of the three methods, so all
 * three have empty default bodies.
 */
interface BlockTransform {
    default void permute(byte[] input, byte[] output) {
    }

    default void transform(byte[] input, byte[] output) {
    }

    default void substitute(byte[] input, byte[] output) {
    }
}
