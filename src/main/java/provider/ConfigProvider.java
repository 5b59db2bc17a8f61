package provider;

import config.Config;
import config.Request;

/**
 * Every request gets the same Config.DEFAULT instance; the request argument is never read.
 */
public final class ConfigProvider implements Config.Provider {
    public final Config provider = Config.DEFAULT;

    @Override
    public final Config provide(Request it) {
        return this.provider;
    }
}
