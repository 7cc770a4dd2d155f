/*
 * Part of the replacement-server set-up (stand-in for the campus backend): a Robolectric runner
 * that starts the replacement server once per JVM, before any app class loads, and points the
 * app at it with the setting campus.base. The server's classes stay outside Robolectric's sandbox
 * so that the tests, the launcher and the server share one instance.
 */
package stubserver;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class CampusRunner extends RobolectricTestRunner {

    private static CampusServer server;

    public CampusRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /** The shared server, started on first use. */
    public static synchronized CampusServer server() {
        if (server == null) {
            try {
                server = new CampusServer(CampusServer.seedFile());
                System.setProperty("campus.base", server.start(0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                // The server's data are Gson objects: tests read them through the same Gson classes.
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
