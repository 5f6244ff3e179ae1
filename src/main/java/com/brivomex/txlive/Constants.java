/*
 * Holds the role names and authority bit values used when creating or joining a live room, plus
 * the video mode used for voice chat.
 */
package com.brivomex.txlive;

public class Constants {
    /**房间内角色：创建者或参与者*/
    public static final String HOST_ROLE = "LiveMaster";  //创建者
    public static final String VIDEO_MEMBER_ROLE = "LiveGuest";//参与视频者
    public static final String NORMAL_MEMBER_ROLE = "Guest";//参与音频者
    public static final long HOST_AUTH = -1L;  //创建者ALL
    public static final long VIDEO_MEMBER_AUTH = 0xFFFFFFFF; //参与者ALL
    /**
     * Used as the member authority bits in joinRoomNative.
     */
    public static final long NORMAL_MEMBER_AUTH = 170L;
    /**音视频参数模式*/
    public static final int AUDIO_VOICE_CHAT_MODE = 0;//语音聊天模式

}
