/*
 * Declares one-shot or looping playback at a given volume, plus disposal.
 */
package org.android.music;

public interface Sound {
    public void play(float volume);

    public void playLoop(float volume);

    public void dispose();

}
