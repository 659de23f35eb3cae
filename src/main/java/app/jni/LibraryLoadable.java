/*
 * One call, ensureLoaded, that completes a load or throws LoadException.
 */
package app.jni;

import loader.LoadException;

/**
 * 抽象出加载动作
 */
public interface LibraryLoadable {

    void ensureLoaded() throws LoadException;

}
