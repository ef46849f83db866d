package org.android.music;

/**
 * Creates Music and Sound objects from a filename; both expose dispose() for releasing them.
 */
public interface Audio {
    /**
     * Create a Music instant of a audio file specified in filename.
     */
    public Music newMusic(String filename);

    /**
     * Create a Sound Object of a audio file specified in filename.
     */
    public Sound newSound(String filename);
}
