/*
 * Reports whether the named software is running by trying to take its JUnique lock here. The lock
 * id comes from resource/socket.properties under software plus "UniqueSocket" and defaults to
 * 55555, as it also does when the file is missing. True means the lock was already held; false
 * means this call took it or the properties could not be read.
 */
package unique;

import it.sauronsoftware.junique.AlreadyLockedException;
import it.sauronsoftware.junique.JUnique;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * 判断某个软件是否已经打开
 *
 *
 */
public class UniqueCheck {

    /**
     *
     * 判断某个软件是否已经打开
     *
     * @param software 软件名称
     * @return 是否打开，如果没有打开返回false,否则true
     */
    public static boolean check(String software) {

        FileInputStream fis = null;
        try {
            Properties prop = new Properties();
            fis = new FileInputStream("resource/socket.properties");//本身软件占用55555端口
            prop.load(fis);
            // For software demo the key looked up is demoUniqueSocket.
            String socketId = prop.getProperty(software+"UniqueSocket", "55555");//其它软件需要重启时，该软件占用端口，如果软件已经打开，将占用端口失败
            JUnique.acquireLock(socketId);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(UniqueCheck.class.getName()).log(Level.SEVERE, null, ex);
            try {
                JUnique.acquireLock("55555");//没有或读不了配置文件时，同没有配置一样占用55555端口
            } catch (Exception e) {
                // Only an already-held lock counts as running; any other failure reports not
                // running.
                return e instanceof AlreadyLockedException;
            }
        } catch (IOException ex) {
            Logger.getLogger(UniqueCheck.class.getName()).log(Level.SEVERE, null, ex);
        } catch (AlreadyLockedException ex) {
            return true;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(UniqueCheck.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return false;
    }
}
