package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 工作通知记录：表 worknotice 的一行，按 sysId + userId 区分所属系统和用户。
 */
@Entity(tableName = "worknotice")
public class TaskRecord {
    /**
     * Room assigns the id on insert while it is 0. There is no unique index on workNoticeId, so
     * the same work notice can be stored twice.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String sysId;
    public String userId;
    public String workNoticeId;
    public String workNoticeTypeId;
    public String workNoticeTypeName;
    public String workNoticeTypeIcon;
    public String avatorUrl;
    public String senderName;
    public String noticeUrl;
    public String title;
    public String content;
    public String extraContent;
    public long createdTime;
    public boolean isRead;
}
