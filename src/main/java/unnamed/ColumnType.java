/*
 * Value types that ColumnMapping can read and write a column as.
 */
package unnamed;

public enum ColumnType {
    BOOLEAN,
    BYTE,
    BYTEARRAY,
    DOUBLE,
    FLOAT,
    INTEGER,
    LONG,
    SHORT,
    STRING
}
