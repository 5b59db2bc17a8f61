/*
 * Holds one shared default configuration and the interface that maps a request to a configuration.
 */
package config;

/**
 * A configuration handed out by a {@link Provider}.
 */
public final class Config {
    public static final Config DEFAULT = new Config();

    public interface Provider {
        Config provide(Request request);
    }
}
