/*
 * Waits until the software whose folder is the working directory has stopped, then starts the file
 * that restart.properties names under restartFile from that folder. The folder name goes to
 * UniqueCheck.check every five seconds until it returns false; only then are the properties read
 * and the loop left. The file is launched through cmd start. Any exception is printed and shown in
 * a dialog with its stack trace.
 */
package restart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

import unique.UniqueCheck;

/**
 *
 * 重启服务
 *
 *
 */
public class Restart {

    public static void main(String[] args) {
        String restartFile;//需要重启的软件
        FileInputStream fis = null;
        try {
            // new File("") resolves to the working directory, so for C:\apps\demo the projectName
            // below becomes demo.
            String path = new File("").getCanonicalPath();
            //取最后一个分隔符之后的文字，即软件所在文件夹的名称
            String projectName = path.substring(path.lastIndexOf(File.separator) + 1);
            while (true) {
                if (UniqueCheck.check(projectName)) {//检查项目软件是否关闭
                    //如果未关闭则等待5秒再次检测
                    System.out.println(projectName + "软件尚未关闭,5秒后再次重新启动" + projectName + "软件");
                    Thread.sleep(5000);//睡眠，等待软件关闭
                } else {
                    Properties prop = new Properties();
                    // Relative to the working directory; a missing file throws here and ends up in
                    // the error dialog.
                    fis = new FileInputStream("restart.properties");
                    prop.load(fis);
                    restartFile = prop.getProperty("restartFile");
                    break;
                }
            }
            if (path != null) {
                //按参数列表传入，路径含空格也不会被拆开；start 的第一个带引号参数是窗口标题，故先给空标题
                Runtime.getRuntime().exec(new String[]{"cmd", "/c", "start", "\"\"", path + File.separator + restartFile});
            }
        } catch (Exception ex) {
            StringBuilder sb = new StringBuilder();
            sb.append(ex.getMessage());
            for (StackTraceElement s : ex.getStackTrace()) {
                sb.append("\r\n").append(s);
            }
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, sb.toString(), "重启软件异常", JOptionPane.INFORMATION_MESSAGE);//展示异常
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                }
            }
        }
    }
}
