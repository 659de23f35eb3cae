package entity;

/**
 * 模块访问日志，moduleaccesslog 表的一行（ModuleAccessLogDaoImpl 读写）。
 */
public class ModuleAccessLog {
    /**
     * No Room annotations here, unlike Notice and TaskRecord: ModuleAccessLogDaoImpl reads and
     * writes these fields.
     */
    public long id;
    public String appId;
    public String appName;
    public String sysId;
    public String sysName;
    public String userName;
    public String userId;
    public String realName;
    public String userAgent;
    public String moduleName;
    public String vcName;
    public String className;
    public String route;
    public String url;
    public long createdTime;
    public int isUpload;
}
