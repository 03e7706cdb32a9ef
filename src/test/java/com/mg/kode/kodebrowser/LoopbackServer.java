package com.mg.kode.kodebrowser;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * An HTTP server on 127.0.0.1 for the download tests: /file.bin serves the given bytes, honouring a
 * "bytes=N-" Range, in chunks with a pause between them; anything else is 404.
 */
public class LoopbackServer implements AutoCloseable {
    /**
     * Bytes per write. A pause follows every chunk.
     */
    private static final int CHUNK = 1024;

    public final byte[] data;
    public final List<String> ranges = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final long delayMillis;

    public LoopbackServer(int size, long delayMillis) throws IOException {
        this.delayMillis = delayMillis;
        data = new byte[size];
        for (int i = 0; i < size; i++) {
            // A repeating but position-dependent pattern, so data from a wrong offset shows up as
            // different bytes.
            data[i] = (byte) (i * 31 + 7);
        }
        // Port 0 takes any free port, and url() reads the real one back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets a new request, for example a resumed download, be served while an
        // earlier one is still sending.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/file.bin")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Requests without a Range header are recorded as "null".
            ranges.add(String.valueOf(range));
            // Only the start offset is read, and an end is ignored: "bytes=1024-" gives 1024. A
            // header in another form fails in parseInt.
            int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (size - 1) + "/" + size);
            }
            // The body length is size - start: for size 4096 and start 1024, that is 3072 bytes
            // with status 206.
            exchange.sendResponseHeaders(range == null ? 200 : 206, size - start);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = start; i < size; i += CHUNK) {
                    out.write(data, i, Math.min(CHUNK, size - i));
                    out.flush();
                    // The pause also follows the last chunk, so sending n chunks takes about n ×
                    // delayMillis.
                    Thread.sleep(delayMillis);
                }
            } catch (IOException | InterruptedException stoppedByClient) {
                // The client paused or cancelled.
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges still sending.
        server.stop(0);
    }
}
