/*
 * Value class for one batch of log events with its wall-clock and uptime timestamps, client info,
 * optional source id or name and optional QoS tier. equals and hashCode cover every field and
 * treat two nulls in the optional fields as equal. toString lists all fields.
 */
package ir.tapsell.plus;

import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;

public final class LogRequest extends BaseLogRequest {
    public final ArrayList logEvents;
    public final String logSourceName;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final QosTier qosTier;
    public final long requestTimeMs;
    public final long requestUptimeMs;

    /**
     * clientInfo and logEvents are dereferenced in equals and hashCode, so they must be non-null;
     * logSource, logSourceName and qosTier may be null.
     */
    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseLogRequest)) {
            return false;
        }
        LogRequest other = (LogRequest) obj;
        return this.requestTimeMs == other.requestTimeMs && this.requestUptimeMs == other.requestUptimeMs && this.clientInfo.equals(other.clientInfo) && (this.logSource != null ? this.logSource.equals(other.logSource) : other.logSource == null) && (this.logSourceName != null ? this.logSourceName.equals(other.logSourceName) : other.logSourceName == null) && this.logEvents.equals(other.logEvents) && (this.qosTier != null ? this.qosTier.equals(other.qosTier) : other.qosTier == null);
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        // Starts from 1000003 XOR the folded request time, multiplies by 1000003, XORs the folded
        // uptime, multiplies again, then XORs clientInfo's hash; each long is folded by XOR-ing
        // its high and low 32 bits, so 0x100000002 folds to 3.
        int hash = (this.clientInfo.hashCode() ^ (((((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003))) * 1000003;
        Integer logSource = this.logSource;
        // A null optional field contributes 0, in line with equals treating two nulls as equal.
        int hash2 = (hash ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
        String logSourceName = this.logSourceName;
        // The list hash depends on its elements in order, which matches List.equals used above.
        int hash3 = (((hash2 ^ (logSourceName == null ? 0 : logSourceName.hashCode())) * 1000003) ^ this.logEvents.hashCode()) * 1000003;
        QosTier qosTier = this.qosTier;
        return hash3 ^ (qosTier != null ? qosTier.hashCode() : 0);
    }

    @Override
    public final String toString() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        ClientInfo clientInfo = this.clientInfo;
        Integer logSource = this.logSource;
        String logSourceName = this.logSourceName;
        ArrayList logEvents = this.logEvents;
        QosTier qosTier = this.qosTier;
        // Values are appended raw, so null fields print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("LogRequest{requestTimeMs=");
        sb.append(timeMs);
        sb.append(", requestUptimeMs=");
        sb.append(uptimeMs);
        sb.append(", clientInfo=");
        sb.append(clientInfo);
        sb.append(", logSource=");
        sb.append(logSource);
        sb.append(", logSourceName=");
        sb.append(logSourceName);
        sb.append(", logEvents=");
        sb.append(logEvents);
        sb.append(", qosTier=");
        sb.append(qosTier);
        sb.append("}");
        return sb.toString();
    }
}
