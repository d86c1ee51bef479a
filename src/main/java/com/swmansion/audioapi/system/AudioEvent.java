/*
 * Lists every audio event the module can report: playback notification controls, recording
 * notification controls, system changes such as route, volume and interruption, playback progress,
 * and recorder errors.
 */
package com.swmansion.audioapi.system;

import enums.EnumEntriesHelper;

import kotlin.enums.EnumEntries;

public enum AudioEvent {
  PLAYBACK_NOTIFICATION_PLAY,
  PLAYBACK_NOTIFICATION_PAUSE,
  PLAYBACK_NOTIFICATION_STOP,
  PLAYBACK_NOTIFICATION_NEXT_TRACK,
  PLAYBACK_NOTIFICATION_PREVIOUS_TRACK,
  PLAYBACK_NOTIFICATION_SKIP_FORWARD,
  PLAYBACK_NOTIFICATION_SKIP_BACKWARD,
  PLAYBACK_NOTIFICATION_SEEK_FORWARD,
  PLAYBACK_NOTIFICATION_SEEK_BACKWARD,
  PLAYBACK_NOTIFICATION_SEEK_TO,
  PLAYBACK_NOTIFICATION_DISMISSED,

  RECORDING_NOTIFICATION_RESUME,
  RECORDING_NOTIFICATION_PAUSE,

  // system events
  ROUTE_CHANGE,

  INTERRUPTION,

  VOLUME_CHANGE,

  DUCK,

  ENDED,

  LOOP_ENDED,

  AUDIO_READY,

  POSITION_CHANGED,

  BUFFER_ENDED,

  // recording
  RECORDER_ERROR;

  /**
   * Built once at class load from values(); getEntries returns this same instance on every call.
   */
  private static final EnumEntries entries = EnumEntriesHelper.entriesOf(values());

  public static EnumEntries getEntries() {
    return entries;
  }
}
