/*
 * Replays an alarm sound whenever a MediaPlayer finishes. On completion it calls startAlarm on the
 * owning AlarmAlertService with the ringtone URI and looping flag captured at construction, so
 * playback restarts with the same settings for as long as this listener stays attached to the
 * player.
 */
package com.solmevia.clock.services;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AlarmAlertService service;
    public final String ringtoneUri;
    public final boolean looping;

    public AlarmCompletionListener(AlarmAlertService service, String ringtoneUri, boolean looping) {
        this.service = service;
        this.ringtoneUri = ringtoneUri;
        this.looping = looping;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AlarmAlertService alarmAlertService = service;
        Intrinsics.checkNotNullParameter(alarmAlertService, "this$0");
        alarmAlertService.startAlarm(this.ringtoneUri, this.looping);
    }
}
