/*
 * Static wrappers over the reservoir DAO from MainPageDatabase: two lookups and a save that swaps
 * the stored reservoir list for an organisation and user in one transaction.
 */
package com.telrolia.skmainpage.db.helper;

import com.telrolia.skmainpage.db.MainPageDatabase;
import com.telrolia.skmainpage.db.model.Reservoir;

import java.util.List;

public class ReservoirHelper {
    public static Reservoir getReservoirById(String orgId, String userId, String reservoirId) {
        return MainPageDatabase.getAppDatabase().getReservoirDao().queryReservoirById(orgId, userId, reservoirId);
    }

    public static List<Reservoir> getReservoirList(String orgId, String userId) {
        return MainPageDatabase.getAppDatabase().getReservoirDao().queryReservoirList(userId, orgId);
    }

    /**
     * The delete and insert share runInTransaction, so if the insert throws the deleted rows come
     * back and the old list remains.
     */
    public static void saveReservoirList(final String orgId, final String userId, final List<Reservoir> reservoirList) {
        MainPageDatabase.getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                MainPageDatabase.getAppDatabase().getReservoirDao().deleteReservoir(orgId, userId);
                MainPageDatabase.getAppDatabase().getReservoirDao().insertReservoir(reservoirList);
            }
        });
    }
}
