package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK's QZone platform: its name, as ShareSDK.getPlatform takes it (QQ空间). */
public class QZone {
    public static final String NAME = "QZone";
}
