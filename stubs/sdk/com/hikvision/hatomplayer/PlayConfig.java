/*
 * Stand-in for Hikvision HatomPlayer (not served by Maven Central; its player is native code): the play settings (stream key, private data, hardware decoding, watermark).
 */
package com.hikvision.hatomplayer;

public class PlayConfig {
    public String secretKey;
    public boolean privateData;
    public boolean hardDecode;
    public Object waterConfig;
}
