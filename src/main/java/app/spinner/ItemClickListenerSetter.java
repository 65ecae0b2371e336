/*
 * Implemented by adapters that accept a listener for clicks inside their item views.
 */
package app.spinner;

public interface ItemClickListenerSetter {
    /**
     * 设置普通条目内部设置点击监听
     */
    void setItemViewInternalClickListener(listener.ItemClickListener listener);
}
