package app.debuginfo.base;

import alivecore.IAssistantCommunication;

/**
 * 辅助保活服务的binder基类
 */
public class AssistantBinder {

    /**
     * 辅助服务交给主服务的binder：主服务经setStopping告知是否在主动停止，子类以setNotRecreate记下
     */
    public abstract static class Callback extends IAssistantCommunication.Stub {

        @Override
        public final void setStopping(boolean stopping) {
            setNotRecreate(stopping);
        }

        public abstract void setNotRecreate(boolean value);
    }
}
