// Stand-in for the cocos2d-android engine, made for this project: sound is a device and nothing is
// played; it keeps what would be heard: the preloaded sounds, the music, the volumes and the
// effects played.
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private final List<Integer> preloaded = new ArrayList<Integer>(), effects = new ArrayList<Integer>();
	private Integer music;
	private boolean looping, paused;
	private float soundVolume = 1, effectsVolume = 1;

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void preloadSound(Context context, int id) {
		// The engine loads the raw resource here; this stub only records the id, so an unknown id
		// is not caught.
		preloaded.add(id);
	}

	public void preloadEffect(Context context, int id) {
		preloaded.add(id);
	}

	public void playSound(Context context, int id, boolean loop) {
		music = id;
		looping = loop;
		paused = false;
	}

	public void stopSound() {
		music = null;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}

	public boolean isMute() {
		return soundVolume == 0;
	}

	public void playEffect(Context context, int id) {
		effects.add(id);
	}

	public void realesAllSounds() {
		stopSound();
		preloaded.clear();
	}

	public List<Integer> getPreloaded() { return preloaded; }
	public Integer getMusic() { return music; }
	public boolean isLooping() { return looping; }
	public boolean isPaused() { return paused; }
	public float getSoundVolume() { return soundVolume; }
	public float getEffectsVolume() { return effectsVolume; }
	public List<Integer> getEffectsPlayed() { return effects; }
}
