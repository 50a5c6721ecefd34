/*
 * Callback that receives a drawable's measured width and height.
 */
package unnamed;

public interface OnDrawableMeasureListener {
    public void onDrawableMeasured(int width, int height);
}
