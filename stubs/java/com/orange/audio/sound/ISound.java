// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.audio.sound;

/** A loaded sound; nothing is played. */
public interface ISound {
}
