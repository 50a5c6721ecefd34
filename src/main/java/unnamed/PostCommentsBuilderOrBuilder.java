package unnamed;

public interface PostCommentsBuilderOrBuilder extends
        ProtoMessageOrBuilder {
}
