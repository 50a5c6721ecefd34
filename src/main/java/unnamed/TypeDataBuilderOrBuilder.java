package unnamed;

public interface TypeDataBuilderOrBuilder extends
        ProtoMessageOrBuilder {
}
