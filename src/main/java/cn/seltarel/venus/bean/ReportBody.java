/*
 * Builds a report against a uid, made of a reason, a type, a snapshot list and an optional
 * Addition block for channel, room and feedback-type data. Getters fall back to 0 or empty when
 * Addition is absent, and setters create it on first use. checkParams tests completeness, and
 * merge folds another report for the same uid into this one.
 */
package cn.seltarel.venus.bean;

import android.text.TextUtils;

import app.json.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReportBody {
    public String reported_uid;
    public String reason;
    public List<String> snapshot;
    public Addition custom;
    public long report_type;
    public boolean must_shot = false;

    public ReportBody(String reported_uid, boolean must_shot) {
        this.reported_uid = reported_uid;
        this.must_shot = must_shot;
    }


    /**
     * Needs a non-empty uid and a non-zero type; when must_shot is set it also needs a snapshot
     * list, though an empty list passes because only null is rejected.
     */
    public boolean checkParams() {
        return !TextUtils.isEmpty(reported_uid) && report_type != 0 && (!must_shot || snapshot != null);
    }

    public String getAnti_uid() {
        return reported_uid;
    }

    public long getChannelId() {
        if (custom == null)
            return 0;
        return custom.qchat_channel_id;
    }

    public String getFeedbackType() {
        if (custom == null)
            return "";
        return custom.type;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getShots() {
        return snapshot;
    }

    public long getType() {
        return report_type;
    }

    public long getLantaRenId() {
        if (custom == null)
            return 0;
        return custom.voice_room_id;
    }

    public void merge(ReportBody bean) {
        if (bean != null) {
            // Reports for different uids are left apart, while two null uids count as equal and do
            // merge.
            if (!TextUtils.equals(bean.getAnti_uid(), getAnti_uid())) {
                return;
            }

            // Only non-empty or non-zero values from the other report overwrite this one, and the
            // room id must also be above 0.
            if (!TextUtils.isEmpty(bean.getReason()))
                setReason(bean.getReason());

            if (bean.getType() != 0)
                setType(bean.getType());

            if (!TextUtils.isEmpty(bean.getFeedbackType()))
                setFeedbackType(bean.getFeedbackType());

            if (bean.getLantaRenId() > 0)
                setLantaRenId(bean.getLantaRenId());

            // Both lists are sorted in place, so the callers' lists change order; sorting lets the
            // JSON comparison ignore order, so [b,a] and [a,b] count as the same.
            List<String> newSnapshot = bean.getShots();
            if (newSnapshot != null)
                Collections.sort(newSnapshot);
            List<String> oldSnapshot = getShots();
            if (oldSnapshot != null)
                Collections.sort(oldSnapshot);
            if (newSnapshot != null && oldSnapshot != null) {
                if (!TextUtils.equals(JsonUtil.toJson(newSnapshot), JsonUtil.toJson(oldSnapshot))) {
                    // Puts the other report's shots first and then this one's, keeping duplicates,
                    // so new [a,b] with old [a] gives [a,b,a].
                    List<String> merged = new ArrayList<>(newSnapshot);
                    merged.addAll(oldSnapshot);
                    setShots(merged);
                }

            } else if (newSnapshot != null) {
                // Reached when this report has no list of its own, in which case it adopts the
                // other report's list instance itself rather than a copy.
                setShots(newSnapshot);
            }

        }

    }

    public void setAntiUid(String uid) {
        this.reported_uid = uid;
    }

    public void setChannelId(long channelId) {
        if (custom == null)
            custom = new Addition();
        custom.qchat_channel_id = channelId;
    }

    public void setFeedbackType(String type) {
        if (custom == null)
            custom = new Addition();
        custom.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so adding to it throws; merge
     * copies into an ArrayList before it adds anything.
     */
    public void setShots(String... snapshot) {
        this.snapshot = Arrays.asList(snapshot);
    }

    public void setShots(List<String> snapshot) {
        this.snapshot = snapshot;
    }

    public void setType(long report_type) {
        this.report_type = report_type;
    }

    public void setLantaRenId(long roomId) {
        if (custom == null)
            custom = new Addition();
        custom.voice_room_id = roomId;
    }

    public class Addition {
        public long qchat_channel_id;
        public long qchat_server_id;
        public long voice_room_id;
        public String chat_msg;
        public String type;

        private Addition() {
        }
    }
}
