/*
 * Declares controls for a music track: playing, pausing and stopping, volume, looping, state
 * queries and disposal.
 */
package org.android.music;

public interface Music {
    public void play();

    public void stop();

    public void pause();

    public void dispose();

    public boolean isPlaying();

    public boolean isStopped();

    public void setVolume(float volume);

    public boolean isLooping();

    public void setLooping(boolean isLooping);
}
