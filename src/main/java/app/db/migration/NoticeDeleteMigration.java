package app.db.migration;

import h2.j_2;

public class NoticeDeleteMigration extends e2.b_2 {

    public NoticeDeleteMigration(int from, int to) {
        super(from, to);
    }

    @Override
    public void migrate(j_2 database) {
        // Existing notices start as not deleted (0).
        database.h("alter table notice add column isDelete INTEGER NOT NULL default 0");
    }
}
