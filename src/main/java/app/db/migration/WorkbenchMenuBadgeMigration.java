package app.db.migration;

import h2.j_2;

public class WorkbenchMenuBadgeMigration extends e2.b_2 {

    public WorkbenchMenuBadgeMigration(int from, int to) {
        super(from, to);
    }

    @Override
    public void migrate(j_2 database) {
        // NOT NULL needs the default so existing rows get 0.
        database.h("alter table workbenchmenu add column badgeCount INTEGER NOT NULL default 0");
    }
}
