package com.reyun.solar.engine;

/**
 * Stand-in for the SolarEngine analytics SDK, which is not served: the settings of an
 * initialize, here just the attribution listener.
 */
public class SolarEngineConfig {

    OnAttributionListener listener;

    public void setOnAttributionListener(OnAttributionListener listener) {
        this.listener = listener;
    }

    public static class Builder {

        public SolarEngineConfig build() {
            return new SolarEngineConfig();
        }
    }
}
