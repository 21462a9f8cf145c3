/*
 * port() reads the catalogue zip on each call and extracts the port from the first localhost URL
 * in index_new3d.json. start() binds a server on that port whose one handler maps the request path
 * onto a file under ROOT and answers 200 with its bytes, or 404 otherwise.
 */
package sollebex.nikunj.nikssmanager2;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

/**
 * Stand-in for the template download server: serves the files under stubs/templateserver/ (the
 * URL path is the file's path below that folder) on localhost, on the port the catalogue URLs in
 * src/main/assets/jsonfile.zip name. Run from the repository root:
 * java src/test/java/sollebex/nikunj/nikssmanager2/TemplateServer.java
 */
public class TemplateServer {
    /**
     * Both paths are relative, so they resolve against the working directory, which must be the
     * repository root.
     */
    static final File ROOT = new File("stubs/templateserver");
    static final File CATALOGUE = new File("src/main/assets/jsonfile.zip");

    /** The port of the first URL in jsonfile/index_new3d.json. */
    public static int port() throws IOException {
        try (ZipFile zip = new ZipFile(CATALOGUE);
             InputStream in = zip.getInputStream(zip.getEntry("jsonfile/index_new3d.json"))) {
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the copy.
            for (int n; (n = in.read(buffer)) > 0; ) {
                json.write(buffer, 0, n);
            }
            Matcher matcher = Pattern.compile("http://localhost:(\\d+)/").matcher(json.toString("UTF-8"));
            if (!matcher.find()) {
                throw new IOException("no http://localhost:PORT/ URL in the catalogue");
            }
            return Integer.parseInt(matcher.group(1));
        }
    }

    public static HttpServer start() throws IOException {
        // A backlog of 0 lets the system choose its default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port()), 0);
        final String root = ROOT.getCanonicalPath() + File.separator;
        server.createContext("/", exchange -> {
            File file = new File(ROOT, exchange.getRequestURI().getPath());
            // Comparing canonical paths stops ".." segments from reaching files outside ROOT. ROOT
            // itself also fails, because the prefix ends in a separator, and directories get a 404
            // too.
            if (!file.getCanonicalPath().startsWith(root) || !file.isFile()) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                // Every file is labelled image/png, whatever its type.
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                // No keep-alive: a client's pooled connection never outlives a stopped server.
                exchange.getResponseHeaders().set("Connection", "close");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closing the exchange also completes the 404 response, which never opened a body
            // stream.
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Template server: http://localhost:" + port() + "/ serves " + ROOT.getCanonicalPath());
    }
}
