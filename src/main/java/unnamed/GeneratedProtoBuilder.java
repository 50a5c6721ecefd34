package unnamed;

/**
 * Compile-only declaration for PostCommentsBuilder and TypeDataBuilder: the constructors, the
 * methods they call through super, onBuilt/onChanged and getFieldAccessorTable.
 */
public abstract class GeneratedProtoBuilder extends AbstractProtoMessageBuilder {
    protected GeneratedProtoBuilder() {
    }

    protected GeneratedProtoBuilder(ProtoBuilderParent parent) {
    }

    protected abstract ProtoFieldAccessorTable getFieldAccessorTable();

    public GeneratedProtoBuilder cloneGenerated() {
        return null;
    }

    public GeneratedProtoBuilder setFieldGenerated(ProtoFieldDescriptor field, Object value) {
        return null;
    }

    public GeneratedProtoBuilder addRepeatedFieldGenerated(ProtoFieldDescriptor field, Object value) {
        return null;
    }

    public GeneratedProtoBuilder setUnknownFieldsGenerated(ProtoUnknownFields unknownFields) {
        return null;
    }

    public GeneratedProtoBuilder mergeUnknownFieldsGenerated(ProtoUnknownFields unknownFields) {
        return null;
    }

    protected void onBuilt() {
    }

    protected void onChanged() {
    }
}
