package unnamed;

/**
 * Holds the client the sign-in screens and the authenticators get their auth tokens from.
 */
public class LoginClientProvider {
    public static final LoginClient loginClient = new LoginClient();
}
