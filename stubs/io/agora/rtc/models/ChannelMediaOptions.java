// Stand-in for the Agora RTC 3.x join options (io.agora.rtc:full-sdk): the app passes the defaults.
package io.agora.rtc.models;

public class ChannelMediaOptions {
}
