/*
 * Declares a single no-argument hook, onDestroy, run when a component or page is destroyed.
 */
package app.stats;

public interface DestroyCallback {

    /**
     * 当组件或页面销毁时执行该方法
     */
    void onDestroy();
}
