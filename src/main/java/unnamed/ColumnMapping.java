/*
 * Maps one input key to a target column and a value type, so a value can be copied between two
 * ContentValues under a different name. copyValue reads the key from the source with the getter
 * for columnType and stores the value in the destination under columnName.
 */
package unnamed;

import android.content.ContentValues;

class ColumnMapping {

    private final String columnName;
    private final ColumnType columnType;

    public ColumnMapping(String columnName, ColumnType columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public void copyValue(String key, ContentValues source, ContentValues destination) {
        // Switching on a null columnType throws NullPointerException. If the key is absent or its
        // value cannot be converted, the getter returns null, and that null is stored under the
        // column.
        switch (columnType) {
            case BOOLEAN:
                destination.put(columnName, source.getAsBoolean(key));
                break;
            case BYTE:
                destination.put(columnName, source.getAsByte(key));
                break;
            case BYTEARRAY:
                destination.put(columnName, source.getAsByteArray(key));
                break;
            case DOUBLE:
                destination.put(columnName, source.getAsDouble(key));
                break;
            case FLOAT:
                destination.put(columnName, source.getAsFloat(key));
                break;
            case INTEGER:
                destination.put(columnName, source.getAsInteger(key));
                break;
            case LONG:
                destination.put(columnName, source.getAsLong(key));
                break;
            case SHORT:
                destination.put(columnName, source.getAsShort(key));
                break;
            case STRING:
                destination.put(columnName, source.getAsString(key));
                break;
        }
    }
}
