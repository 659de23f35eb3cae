/*
 * Static forwarding helpers for module access logs. Each call looks up the shared database
 * instance and hands the record or query to its DAO, so every write runs in its own transaction.
 */
package app.log.dao;

import com.telrolia.log.AppDatabase;

import java.util.List;

import entity.ModuleAccessLog;

public class ModuleAccessLogStore {
    public static List<ModuleAccessLog> getUnuploaded() {
        return AppDatabase.getInstance().getModuleAccessLogDao().getUnuploaded();
    }

    public static void insert(ModuleAccessLog moduleAccessLog) {
        AppDatabase.getInstance().getModuleAccessLogDao().insert(moduleAccessLog);
    }

    public static void update(ModuleAccessLog moduleAccessLog) {
        AppDatabase.getInstance().getModuleAccessLogDao().update(moduleAccessLog);
    }

}
