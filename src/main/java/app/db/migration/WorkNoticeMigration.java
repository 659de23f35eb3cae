package app.db.migration;

import h2.j_2;

public class WorkNoticeMigration extends e2.b_2 {

    public WorkNoticeMigration(int from, int to) {
        super(from, to);
    }

    @Override
    public void migrate(j_2 database) {
        // IF NOT EXISTS lets this run again on a database that already has the table.
        database.h("CREATE TABLE IF NOT EXISTS 'worknotice' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'sysId' TEXT, 'userId' TEXT, 'workNoticeId' TEXT, 'workNoticeTypeId' TEXT, 'workNoticeTypeName' TEXT, 'workNoticeTypeIcon' TEXT, 'avatorUrl' TEXT, 'senderName' TEXT, 'noticeUrl' TEXT, 'title' TEXT, 'content' TEXT, 'extraContent' TEXT, 'createdTime' INTEGER NOT NULL,'isRead' INTEGER NOT NULL)");
    }
}
