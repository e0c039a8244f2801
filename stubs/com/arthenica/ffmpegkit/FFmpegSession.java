// Stand-in for FFmpegKit's session (see FFmpegKit.java): the result of one command.
package com.arthenica.ffmpegkit;

public final class FFmpegSession {
    private final ReturnCode returnCode;

    FFmpegSession(ReturnCode returnCode) { this.returnCode = returnCode; }

    public ReturnCode getReturnCode() { return returnCode; }
}
