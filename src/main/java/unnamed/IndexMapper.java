/*
 * Single-method mapping from one integer index to another, with the rule supplied by implementers.
 */
package unnamed;

public interface IndexMapper {
    int mapIndex(int index);
}
