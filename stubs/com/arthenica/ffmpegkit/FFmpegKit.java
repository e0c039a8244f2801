// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, a native media engine no longer served by the
// registries): no engine runs here, so every command ends with a failing return code.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {
    private FFmpegKit() {}

    public static FFmpegSession execute(String command) {
        return new FFmpegSession(new ReturnCode(1));
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        return new FFmpegSession(new ReturnCode(1));
    }
}
