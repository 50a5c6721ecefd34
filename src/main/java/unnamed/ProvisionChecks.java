package unnamed;

/**
 * The checks of Checks, under the name the binding factories use.
 */
public final class ProvisionChecks extends Checks {
}
