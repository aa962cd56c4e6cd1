// Stand-in for the NetEase IM SDK's AudioAttachment: a recorded audio file and its length in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {

    private long duration;

    public AudioAttachment() {
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void load(JSONObject json) {
        super.load(json);
        duration = json.optLong("dur", duration);
    }

    @Override
    protected void save(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }
}
