// JUnique 库的替代品（此处无法获得该库）：锁已被占用时抛出
package it.sauronsoftware.junique;

public class AlreadyLockedException extends Exception {

    public AlreadyLockedException(String id) {
        super(id);
    }
}
