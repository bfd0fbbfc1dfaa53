package unnamed;

/**
 * args may be empty when no extra data comes with the event.
 */
public interface EventCallback {
    /**
     *
     * @param event 事件对象
     * @param args 扩展参数
     */
    void onEvent(Object event, Object... args);
}
