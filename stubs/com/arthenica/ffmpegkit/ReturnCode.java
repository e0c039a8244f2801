// Stand-in for FFmpegKit's return code (see FFmpegKit.java): 0 is success.
package com.arthenica.ffmpegkit;

public final class ReturnCode {
    private final int value;

    public ReturnCode(int value) { this.value = value; }

    public boolean isValueSuccess() { return value == 0; }
}
