/*
 * Wraps one MediaPlayer that the constructor loads from an asset descriptor and prepares at once,
 * so the first play can start it directly. The isPrepared flag is shared by play, stop and
 * isStopped, which are synchronized, and it records whether the player must be prepared again
 * before start.
 */
package org.android.music;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Music on a MediaPlayer. A stopped player is prepared again on the next play; a paused one
 * resumes where it was, and a finished one starts again from the beginning.
 */
public class AndroidMusic implements Music {
	private MediaPlayer mediaPlayer;
	/**
	 * This turns false only in stop, because a stopped MediaPlayer must be prepared again before
	 * start.
	 */
	private boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor descriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
					descriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public synchronized void play() {
		// Returning early keeps a second play from touching a player that is already running.
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void stop() {
		// The guard keeps stop from running twice in a row, and isStopped reports the cleared
		// flag.
		if (isPrepared) {
			mediaPlayer.stop();
			isPrepared = false;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// After release the player cannot be used again, so dispose must come last.
		mediaPlayer.release();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public synchronized boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void setLooping(boolean isLooping) {
		mediaPlayer.setLooping(isLooping);
	}
}
