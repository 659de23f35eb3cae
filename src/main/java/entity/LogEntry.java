package entity;

/**
 * 网络请求日志，netlog 表的一行（NetLogDaoImpl 读写，LogUploader2 记录并分批上传）。
 */
public class LogEntry {
    // id 为 0 时插入由 SQLite 分配
    public long id;
    public String appId;
    public String appName;
    public String sysId;
    public String sysName;
    public String userName;
    public String userId;
    public String realName;
    public String userAgent;
    public String netType;
    public String method;
    public String resource;
    public String request;
    public String response;
    // 列 respCode
    public String resultCode;
    // 列 createdTime
    public long requestTime;
    // 列 endTime
    public long responseTime;
    // 列 isUpload，0 为未上传
    public int status;
}
