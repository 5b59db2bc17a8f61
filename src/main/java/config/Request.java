package config;

/**
 * What a {@link Config.Provider} is asked for.
 */
public final class Request {
}
