/*
 * Tests Restart by running it as a separate JVM in a fresh temporary folder and watching what it
 * does. When another holder owns the folder's lock id, Restart must print a line and not run the
 * script. When the id is free, Restart must exit with code 0, and the script must then create a
 * marker file. Each test builds its own folder and id through start(), so the two tests share no
 * state.
 */
package restart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.sauronsoftware.junique.JUnique;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RestartTest {

    //在临时文件夹里以单独的进程启动 Restart，要重启的脚本创建 marker 文件
    private Process start(Path dir, String id) throws Exception {
        Files.createDirectory(dir.resolve("resource"));
        // The key is the folder's own name followed by UniqueSocket, so each temporary folder maps
        // to the id passed in.
        Files.write(dir.resolve("resource/socket.properties"), (dir.getFileName() + "UniqueSocket=" + id).getBytes());
        Files.write(dir.resolve("restart.properties"), "restartFile=mark.sh".getBytes());
        // The marker path is single-quoted because startsWhenClosed uses a folder whose path
        // contains a space.
        Files.write(dir.resolve("mark.sh"), ("#!/bin/sh\ntouch '" + dir.resolve("marker") + "'").getBytes());
        dir.resolve("mark.sh").toFile().setExecutable(true);
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", new File("target/classes").getAbsolutePath(), "restart.Restart");
        // The stubs folder goes first on PATH, so any command the child looks up by name finds a
        // stub there before the system one.
        pb.environment().put("PATH", new File("stubs").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        return pb.directory(dir.toFile()).redirectErrorStream(true).start();
    }

    @Test
    public void waitsWhileOpen() throws Exception {
        // nanoTime keeps the id unique per run, so a lock file left in the temp directory by an
        // earlier run cannot collide with it.
        String id = "restartTestBusy" + System.nanoTime();
        // The stub JUnique keeps this lock until the test JVM exits, so the child sees the id as
        // busy.
        JUnique.acquireLock(id);
        Path dir = Files.createTempDirectory("restartBusy");
        Process p = start(dir, id);
        try {
            // readLine blocks until the child prints a line (stderr is merged into the same
            // stream) or closes its output.
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            assertTrue(line, line.startsWith(dir.getFileName().toString()));
            assertFalse(Files.exists(dir.resolve("marker")));
        } finally {
            p.destroy();
        }
    }

    @Test
    public void startsWhenClosed() throws Exception {
        Path dir = Files.createDirectory(Files.createTempDirectory("restart free").resolve("app"));//路径含空格
        Process p = start(dir, "restartTestFree" + System.nanoTime());
        try {
            assertTrue(p.waitFor(10, TimeUnit.SECONDS));
            assertEquals(0, p.exitValue());
        } finally {
            p.destroy();
        }
        // Waits up to 50 × 100 ms = 5 s, since the marker may appear after Restart itself has
        // exited.
        for (int i = 0; i < 50 && !Files.exists(dir.resolve("marker")); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.exists(dir.resolve("marker")));
    }
}
