/*
 * Single-method callback that receives a RequestProgress update.
 */
package unnamed;

public interface RequestProgressListener {
    void onRequestProgressUpdate(RequestProgress progress);
}
