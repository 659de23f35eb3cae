/*
 * Base class whose onDestroy hook does nothing until a subclass overrides it.
 */
package app.base;

/**
 * 所有需要销毁的对象都可以继承它
 */

public class Destroyable {
    public void onDestroy() {
    }
}
