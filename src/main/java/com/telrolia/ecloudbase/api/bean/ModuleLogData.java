/*
 * Carries the four strings that describe one module visit for a log upload: name, title, router
 * and URL. It is a mutable holder with no checks, so any field may be null.
 */
package com.telrolia.ecloudbase.api.bean;

/**
 * 模块日志上传
 */
public class ModuleLogData {

    private String moduleName;
    private String moduleTitle;
    private String moduleRouter;
    private String moduleUrl;

    /**
     * The no-argument constructor leaves all four fields null until the setters fill them.
     */
    public ModuleLogData() {
    }

    public ModuleLogData(String moduleName, String moduleTitle, String moduleRouter, String moduleUrl) {
        this.moduleName = moduleName;
        this.moduleTitle = moduleTitle;
        this.moduleRouter = moduleRouter;
        this.moduleUrl = moduleUrl;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleRouter() {
        return moduleRouter;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleRouter(String moduleRouter) {
        this.moduleRouter = moduleRouter;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }
}
