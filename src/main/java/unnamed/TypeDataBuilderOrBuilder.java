/*
 * MessageOrBuilder view of the type and data message; it adds no accessors of its own.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface TypeDataBuilderOrBuilder extends
        MessageOrBuilder {
}
