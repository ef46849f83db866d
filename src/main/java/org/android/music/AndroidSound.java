/*
 * Plays and unloads one effect by the id its SoundPool returned when loading it.
 */
package org.android.music;

import android.media.SoundPool;

/**
 * One effect loaded into a SoundPool.
 */
public class AndroidSound implements Sound {
	private SoundPool soundPool;
	private int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void playLoop(float volume) {
		// A loop count of -1 repeats until stopped. Priority 0 and rate 1 play at normal speed.
		soundPool.play(soundId, volume, volume, 0, -1, 1);
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
