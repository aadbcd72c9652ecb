/*
 * Wraps the cocos2d SoundEngine as a lazily created shared instance, with music tracks and short
 * effects handled on separate volumes. The static initialize() preloads three looping tracks and
 * eight effects against the director's activity. Constructing the instance applies saved volumes
 * from GameSetting. release() stops playback and frees all sounds, but only once the instance
 * exists.
 */
package com.norrolix.bounce.kids.common;

import com.norrolix.bounce.kids.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	/**
	 * Created on the first sharedSoundManager() call, which also applies the stored volumes.
	 */
	private static SoundManager _sharedSoundManager = null;
	public static SoundManager sharedSoundManager() {
		if (_sharedSoundManager == null) {
			_sharedSoundManager = new SoundManager();
		}
		return _sharedSoundManager;
	}
	/**
	 * Static and does not create the instance; it needs CCDirector to already hold an activity,
	 * since each preload passes it.
	 */
	public static void initialize() {
		SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.menu);
		SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.cartoon);
		SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.futuristic);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_collide);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_jump);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_long_jump);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_speed_down);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_speed_up);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.direction_sign);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.menu_click);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.star_collect);
	}
	
	public static void release() {
		// Skipped when sharedSoundManager() was never called, even if initialize() preloaded
		// sounds.
		if (_sharedSoundManager != null) {
			SoundEngine.sharedEngine().stopSound();
			SoundEngine.sharedEngine().realesAllSounds();
		}
	}
	
	public SoundManager() {
		// Each volume falls back to 0.5 when GameSetting has no saved value under its key.
		setSoundVolume(GameSetting.getFloatValue("SOUND_VOLUME", 0.5f));
		setEffectVolume(GameSetting.getFloatValue("EFFECT_VOLUME", 0.5f));
	}
	
	public void playMusic(int soundId) {
		// The true flag makes the track loop until stopMusic() or another playMusic().
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), soundId, true);
	}
	
	public void stopMusic() {
		SoundEngine.sharedEngine().stopSound();
	}
	
	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}
	
	public void resumeMusic() {
		SoundEngine.sharedEngine().resumeSound();
	}
	
	public void setSoundVolume(float fVolume) {
		SoundEngine.sharedEngine().setSoundVolume(fVolume);
	}
	
	/**
	 * Writes 0 or full volume 1, overriding any volume set through setSoundVolume; unmuting does
	 * not restore the earlier level.
	 */
	public void setMute(boolean bMute) {
		if (bMute) SoundEngine.sharedEngine().setSoundVolume(0);
		else SoundEngine.sharedEngine().setSoundVolume(1);
	}
	
	/**
	 * Same as setMute but for effects: unmuting sets effect volume to 1, not the saved
	 * EFFECT_VOLUME.
	 */
	public void setEffectMute(boolean bMute) {
		if (bMute) SoundEngine.sharedEngine().setEffectsVolume(0);
		else SoundEngine.sharedEngine().setEffectsVolume(1);
	}
	
	public boolean isMute() {
		return SoundEngine.sharedEngine().isMute();
	}
	
	//----------------------------------------------------------------------------------
	// Effect Functions
	//----------------------------------------------------------------------------------
	public void playEffect(int effectId) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), effectId);
	}
	
	public void setEffectVolume(float fVolume) {
		SoundEngine.sharedEngine().setEffectsVolume(fVolume);
	}
}
