/*
 * Returns Config.DEFAULT for every request, whatever the request holds.
 */
package provider;

import config.Config;
import config.Request;

public final class ConfigProvider implements Config.Provider {
    public final Config config = Config.DEFAULT;

    @Override
    public final Config provide(Request request) {
        return this.config;
    }
}
