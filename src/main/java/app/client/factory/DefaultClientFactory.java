/*
 * Singleton whose only method delegates to OnboardingHost.Companion.create() and returns that
 * result, with no caching in this class.
 */
package app.client.factory;

public final class DefaultClientFactory {
    
    public static final DefaultClientFactory instance = new DefaultClientFactory();
    
    private DefaultClientFactory() {}
    
    public OnboardingHost createDefaultClient() {
        return OnboardingHost.Companion.create();
    }
}
