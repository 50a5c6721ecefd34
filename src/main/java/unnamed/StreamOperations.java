package unnamed;

import java.io.InputStream;

/**
 * Hooks passed to StreamLoader: open a stream for data, merge local with remote data, and parse a
 * stream.
 */
public interface StreamOperations extends DataOperations {
    <DATA> InputStream openStream(DATA data);

    <DATA> DATA merge(DATA local, DATA remote);

    <DATA> DATA readData(InputStream inputStream);
}
