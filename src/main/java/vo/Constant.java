package vo;

/**
 * @Description: 常量类
 *
 *
 */
public class Constant {

    //版本号
    public static final String VERSION = "1.0.2";

}
