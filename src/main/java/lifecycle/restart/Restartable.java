package lifecycle.restart;

/**
 * 可重启接口
 */
public interface Restartable {
    /**
     * 重启方法
     */
    void reStart();
}
