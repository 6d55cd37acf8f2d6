/*
 * Builds audio players that all share the single BANDWIDTH_METER, each with a track selector the
 * caller supplies, for example one from newDefaultTrackSelector. JvmName exposes these to Java
 * callers as static members of PlayerUtils.
 */
@file:JvmName("PlayerUtils")

package fm.qingting.player.utils

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

/**
 * 带宽统计，同时作为数据加载的TransferListener
 */
@Suppress("DEPRECATION")
val BANDWIDTH_METER = DefaultBandwidthMeter()

@Suppress("DEPRECATION")
fun newDefaultTrackSelector(): MappingTrackSelector = DefaultTrackSelector()

fun newAudioPlayerInstance(context: Context, trackSelector: MappingTrackSelector): SimpleExoPlayer =
    SimpleExoPlayer.Builder(context)
        .setTrackSelector(trackSelector)
        .setBandwidthMeter(BANDWIDTH_METER)
        .build()
