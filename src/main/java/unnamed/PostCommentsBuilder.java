/*
 * Builds MessageHeader values whose descriptor and accessor table come from the first message type
 * in ProtoDescriptors. It holds two optional fields, postId as a string and commentsCount as an
 * int, with one presence bit each in bitField. Setters and merges set the bit and call onChanged.
 * buildPartial copies values and bits into a new MessageHeader, and build adds an initialization
 * check on top. Stream parsing merges whatever was decoded, even a partial message, before any
 * error propagates.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public  final class PostCommentsBuilder extends
        GeneratedMessage.Builder<PostCommentsBuilder>
        implements
        PostCommentsBuilderOrBuilder {

    PostCommentsBuilder() {
        initFields();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is shared static state; ensureFieldAccessorsInitialized binds the
        // PostId and CommentsCount names to MessageHeader and this builder when first reached.
        return ProtoDescriptors.postCommentsAccessor.ensureFieldAccessorsInitialized(
                MessageHeader.class, PostCommentsBuilder.class);
    }


    private void initFields() {
        if (MessageHeader.alwaysUseFieldBuilders) {

        }
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.postCommentsDescriptor;
    }

    @Override
    public MessageHeader getDefaultInstanceForType() {
        return MessageHeader.getDefaultInstance();
    }

    @Override
    public MessageHeader build() {
        MessageHeader result = buildPartial();
        // build throws an UninitializedMessageException rather than returning an uninitialized
        // result, whereas buildPartial performs no such check.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MessageHeader buildPartial() {
        MessageHeader result = new MessageHeader(this);
        // Only bits that are set carry over, so the message reports a field present only after a
        // setter or merge touched it. Values are copied either way: on a fresh builder,
        // commentsCount goes across as 0 with bit 0x2 clear.
        int bitField0_ = bitField;
        int result_bitField0_ = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {result_bitField0_ |= 0x00000001;}
        result.postId = postId;
        if ((bitField0_ & 0x00000002) == 0x00000002) {result_bitField0_ |= 0x00000002;}
        result.commentsCount = commentsCount;
        result.bitField = result_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public PostCommentsBuilder clone() {
        return super.clone();
    }

    @Override
    public PostCommentsBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
    }

    @Override
    public PostCommentsBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
    }

    @Override
    public PostCommentsBuilder mergeFrom(Message other) {
        // A MessageHeader takes the typed field-by-field merge; any other message goes through the
        // base builder's reflective merge.
        if (other instanceof MessageHeader) {
            return mergeFrom((MessageHeader) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public PostCommentsBuilder mergeFrom(MessageHeader other) {
        // Identity check against the shared default instance: merging it returns at once and skips
        // onChanged.
        if (other == MessageHeader.getDefaultInstance()) {
            return this;
        }
        if (other.hasPostId()) {

            // The stored value is copied directly rather than through setPostId, so the null check
            // there is not applied.
            bitField |= 0x00000001;
            postId = other.postId;
            onChanged();
        }
        if (other.hasCommentsCount()) {
            setCommentsCount(other.getCommentsCount());
        }
        // Unknown fields from the other message are merged in, so data this schema does not name
        // survives the merge.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PostCommentsBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        MessageHeader parsedMessage = null;
        try {
            parsedMessage = MessageHeader.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a decode error the partly decoded message is recovered so the finally block still
            // merges what was read; the error is then rethrown as its underlying IOException where
            // there is one.
            parsedMessage = (MessageHeader) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Presence bits, both clear at start: 0x1 means postId was set, 0x2 means commentsCount was
     * set.
     */
    private int bitField;

    private Object postId = "";

    public PostCommentsBuilder setPostId(
            String value) {
        // Null is refused before anything changes, leaving both the bit and the value as they
        // were.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        postId = value;
        onChanged();
        return this;
    }

    private int commentsCount;

    public PostCommentsBuilder setCommentsCount(int value) {
        // Any int is accepted, including 0 and negatives; setting a value marks the field present
        // even when it equals the default.
        bitField |= 0x00000002;
        commentsCount = value;
        onChanged();
        return this;
    }
    @Override
    public final PostCommentsBuilder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final PostCommentsBuilder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }

}
