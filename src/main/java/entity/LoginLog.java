package entity;

/**
 * 登录登出日志，loginquitlog 表的一行（LoginLogDaoImpl 读写）。
 */
public class LoginLog {
    /**
     * No Room annotations here, unlike Notice and TaskRecord: LoginLogDaoImpl reads and writes
     * these fields.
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
    public long createdTime;
    public int state;
    public int loginType;
    public int isUpload;
}
