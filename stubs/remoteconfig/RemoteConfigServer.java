package remoteconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote-config server, which can't be had here: it answers a fetch with the
 * values an operator published, none until something publishes one.
 */
public class RemoteConfigServer {
    private final Map<String, String> published = new ConcurrentHashMap<>();

    public void publish(String key, String value) {
        published.put(key, value);
    }

    public Map<String, String> fetch() {
        return new HashMap<>(published);
    }
}
