/*
 * Plays a ringtone preview through the shared MediaPlayerManager and checks playback, vibration,
 * the automatic stop after 35 seconds and the rules for toggling and silencing. ShadowMediaPlayer
 * needs media info registered for a URI before a player can prepare it, so setUp registers the
 * tone. Playback starts asynchronously on GlobalScope, so the tests poll on real time with
 * eventually, while the 35 s stop is driven by the main looper's virtual clock. tearDown stops
 * both ring and vibration so the singleton's state does not carry into the next test.
 */
package com.solmevia.clock.timer

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.medias.MediaPlayerManager
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RingtonePreviewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tone = "content://media/internal/audio/media/12"
    private val vibrator get() = shadowOf(app.getSystemService(VibratorManager::class.java).defaultVibrator)

    @Before
    fun setUp() {
        // The manager is reached through the shared BaseApplication.context, so it is pointed at
        // this test's application.
        BaseApplication.context = app
        // ShadowMediaPlayer.MediaInfo takes a duration and a preparation delay: 60 s of audio that
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(tone)), ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    @After
    fun tearDown() {
        MediaPlayerManager.stopVibratorAndRingtone(GlobalScope)
    }

    /**
     * Polls every 20 ms for up to 10 s of real time, and the assertion fails once that deadline
     * passes.
     */
    private fun eventually(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * isPlaying can throw on a player in the wrong state; runCatching turns that into false, just
     * like a null player.
     */
    private fun playing(player: MediaPlayer?) = player != null && runCatching { player.isPlaying }.getOrDefault(false)

    @Test
    fun previewPlaysWithVibrationAndStopsAfter35Seconds() {
        MediaPlayerManager.startRing(tone, GlobalScope)
        // The player is captured before waiting, so the check follows this instance even if the
        // field changes.
        val player = MediaPlayerManager.mediaPlayer
        eventually { playing(player) }
        assertTrue(vibrator.isVibrating)
        assertEquals(Uri.parse(tone), MediaPlayerManager.currentUri)

        // 35 s of looper time reaches the preview's timeout, which clears both the player and the
        // current URI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        assertNull(MediaPlayerManager.mediaPlayer)
        assertNull(MediaPlayerManager.currentUri)
    }

    @Test
    fun theSameToneAgainStopsItAndARingingAlarmKeepsThePreviewSilent() {
        MediaPlayerManager.startRing(tone, GlobalScope)
        eventually { playing(MediaPlayerManager.mediaPlayer) }
        // Starting the tone that is already playing stops it instead of restarting it.
        MediaPlayerManager.startRing(tone, GlobalScope)
        assertNull(MediaPlayerManager.mediaPlayer)
        assertNull(MediaPlayerManager.currentUri)

        // With playingState true, as while an alarm rings, startRing creates no player; the
        // finally block resets the shared flag even if the assertion fails.
        MediaPlayerManager.playingState.value = true
        try {
            MediaPlayerManager.startRing(tone, GlobalScope)
            assertNull(MediaPlayerManager.mediaPlayer)
        } finally {
            MediaPlayerManager.playingState.value = false
        }
    }
}
