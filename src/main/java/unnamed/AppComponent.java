/*
 * App-wide component exposing the tracker and a DataCache obtained through getRouter.
 */
package unnamed;

public interface AppComponent {

    Tracker getTracker();

    DataCache getRouter();
}
