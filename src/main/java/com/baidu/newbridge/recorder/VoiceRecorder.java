package com.baidu.newbridge.recorder;

/**
 * Recorder held by InputView. The chat's voice input is recorded by the speech SDK through
 * ChatActivity's voice fragment, so no caller needs a member of this class.
 */
public class VoiceRecorder {
}
