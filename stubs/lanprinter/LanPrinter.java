// Stand-in for a LAN ESC/POS receipt printer (lianJieFangShi "LAN"): it listens on a local TCP port
// and keeps the bytes of each connection, one print job, in its own numbered file job-N.bin.
// Start: java stubs/lanprinter/LanPrinter.java PORT FOLDER
package lanprinter;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class LanPrinter {

    private final ServerSocket server;
    private final Path folder;
    private final AtomicInteger jobs = new AtomicInteger();

    public LanPrinter(int port, Path folder) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.folder = Files.createDirectories(folder);
    }

    public static void main(String[] args) throws IOException {
        LanPrinter printer = new LanPrinter(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("LAN printer listening on 127.0.0.1:" + printer.getPort() + ", jobs in " + printer.folder);
        printer.serve();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Accepts connections until the socket is closed; each one is read to its end and kept as a job. */
    public void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> keep(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void keep(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            // Unlike a real printer, which prints as bytes arrive, this keeps a job only after the
            // sender closes the connection.
            byte[] bytes = in.readAllBytes();
            int n = jobs.incrementAndGet();
            Path job = folder.resolve("job-" + n + ".bin");
            Files.write(job.resolveSibling(job.getFileName() + ".part"), bytes);
            Files.move(job.resolveSibling(job.getFileName() + ".part"), job);
            System.out.println("job " + n + ": " + bytes.length + " bytes -> " + job);
        } catch (IOException e) {
            System.out.println("job failed: " + e.getMessage());
        }
    }

    public void close() throws IOException {
        server.close();
    }
}
