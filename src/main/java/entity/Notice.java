package entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 通知记录：表 notice 的一行，按 sysId + userId 区分所属系统和用户。
 */
@Entity(tableName = "notice")
public class Notice {
    /**
     * Room assigns the id on insert while it is 0. Nothing here makes noticeId unique, so the same
     * notice can be stored twice.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String noticeId;
    public String userId;
    public String sysId;
    public String depId;
    public String senderId;
    public String senderName;
    public String senderSex;
    public String senderDepPath;
    public String noticeType;
    public String title;
    public String content;
    public int receiptTotal;
    public int hasConfirmCount;
    public boolean needReceipt;
    public boolean isConfirm;
    public boolean needSms;
    public long createdTime;
    public String tags;
    public String attas;
    public boolean isRead;
    public boolean isDelete;
    @Ignore
    public String extra;
}
