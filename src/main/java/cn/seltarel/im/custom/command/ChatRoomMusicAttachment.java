/*
 * A chat-room music-playback notice naming the track, the singer and a status string. It reports
 * type 59 and tag VOICE_ROOM_PLAY_MUSIC, with a null preview.
 */
package cn.seltarel.im.custom.command;

public class ChatRoomMusicAttachment extends ChatRoomBaseAttachment {

    public String music_id;
    public String music_name;
    public String music_singer;
    public String music_status;
    
    /**
     * This constructor leaves music_id null; use the four-argument form when an id is known.
     */
    public ChatRoomMusicAttachment(String music_name, String music_singer, String music_status) {
        this.music_name = music_name;
        this.music_singer = music_singer;
        this.music_status = music_status;
    }

    public ChatRoomMusicAttachment(String music_id, String music_name, String music_singer, String music_status) {
        this.music_id = music_id;
        this.music_name = music_name;
        this.music_singer = music_singer;
        this.music_status = music_status;
    }

    @Override
    public String getDesc(boolean isSend) {
        return null;
    }

    @Override
    public int getType() {
        return 59;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_PLAY_MUSIC";
    }
}
