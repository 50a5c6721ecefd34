package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder (their constructor's
 * parameter type only).
 */
public interface ProtoBuilderParent {
}
