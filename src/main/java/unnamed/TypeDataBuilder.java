/*
 * Builds MessageRecord values whose descriptor and accessor table come from the second message
 * type in ProtoDescriptors. It holds two optional fields, type as an int and data as a string,
 * tracked by presence bits 0x1 and 0x2 in bitField. Setters and merges set the bit and call
 * onChanged. buildPartial copies values and bits into a new MessageRecord, and build adds an
 * initialization check. Stream parsing merges any decoded part before an error propagates.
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

public  final class TypeDataBuilder extends
        GeneratedMessage.Builder<TypeDataBuilder>
        implements
        TypeDataBuilderOrBuilder {

    TypeDataBuilder() {
        initFields();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The shared static accessor table is bound to MessageRecord and this builder, using the
        // Type and Data names, the first time it is reached.
        return ProtoDescriptors.typeDataAccessor.ensureFieldAccessorsInitialized(
                MessageRecord.class, TypeDataBuilder.class);
    }


    private void initFields() {
        if (MessageRecord.alwaysUseFieldBuilders) {

        }
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.typeDataDescriptor;
    }

    @Override
    public MessageRecord getDefaultInstanceForType() {
        return MessageRecord.getDefaultInstance();
    }

    @Override
    public MessageRecord build() {
        MessageRecord result = buildPartial();
        // build throws an UninitializedMessageException instead of returning an uninitialized
        // result; buildPartial does no such check.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MessageRecord buildPartial() {
        MessageRecord result = new MessageRecord(this);
        // Presence bits are carried over only when set, while values are copied regardless; for
        // example, on a fresh builder type goes across as 0 with bit 0x1 clear.
        int bitField0_ = bitField;
        int result_bitField0_ = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {result_bitField0_ |= 0x00000001;}
        result.type = type;
        if ((bitField0_ & 0x00000002) == 0x00000002) {result_bitField0_ |= 0x00000002;}
        result.data = data;
        result.bitField = result_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public TypeDataBuilder clone() {
        return super.clone();
    }

    @Override
    public TypeDataBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
    }

    @Override
    public TypeDataBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
    }

    @Override
    public TypeDataBuilder mergeFrom(Message other) {
        // A MessageRecord takes the typed merge below; any other message falls back to the base
        // builder's reflective merge.
        if (other instanceof MessageRecord) {
            return mergeFrom((MessageRecord) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public TypeDataBuilder mergeFrom(MessageRecord other) {
        // Identity check against the shared default instance: merging it returns at once and skips
        // onChanged.
        if (other == MessageRecord.getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasData()) {

            // The stored data object is copied directly rather than through setData, so its null
            // check is not applied.
            bitField |= 0x00000002;
            data = other.data;
            onChanged();
        }
        // Unknown fields from the other message are merged in, so data this schema does not name
        // is kept.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public TypeDataBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        MessageRecord parsedMessage = null;
        try {
            parsedMessage = MessageRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a decode error the partly decoded message is recovered so the finally block still
            // merges it; the error is then rethrown as its underlying IOException where there is
            // one.
            parsedMessage = (MessageRecord) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Presence bits, both clear at start: 0x1 means type was set, 0x2 means data was set.
     */
    private int bitField;

    private int type;

    public TypeDataBuilder setType(int value) {
        // Any int is accepted, and setting it marks type present even when the value is 0.
        bitField |= 0x00000001;
        type = value;
        onChanged();
        return this;
    }

    private Object data = "";

    public TypeDataBuilder setData(
            String value) {
        // Null is refused before anything changes, leaving both the bit and the value untouched.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000002;
        data = value;
        onChanged();
        return this;
    }
    @Override
    public final TypeDataBuilder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final TypeDataBuilder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }

}
