/*
 * Static helpers that look up or delete a SystemIdInfo row by the id's work-spec id and
 * generation. getSystemIdInfo and removeSystemIdInfo delegate to findSystemIdInfo and
 * deleteSystemIdInfo.
 */
package ir.tapsell.plus;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkGenerationalId;

public abstract class SystemIdInfoUtils {
    public static SystemIdInfo findSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
        // A null id fails here, before the DAO is called.
        Intrinsics.checkParameterNotNull(id, "id");
        return dao.getSystemIdInfo(id.getWorkSpecId(), id.getGeneration());
    }

    public static void deleteSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
        Intrinsics.checkParameterNotNull(id, "id");
        dao.removeSystemIdInfo(id.getWorkSpecId(), id.getGeneration());
    }

    public static SystemIdInfo getSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
        return findSystemIdInfo(dao, id);
    }

    public static void removeSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
        deleteSystemIdInfo(dao, id);
    }
}
