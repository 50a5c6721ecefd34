package unnamed;

/**
 * The application-wide module that BNApp hands to DependencyInjector at start.
 */
public class AppModule {
}
