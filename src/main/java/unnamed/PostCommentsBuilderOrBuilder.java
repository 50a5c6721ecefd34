/*
 * MessageOrBuilder view of the post comments message; it adds no accessors of its own.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface PostCommentsBuilderOrBuilder extends
        MessageOrBuilder {
}
