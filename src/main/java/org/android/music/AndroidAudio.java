package org.android.music;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Audio for an activity: music streams from files under assets/ and one SoundPool for the short
 * effects. The volume keys of the activity control the music stream.
 */
public class AndroidAudio implements Audio {
	private AssetManager assets;
	private SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	@Override
	public Music newMusic(String filename) {
		try {
			AssetFileDescriptor descriptor = assets.openFd(filename);
			Music music = new AndroidMusic(descriptor);
			descriptor.close();
			return music;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + filename + "'", e);
		}
	}

	@Override
	public Sound newSound(String filename) {
		try {
			AssetFileDescriptor descriptor = assets.openFd(filename);
			Sound sound = new AndroidSound(soundPool, soundPool.load(descriptor, 0));
			descriptor.close();
			return sound;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
