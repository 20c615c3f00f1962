package com.melbelia.esport;

import com.melbelia.esport.server.EsportServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that starts the backend replacement once per JVM, outside the sandboxes, and
 * points the app at it (esport.server, esport.weather) before any app class loads. Every
 * Robolectric test of the project runs with it, so that all share one sandbox configuration.
 */
public class EsportTestRunner extends RobolectricTestRunner {

    static final String SERVER_KEY = "esport.server.instance";

    public EsportTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (System.class) {
            if (System.getProperties().get(SERVER_KEY) == null) {
                try {
                    EsportServer server = EsportServer.start(0);
                    System.getProperties().put(SERVER_KEY, server);
                    System.setProperty("esport.server", server.baseUrl());
                    System.setProperty("esport.weather", server.baseUrl());
                } catch (java.io.IOException e) {
                    throw new InitializationError(e);
                }
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.melbelia.esport.server")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
