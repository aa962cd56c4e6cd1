package cn.seltarel.im.lantaren.model;

import java.io.Serializable;

/**
 * The voice room that seat commands are about; they go to the room's reporter.
 */
public class LantaRenInfo implements Serializable {
    private long reporterUid;

    public LantaRenInfo(long reporterUid) {
        this.reporterUid = reporterUid;
    }

    public long getReporterUid() {
        return reporterUid;
    }
}
