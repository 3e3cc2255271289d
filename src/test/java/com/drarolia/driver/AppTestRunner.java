package com.drarolia.driver;

import com.drarolia.driver.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in: one server for the JVM (outside the sandbox), started before the app
 * makes its Repository, which then points at it through driver.api.baseUrl.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (System.getProperty("driver.api.baseUrl") == null) {
                try {
                    System.setProperty("driver.api.baseUrl", StubServer.start());
                } catch (Exception e) {
                    throw new InitializationError(e);
                }
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.drarolia.driver.stubserver")
                .build();
    }
}
