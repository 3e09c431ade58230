// JUnique 库的替代品（此处无法获得该库）：用临时目录里的文件锁，跨进程占用一个 id
package it.sauronsoftware.junique;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

public class JUnique {

    //本 JVM 已占用的锁，保留引用，直到 JVM 退出
    private static final Map<String, FileLock> LOCKS = new HashMap<>();

    /**
     * Unlike the real JUnique, whose acquireLock declares only AlreadyLockedException, this stub
     * can also throw IOException.
     */
    public static synchronized void acquireLock(String id) throws AlreadyLockedException, IOException {
        if (LOCKS.containsKey(id)) {
            throw new AlreadyLockedException(id);
        }
        File file = new File(System.getProperty("java.io.tmpdir"), "junique-" + id + ".lock");
        FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
        FileLock lock = channel.tryLock();
        if (lock == null) {//其它进程已占用
            channel.close();
            throw new AlreadyLockedException(id);
        }
        LOCKS.put(id, lock);
    }
}
